/*
 * Polymorphic type validator that approves every subtype, whether checked by class name or by
 * resolved type, and returns indeterminate for base types so the subtype checks make the decision.
 */
package unnamed;

public final class AllowAllTypeValidator extends PolymorphicTypeValidator.Base {
    private static final long serialVersionUID = 1;
    /**
     * Shared instance; the validator holds no state, so one object can be reused.
     */
    public static final AllowAllTypeValidator instance = new AllowAllTypeValidator();

    @Override
    public final Validity validateBaseType(MapperConfig mapperConfig, JavaType javaType) {
        return Validity.INDETERMINATE;
    }

    @Override
    public final Validity validateSubClassName(MapperConfig mapperConfig, JavaType javaType, String str) {
        return Validity.ALLOWED;
    }

    @Override
    public final Validity validateSubType(MapperConfig mapperConfig, JavaType javaType, JavaType javaType2) {
        return Validity.ALLOWED;
    }
}

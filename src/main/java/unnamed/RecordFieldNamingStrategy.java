/*
 * Names accessors for Java record types. At construction it collects the record's component names
 * through reflection. translate returns a name unchanged when it matches a component, and
 * otherwise falls back to the inherited get and is prefix handling.
 */
package unnamed;

import java.util.HashSet;

public final class RecordFieldNamingStrategy extends BeanAccessorNaming {

  public final HashSet recordFieldNames = new HashSet();

  public RecordFieldNamingStrategy(MapperSettings group, AnnotatedTypeInfo payload) {
    super(group, null, "get", "is", null);
    Class recordType = payload.rawType;
    // If record reflection failed to initialise, that stored failure is rethrown and no lookup is
    // tried.
    RuntimeException initFailure = RecordAccessor.initFailure;
    if (initFailure != null) {
      throw initFailure;
    }
    RecordAccessor access = RecordAccessor.instance;
    // Record components and their names are read reflectively.
    Object[] components;
    try {
      // Reads the component array by invoking the reflected method with no arguments. Any failure
      // goes to failArgument along with the type name.
      components = (Object[]) access.componentsMethod.invoke(recordType, null);
    } catch (Exception e) {
      Checks.failArgument(
          "Failed to access RecordComponents of type ".concat(ClassNames.typeName(recordType)));
      throw null;
    }
    int componentCount = components.length;
    String[] names = new String[componentCount];
    for (int ix = 0; ix < components.length; ++ix) {
      try {
        names[ix] = (String) access.nameMethod.invoke(components[ix], null);
      } catch (Exception e) {
        throw new IllegalArgumentException(
            String.format(
                "Failed to access name of field #%d (of %d) of Record type %s",
                ix, components.length, ClassNames.typeName(recordType)),
            e);
      }
    }
    // Stored in a HashSet, so membership checks in translate are constant time.
    for (int j = 0; j < componentCount; ++j) {
      recordFieldNames.add(names[j]);
    }
  }

  @Override
  public final String translate(AccessorMember config, String referencedName) {
    // For a component named count, the name count is returned as it is instead of being run
    // through the prefix rules.
    if (this.recordFieldNames.contains(referencedName)) {
      return referencedName;
    } else {
      return super.translate(config, referencedName);
    }
  }
}

/*
 * Pairs a property getter with its specification and copies the spec's property name at
 * construction; binding starts out null and is left for other code to assign.
 */
package unnamed;

public final class PropertyBinding {
    public PropertyGetter binding;
    public final PropertyGetter source;
    public final PropertySpec descriptor;
    public final String propertyName;

    public PropertyBinding(PropertyGetter propertyGetter, PropertySpec propertySpec) {
        this.source = propertyGetter;
        this.descriptor = propertySpec;
        this.propertyName = propertySpec.getPropertyName();
    }
}

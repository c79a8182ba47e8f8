/*
 * A final subclass that passes its context and component array straight to AbstractComponentGroup.
 */
package unnamed;

public final class ComponentGroup extends AbstractComponentGroup {
    public ComponentGroup(ComponentContext componentContext, Component components[]) {
        super(componentContext, components);
    }
}

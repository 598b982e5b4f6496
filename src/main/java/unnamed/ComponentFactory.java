/*
 * Produces the components for an app, given its ComponentScope.
 */
package unnamed;

public interface ComponentFactory {
    Object getComponents(ComponentScope scope);
}

/*
 * Carries the app that a ComponentFactory builds components for.
 */
package unnamed;

public final class ComponentScope {
    public final AppHandle app;

    public ComponentScope(AppHandle app) {
        this.app = app;
    }
}

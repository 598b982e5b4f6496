/*
 * Base class for backend requests; attachApp sets the target app and replaces any app set earlier.
 */
package unnamed;

// A request to the sign-in backend
public abstract class AuthApiCall {
    public AppHandle app;

    public void attachApp(AppHandle app) {
        this.app = app;
    }
}

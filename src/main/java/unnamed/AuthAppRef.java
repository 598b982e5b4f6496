/*
 * Names the app whose FirebaseAuth AuthLookup.getAuth returns or creates.
 */
package unnamed;

public final class AuthAppRef {
    public String appName;
}

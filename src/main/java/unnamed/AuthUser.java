/*
 * Wraps a user with a nested profile whose uid field starts out null.
 */
package unnamed;

public final class AuthUser {
    public final Profile profile = new Profile();

    public static final class Profile {
        public String uid;
    }
}

package unnamed;

// A signed-in user's cached session
public final class UserSession {
}

/*
 * Exercises the auth channel kinds through ChannelCalls on apps initialized under per-test names.
 * It covers the language code, settings with a test phone number, one-time action codes, the
 * emulator host, and sign-out. Each test reads the resulting state back through
 * AuthLookup.getAuth.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAuthTest {
    /**
     * A successful call that returns nothing replies with a one-element list holding null.
     */
    private static final List<?> OK = Collections.singletonList(null);

    private static AuthAppRef app(String name) {
        // Each test passes its own name, so auth state set by one test doesn't show up in another.
        AppHandle.initialize(name, RuntimeEnvironment.getApplication(), null);
        AuthAppRef ref = new AuthAppRef();
        ref.appName = name;
        return ref;
    }

    @Test
    public void languageCode() throws Exception {
        AuthAppRef ref = app("auth3");
        assertEquals(List.of("ko"), ChannelCalls.call(3, ref, "ko"));
        assertEquals("ko", AuthLookup.getAuth(ref).languageCode);
        // A null code falls back to the default locale's language tag.
        assertEquals(List.of(Locale.getDefault().toLanguageTag()), ChannelCalls.call(3, ref, null));
    }

    @Test
    public void settingsKeepPhoneOnlyWithCode() throws Exception {
        AuthAppRef ref = app("auth4");
        AuthSettingsMessage m = new AuthSettingsMessage();
        m.appVerificationDisabled = true;
        m.forceRecaptchaFlow = true;
        m.testPhoneNumber = "+8210";
        assertEquals(OK, ChannelCalls.call(4, ref, m));
        var s = AuthLookup.getAuth(ref).settings;
        assertTrue(s.appVerificationDisabled && s.forceRecaptchaFlow);
        // A test phone number without an SMS code is not kept, although both flags are.
        assertNull(s.testPhoneNumber);
        m.testSmsCode = "123456";
        ChannelCalls.call(4, ref, m);
        assertEquals("+8210/123456", s.testPhoneNumber + "/" + s.testSmsCode);
    }

    @Test
    public void actionCodes() throws Exception {
        AuthAppRef ref = app("auth5");
        String code = AuthLookup.getAuth(ref).apiClient.issueCode("a@b.kr", "RESET");
        // Kind 8 reports the code's operation and email and kind 10 returns the email, and neither
        // one spends the code. Kind 5 then applies it.
        assertEquals(List.of(Map.of("operation", "RESET", "email", "a@b.kr")), ChannelCalls.call(8, ref, code));
        assertEquals(List.of("a@b.kr"), ChannelCalls.call(10, ref, code));
        assertEquals(OK, ChannelCalls.call(5, ref, code));
        // An empty code is refused outright: the call throws instead of returning an error reply.
        assertThrows(IllegalArgumentException.class, () -> ChannelCalls.call(5, ref, ""));
        // Once kind 5 has applied the code, it is spent, and all three kinds reply with
        // invalid-action-code as the first element.
        for (int kind : new int[]{5, 8, 10}) {
            assertEquals("invalid-action-code", ChannelCalls.call(kind, ref, code).get(0));
        }
    }

    @Test
    public void emulator() throws Exception {
        AuthAppRef ref = app("auth7");
        assertEquals(OK, ChannelCalls.call(7, ref, "localhost", 9099L));
        var auth = AuthLookup.getAuth(ref);
        assertEquals("localhost:9099", auth.emulatorHost + ":" + auth.emulatorPort);
    }

    @Test
    public void signOutDropsUserAndSession() throws Exception {
        AuthAppRef ref = app("auth9");
        var auth = AuthLookup.getAuth(ref);
        // A signed-in user u1 plus a cached session for u1 under this app name is what sign-out
        // must clear.
        auth.user = new AuthUser();
        auth.user.profile.uid = "u1";
        Map<String, UserSession> sessions = new HashMap<>(Map.of("u1", new UserSession()));
        UserSessionCache.sessionsByApp.put("auth9", sessions);
        assertEquals(OK, ChannelCalls.call(9, ref));
        assertNull(auth.getCurrentUser());
        assertTrue(sessions.isEmpty());
    }
}

/*
 * Checks the core channel kinds on an app whose bucket name is derived from the app name. Kind 0
 * sets data collection, kind 1 sets resource management and kind 2 deletes the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCoreTest {
    static AppHandle app(String name) {
        return AppHandle.initialize(name, RuntimeEnvironment.getApplication(), name + ".appspot.com");
    }

    @Test
    public void flagsAreSetOnTheApp() throws Exception {
        AppHandle app = app("flags");
        assertEquals(Collections.singletonList(null), ChannelCalls.call(0, "flags", false));
        assertFalse(app.dataCollectionEnabled);
        assertEquals(Collections.singletonList(null), ChannelCalls.call(1, "flags", true));
        assertTrue(app.resourceManagementEnabled);
    }

    @Test
    public void deleteRemovesTheApp() throws Exception {
        AppHandle app = app("deleted");
        assertEquals(Collections.singletonList(null), ChannelCalls.call(2, "deleted"));
        assertTrue(app.deleted);
        // After deletion the name no longer resolves. A later call naming it replies with an error
        // list: the exception class name, its message and null.
        assertThrows(IllegalStateException.class, () -> AppHandle.getInstance("deleted"));
        assertEquals(Arrays.asList("IllegalStateException", "FirebaseApp with name deleted doesn't exist.", null),
                ChannelCalls.call(0, "deleted", true));
    }
}

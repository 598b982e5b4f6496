/*
 * Checks FirebaseChannelHandler's Firestore pieces. It covers choosing cache components from a
 * config and turning a local document lookup into a result or UNAVAILABLE. It also checks that
 * components are cached per app, and that removing a listener registration goes through the
 * client's async queue.
 */
package unnamed;

import static com.google.android.gms.tasks.Tasks.forResult;
import static org.junit.Assert.*;

import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirestoreTest {
    final FirebaseChannelHandler h = new FirebaseChannelHandler(0);

    Object apply(CacheConfig c, boolean p) {
        return h.apply(new FirestoreConfig(c, p));
    }

    @Test
    public void apply() {
        // A cache config, when present, decides alone: disk gives SqliteComponents and any other
        // config gives MemoryComponents. Without a config, the persistence flag decides.
        assertTrue(apply(new DiskCacheConfig(), false) instanceof SqliteComponents);
        assertTrue(apply(new CacheConfig(), true) instanceof MemoryComponents);
        assertTrue(apply(null, true) instanceof SqliteComponents);
        assertTrue(apply(null, false) instanceof MemoryComponents);
    }

    @Test
    public void then() throws Exception {
        var found = new LocalDocument("x", false);
        // A document with contents is returned as is. Null contents give null when the flag is
        // set, and throw UNAVAILABLE when it isn't.
        assertSame(found, h.then(forResult(found)));
        assertNull(h.then(forResult(new LocalDocument(null, true))));
        assertEquals(FirestoreErrorCode.UNAVAILABLE, assertThrows(FirestoreFailure.class,
                () -> h.then(forResult(new LocalDocument(null, false)))).code);
    }

    @Test
    public void getComponents() {
        var scope = new ComponentScope(AppHandle.initialize("fs", RuntimeEnvironment.getApplication(), null));
        // A new scope over the same app returns the same client, so components are cached per app,
        // not per scope.
        assertSame((FirestoreClientRef) h.getComponents(scope), h.getComponents(new ComponentScope(scope.app)));
    }

    @Test
    public void remove() throws Exception {
        var fs = new FirestoreClientRef();
        var reg = new RegistrationState(h);
        fs.activeRegistrations.add(reg);
        var gate = new CompletableFuture<>();
        // The gate blocks the async queue, so the removal queued by remove can't run yet. The
        // timeout keeps a failing test from hanging.
        fs.asyncQueue.enqueue(gate.orTimeout(5, TimeUnit.SECONDS)::join);
        new RemovableRegistration(reg, fs).remove();
        // remove marks the registration at once, while the active set still holds it.
        assertTrue(reg.removed && fs.activeRegistrations.contains(reg));
        gate.complete(0);
        // The probe is queued after the removal, so once it completes, the removal has run, given
        // that the queue runs tasks in order.
        var probe = new FutureTask<>(() -> 0);
        fs.asyncQueue.enqueue(probe);
        probe.get(5, TimeUnit.SECONDS);
        assertFalse(fs.activeRegistrations.contains(reg));
    }
}

/*
 * Builds a FirebaseChannelHandler for a kind and dispatches the arguments as one list. It then
 * polls up to 500 times, idling the main looper and sleeping 10 ms, until a reply is set. If
 * nothing arrives in that time, it returns null.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

// Calls FirebaseChannelHandler as the Flutter engine does and waits for its reply.
final class ChannelCalls {
    static List<?> call(int kind, Object... arguments) throws InterruptedException {
        AtomicReference<Object> reply = new AtomicReference<>();
        // The reply may be set from another thread; AtomicReference makes it visible to the
        // polling loop.
        new FirebaseChannelHandler(kind).dispatch(Arrays.asList(arguments), reply::set);
        for (int i = 0; reply.get() == null && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (List<?>) reply.get();
    }
}

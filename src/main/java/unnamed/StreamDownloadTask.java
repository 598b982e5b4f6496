/*
 * Downloads a stored object by reading its local file on the shared storage pool, feeds the bytes
 * to a LimitedByteCollector and notifies listeners. queue starts the work. download resolves the
 * file, records its length, wraps the stream so that each bulk read reports a step and advances
 * streamOffset, and then hands the stream to the processor. reference, retryHelper and processor
 * must be set before queue, and each listener runs on its own executor.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class StreamDownloadTask extends TransferTask {
    public InputStream stream;
    public long streamOffset;
    /**
     * Stays at -1 until download records the file length.
     */
    public long totalBytes = -1;
    public StorageRef reference;
    public RetryHelper retryHelper;
    public LimitedByteCollector processor;
    public final Listeners<OnSuccessListener<StreamDownloadTask>> successListeners = new Listeners<>();
    public final Listeners<OnFailureListener> failureListeners = new Listeners<>();

    /**
     * Returns at once; download runs later on the shared cached pool.
     */
    public void queue() {
        StorageExecutors.commandExecutor.execute(this::download);
    }

    /**
     * Runs on a pool thread and writes the progress fields that snapshot reads from other threads.
     */
    void download() {
        try {
            File object = retryHelper.object(reference);
            totalBytes = object.length();
            try (InputStream in = new FileInputStream(object)) {
                // Only the three-argument read is overridden, so single-byte reads skip both the
                // step call and the offset count.
                stream = new FilterInputStream(in) {
                    @Override
                    public int read(byte[] buffer, int offset, int length) throws IOException {
                        step(4);
                        int count = super.read(buffer, offset, length);
                        // At end of stream read returns -1, and Math.max keeps the offset from
                        // moving back.
                        streamOffset += Math.max(count, 0);
                        return count;
                    }
                };
                // The processor reads the whole stream and completes its own task; an oversized
                // object fails that task without throwing here, so the success listeners still
                // fire.
                processor.process(stream);
            }
            // Reached only after the stream has been fully processed; any exception skips this
            // step and goes to the catch.
            step(128);
            successListeners.fire(listener -> listener.onSuccess(this));
        } catch (Exception e) {
            // endCancelled decides whether listeners get a StorageError with the code canceled or
            // the original exception.
            Exception error = endCancelled() ? new StorageError("canceled", "The operation was cancelled.", null) : e;
            failureListeners.fire(listener -> listener.onFailure(error));
        }
    }

    public static class Listeners<L> extends ArrayList<Map.Entry<Executor, L>> {
        // No executor: the main thread; the activity is not tracked
        public void addListener(Activity activity, Executor executor, L listener) {
            add(Map.entry(executor != null ? executor : TaskExecutors.MAIN_THREAD, listener));
        }

        void fire(Consumer<L> call) {
            for (var entry : this) {
                // Each call is handed to the listener's own executor, so listeners may run after
                // fire returns, in their executor's order.
                entry.getKey().execute(() -> call.accept(entry.getValue()));
            }
        }
    }
}

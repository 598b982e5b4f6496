/*
 * Reads a whole stream into memory and completes a task with the bytes, or fails the task when the
 * stream holds more than maxSize bytes.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.InputStream;

public class LimitedByteCollector {
    long maxSize;
    TaskCompletionSource source;

    public LimitedByteCollector(long maxSize, TaskCompletionSource source) {
        this.maxSize = maxSize;
        this.source = source;
    }

    // Reads one byte past the limit at most
    void process(InputStream in) throws IOException {
        // Asking for maxSize + 1 bytes tells an exact fit from an overflow: with maxSize 10, an
        // 11-byte stream returns 11 bytes and fails, while a 10-byte stream returns 10 bytes and
        // succeeds.
        byte[] bytes = in.readNBytes((int) Math.min(maxSize + 1, Integer.MAX_VALUE));
        if (bytes.length > maxSize) {
            source.setException(new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded."));
        } else {
            source.setResult(bytes);
        }
    }
}

/*
 * Media sample holder: a byte buffer that grows on demand, a timestamp and a set of flag bits that
 * only accumulate.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SampleBuffer {
    public ByteBuffer data;
    public long timeUs;
    public int flags;

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void ensureCapacity(int length) {
        if (data == null) {
            data = ByteBuffer.allocate(length);
        } else if (data.remaining() < length) {
            // Grows by copying only the written bytes: with 100 bytes written and 50 more needed,
            // flip limits the old buffer to 100, and the new 150-byte buffer holds those 100 with
            // its position at 100.
            data = ByteBuffer.allocate(data.position() + length).put(data.flip());
        }
    }
}

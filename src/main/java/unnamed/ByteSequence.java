/*
 * Wraps a byte array by reference, without copying it; DEFAULT holds zero bytes.
 */
package unnamed;

public final class ByteSequence {
    public static final ByteSequence DEFAULT = new ByteSequence(new byte[0]);
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}

/*
 * Describes a region of a byte array by a start position and a limit, keeping the array reference
 * without copying it and without checking bounds.
 */
package unnamed;

public final class ByteSlice {
    public final byte[] bytes;
    public final int pos;
    public final int limit;

    public ByteSlice(byte[] bytes, int pos, int limit) {
        this.bytes = bytes;
        this.pos = pos;
        this.limit = limit;
    }
}

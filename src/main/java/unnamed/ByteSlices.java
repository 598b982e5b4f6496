/*
 * Holds one shared zero-length ByteSlice over an empty array.
 */
package unnamed;

public abstract class ByteSlices
{
    public static final ByteSlice EMPTY;
    
    static {
        EMPTY = new ByteSlice(new byte[0], 0, 0);
    }
}

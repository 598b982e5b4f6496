/*
 * Mutable fields that PictureDetails copies; they all start as null or zero.
 */
package unnamed;

public final class PictureDetailsBuilder {
    public InputFormat format;
    public InputSource source;
    public int byteCount, height, width, rotation;
    public long durationMillis;
}

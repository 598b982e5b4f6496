/*
 * Immutable snapshot of a PictureDetailsBuilder: format, source, size in bytes, height, width,
 * rotation and duration. The fields are copied one by one at construction, so later changes to the
 * builder do not affect it.
 */
package unnamed;

public final class PictureDetails {
    public final InputFormat format;
    public final InputSource source;
    public final int byteCount, height, width, rotation;
    public final long durationMillis;

    public PictureDetails(PictureDetailsBuilder builder) {
        format = builder.format;
        source = builder.source;
        byteCount = builder.byteCount;
        height = builder.height;
        width = builder.width;
        rotation = builder.rotation;
        durationMillis = builder.durationMillis;
    }
}

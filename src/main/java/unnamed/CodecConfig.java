/*
 * Holds a mutable platform MediaFormat, which is null until set.
 */
package unnamed;

import android.media.MediaFormat;

public final class CodecConfig {
    public MediaFormat mediaFormat;
}

/*
 * Constant silent audio: 16-bit stereo at 44100, where each frame takes 2 bytes times 2 channels,
 * or 4 bytes, so the 4096 zero bytes make 1024 frames.
 */
package unnamed;

import android.media.AudioFormat;

public abstract class SilenceSource {
    public static final MediaFormatInfo FORMAT = new MediaFormatInfo(AudioFormat.ENCODING_PCM_16BIT, 2, 44100);
    // 1024 frames
    public static final byte[] SILENCE_BYTES = new byte[4096];
}

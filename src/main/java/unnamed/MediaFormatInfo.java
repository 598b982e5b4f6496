/*
 * Immutable audio format: a PCM encoding constant, a channel count and a sample rate, such as
 * SilenceSource's 16-bit stereo at 44100.
 */
package unnamed;

public final class MediaFormatInfo {
    public final int pcmEncoding;
    public final int channels;
    public final int sampleRate;

    public MediaFormatInfo(int pcmEncoding, int channels, int sampleRate) {
        this.pcmEncoding = pcmEncoding;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }
}

package unnamed;

public record MediaFormatInfo(int pcmEncoding, int channels, int sampleRate) {
}

/*
 * Mutable slot for a MediaFormatInfo, handed to SampleSource.readData.
 */
package unnamed;

public final class FormatHolder {
    public MediaFormatInfo format;
}

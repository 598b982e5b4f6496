/*
 * Builds a ByteSequence from a string's UTF-8 bytes; null text throws NullPointerException.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public abstract class ByteSequences {
    public static ByteSequence of(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.UTF_8));
    }
}

package unnamed;

/**
 * Trims text with String.trim, dropping only characters up to U+0020.
 */
public final class TextHelpers {
    // The text without leading and trailing white space
    public static CharSequence clean(CharSequence text) {
        return text.toString().trim();
    }
}

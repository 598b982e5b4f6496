/*
 * Exposes the standard Base64 alphabet as bytes, built through ByteSequences.
 */
package unnamed;

public abstract class Base64Alphabet
{
    public static final byte[] ALPHABET;
    
    static {
        // Makes sure ByteSequence is initialised first.
        ByteSequence ignored = ByteSequence.DEFAULT;
        ALPHABET = ByteSequences.of("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
        ByteSequences.of("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}

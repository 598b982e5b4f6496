/*
 * Value type with no state and one shared EMPTY instance.
 */
package unnamed;

public final class ByteStringValue {
    public static final ByteStringValue EMPTY = new ByteStringValue();
}

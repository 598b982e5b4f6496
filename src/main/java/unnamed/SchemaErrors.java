/*
 * Builds an UnsupportedOperationException that names the value, without throwing it.
 */
package unnamed;

public abstract class SchemaErrors {
    public static UnsupportedOperationException unsupported(Object value) {
        return new UnsupportedOperationException("Unsupported: " + value);
    }
}

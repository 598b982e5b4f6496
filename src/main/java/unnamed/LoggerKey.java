/*
 * Any two instances are equal and share hash 0, so a map keeps a single entry for this key type.
 */
package unnamed;

// There is one library, so all keys are equal
public final class LoggerKey {
    @Override
    public boolean equals(Object other) {
        return other instanceof LoggerKey;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}

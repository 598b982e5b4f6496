/*
 * Callback that takes two objects through its one method, throwUnsupported.
 */
package unnamed;

public interface PairConsumer {
    void throwUnsupported(Object first, Object second);
}

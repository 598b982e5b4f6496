/*
 * Exception that carries a string code and arbitrary details, which ReplyCallback sends alongside
 * the message.
 */
package unnamed;

public class StorageError extends Exception {
    public final String code;
    public final Object details;

    public StorageError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}

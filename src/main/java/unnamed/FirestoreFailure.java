/*
 * Checked exception that pairs a message with a FirestoreErrorCode.
 */
package unnamed;

public final class FirestoreFailure extends Exception {
    public final FirestoreErrorCode code;

    public FirestoreFailure(String message, FirestoreErrorCode code) {
        super(message);
        this.code = code;
    }
}

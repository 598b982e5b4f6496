/*
 * Error codes carried by FirestoreFailure; UNAVAILABLE is the only one defined.
 */
package unnamed;

public enum FirestoreErrorCode {
    UNAVAILABLE
}

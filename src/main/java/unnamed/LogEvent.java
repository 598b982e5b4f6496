/*
 * Log event types; INPUT_IMAGE_CONSTRUCTION is the only one defined.
 */
package unnamed;

public enum LogEvent {
    INPUT_IMAGE_CONSTRUCTION
}

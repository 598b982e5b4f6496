/*
 * Immutable log record that copies the picture details from a LogEventBuilder.
 */
package unnamed;

public final class LogEntry {
    public final PictureDetails pictureDetails;

    public LogEntry(LogEventBuilder builder) {
        pictureDetails = builder.pictureDetails;
    }
}

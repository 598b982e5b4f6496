/*
 * Mutable builder whose picture details LogEntry copies.
 */
package unnamed;

public final class LogEventBuilder {
    public PictureDetails pictureDetails;

    // Every kind is built alike
    public LogEventBuilder(int kind) {
    }
}

/*
 * Pull source of media samples: it reports readiness, surfaces errors, reads into a format holder
 * and a buffer, and skips to a position.
 */
package unnamed;

public interface SampleSource {
    boolean isReady();
    void maybeThrowError();
    int readData(FormatHolder holder, SampleBuffer buffer, int flags);
    int skipData(long positionUs);
}

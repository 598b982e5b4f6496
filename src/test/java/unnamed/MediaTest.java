/*
 * Robolectric tests of a silent audio stream's reads and skips, and of copying a log session id
 * into a codec's MediaFormat. JUnit makes a new instance, and so a new stream, for each test.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.MediaFormat;
import android.media.metrics.LogSessionId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    SilenceAudioStream stream = new SilenceAudioStream(100_000);

    @Test
    public void readsToTheEnd() {
        FormatHolder holder = new FormatHolder();
        SampleBuffer b = new SampleBuffer();
        // The first two reads, with flags 0 and 2, both give -5 and fill holder.format.
        assertEquals(-5, stream.readData(holder, b, 0));
        assertEquals(-5, stream.readData(holder, b, 2));
        assertEquals(44100, holder.format.sampleRate);
        stream.readData(holder, b, 1); // data, no move
        stream.readData(holder, b, 4); // move, no data
        // Starts from the bytes written by the flag-1 read above, then adds each new buffer until
        // a read returns something other than -4 or gives a buffer without flag 1.
        int bytes = b.data.position();
        long last = 0;
        for (b = new SampleBuffer(); stream.readData(holder, b, 0) == -4 && b.flags == 1; b = new SampleBuffer()) {
            bytes += b.data.position();
            last = b.timeUs;
        }
        // The loop stops at a buffer flagged 4. In all, 17640 bytes were read, and the last data
        // buffer was stamped 92879.
        assertEquals(4, b.flags);
        assertEquals(17640, bytes);
        assertEquals(92879, last);
    }

    @Test
    public void skips() {
        assertEquals(2, stream.skipData(50_000));
        assertEquals(2, stream.skipData(1_000_000));
    }

    @Test
    public void logSessionId() {
        CodecConfig c = new CodecConfig();
        PlayerIdentity p = new PlayerIdentity();
        LogSessionHolder h = p.logSessionHolder = new LogSessionHolder();
        MediaFormat f = c.mediaFormat = new MediaFormat();
        h.logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
        LogSessionHelper.applyLogSessionId(c, p);
        assertFalse(f.containsKey("log-session-id"));
        h.logSessionId = new LogSessionId("4f2a");
        LogSessionHelper.applyLogSessionId(c, p);
        assertEquals("4f2a", f.getString("log-session-id"));
    }
}

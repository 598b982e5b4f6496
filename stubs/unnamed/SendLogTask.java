// Stand-in for the usage-log transport (a server): each entry becomes one android.util.Log line.
package unnamed;

import android.util.Log;

public final class SendLogTask implements Runnable {
    private final String line;

    public SendLogTask(UsageLogger logger, LogEntry entry, String version) {
        PictureDetails d = entry.pictureDetails;
        line = logger.libraryName + " " + version + ": " + d.format + " from " + d.source + ", " + d.width + "x"
                + d.height + ", " + d.byteCount + " bytes, rotation " + d.rotation + ", " + d.durationMillis + " ms";
    }

    @Override
    public void run() {
        Log.i("UsageLog", line);
    }
}

/*
 * Copies a picture from a content URI into a given file on a worker thread, then posts a one-entry
 * map holding the file path to the activity's deliverShare, tagged with the sequence number. If
 * the copy fails, the partial file is deleted, a warning is logged and nothing is delivered.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import studio.zalrelia.hangul_journal.MainActivity;

public final class PictureCopyTask implements Runnable {
    public final File file;
    public final MainActivity activity;
    public final Uri uri;
    public final int sequence;

    public PictureCopyTask(File file, MainActivity activity, Uri uri, int sequence) {
        this.file = file;
        this.activity = activity;
        this.uri = uri;
        this.sequence = sequence;
    }

    // Copies the shared picture into the cache, then hands its path to the activity on the main thread
    @Override
    public void run() {
        // Creates missing parent directories; if this fails, the error shows up when the output
        // stream opens and is handled by the catch.
        file.getParentFile().mkdirs();
        // A null stream from the resolver fails at the first read and goes through the same catch
        // as any other copy error.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read blocks until data arrives and returns -1 at end of stream, which ends the loop;
            // each pass writes only the n bytes actually read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Removes the partial copy so that a truncated file is not left behind.
            file.delete();
            Log.w("ZalreLiaShare", "Could not copy a shared picture", e);
            return;
        }
        Map<String, String> share = Collections.singletonMap("image", file.getPath());
        // Posted to the main looper, so deliverShare runs on the main thread rather than on this
        // worker thread.
        new Handler(Looper.getMainLooper()).post(() -> activity.deliverShare(sequence, share));
    }
}

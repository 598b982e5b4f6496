/*
 * Resolves a storage reference to a local file through its RetryHelper, then completes a task with
 * either metadata or a download URL, depending on kind. Any exception, including one from the
 * lookup, fails the task instead of escaping run.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.Map;

public class StorageOperation implements Runnable {
    int kind;
    public StorageRef reference;
    public TaskCompletionSource completion;
    public RetryHelper retryHelper;

    public StorageOperation(int kind) {
        this.kind = kind;
    }

    // Kind 0: the object's metadata; kind 1: its download URL
    @Override
    public void run() {
        try {
            File object = retryHelper.object(reference);
            StorageRefMessage ref = StorageInstances.toReferenceMessage(reference);
            EmulatorAddress emulator = reference.storage.emulator;
            // Every kind other than 0 builds the URL. The emulator's host and port replace the
            // public endpoint when set, and Uri.encode escapes the slashes in the path, so
            // photos/a.png becomes photos%2Fa.png; metadata size is the file length in bytes.
            completion.setResult(kind == 0
                    ? Map.of("bucket", ref.bucket, "fullPath", ref.fullPath, "name", ref.name, "size", object.length())
                    : Uri.parse((emulator == null ? "https://firebasestorage.googleapis.com" : "http://" + emulator.host + ":" + emulator.port)
                            + "/v0/b/" + ref.bucket + "/o/" + Uri.encode(ref.fullPath) + "?alt=media"));
        } catch (Exception e) {
            completion.setException(e);
        }
    }
}

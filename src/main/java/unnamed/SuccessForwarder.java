/*
 * Fails the waiting TaskCompletionSource with an internal StorageError when a stream download
 * completes successfully.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SuccessForwarder implements OnSuccessListener<StreamDownloadTask> {
    TaskCompletionSource source;

    public SuccessForwarder(TaskCompletionSource source) {
        this.source = source;
    }

    // The download ended but its processor gave no result
    @Override
    public void onSuccess(StreamDownloadTask task) {
        // trySetException does nothing if the source already holds a result, so a result set
        // earlier stands.
        source.trySetException(new StorageError("internal", "An internal error has occurred.", null));
    }
}

/*
 * Passes a failure on to a task completion source; trySetException leaves a source that has
 * already finished unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FailureForwarder implements OnFailureListener {
    TaskCompletionSource source;

    public FailureForwarder(TaskCompletionSource source, int kind) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        source.trySetException(e);
    }
}

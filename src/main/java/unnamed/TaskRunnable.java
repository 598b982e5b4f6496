/*
 * Runnable that picks its action by kind. Kind 7 drops a registration from a Firestore client's
 * active set. Any other kind deletes the named app and settles a TaskCompletionSource with null,
 * or with the exception thrown along the way.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                // The client drops a removed listener registration
                ((FirestoreClientRef) first).activeRegistrations.remove(second);
                return;
            default: {
                // The casts happen inside each branch, so first and second must have the types the
                // chosen kind expects, or run throws ClassCastException.
                TaskCompletionSource source = (TaskCompletionSource) second;
                try {
                    AppHandle.getInstance((String) first).delete();
                    source.setResult(null);
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
        }
    }
}

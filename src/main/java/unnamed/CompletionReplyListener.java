/*
 * Forwards a finished storage task to a ReplyCallback, mapping failures through StorageErrors so
 * that every error reply carries a code.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Result;

public class CompletionReplyListener implements OnCompleteListener {
    ReplyCallback callback;
    int kind;

    public CompletionReplyListener(ReplyCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        // Kind 5 sends the result's string form, so a Uri result is sent as its text; other kinds
        // pass the result unchanged.
        callback.invoke(Result.box_impl(Result.constructor_impl(!task.isSuccessful()
                ? new Result.Failure(StorageErrors.fromException(task.getException()))
                : kind == 5 ? task.getResult().toString() : task.getResult())));
    }
}

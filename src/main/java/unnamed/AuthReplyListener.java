/*
 * Converts a finished auth task into a Kotlin Result and passes it to a ReplyCallback. A failed
 * task carries its exception, and a successful one is shaped by kind.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import kotlin.Result;
import kotlin.Unit;

public final class AuthReplyListener implements OnCompleteListener {
    private final ReplyCallback callback;
    private final int kind;

    public AuthReplyListener(ReplyCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    // kind 13 replies nothing, 11 the check's {operation, email}, 6 the email
    @Override
    public void onComplete(Task task) {
        Object value;
        if (!task.isSuccessful()) {
            value = new Result.Failure(task.getException());
        } else if (kind == 11) {
            // Kind 11 expects a two-element String array: index 0 becomes operation and index 1
            // becomes email, so {"A", "B"} gives {operation=A, email=B}.
            String[] info = (String[]) task.getResult();
            HashMap<String, String> map = new HashMap<>();
            map.put("operation", info[0]);
            map.put("email", info[1]);
            value = map;
        } else {
            // Unit makes ReplyCallback send null; every kind other than 11 and 13 passes the raw
            // result through unchanged.
            value = kind == 13 ? Unit.INSTANCE : task.getResult();
        }
        // Boxed into the form ReplyCallback.invoke unboxes before it checks for Result.Failure.
        callback.invoke(Result.box_impl(Result.constructor_impl(value)));
    }
}

/*
 * Bridges a TaskCompletionSource's task to a ReplyCallback, passing the outcome as a boxed Kotlin
 * Result.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import kotlin.Result;

public final class TaskForwarding {
    // Invokes the callback with the task's result or failure once it completes
    public static void forward(TaskCompletionSource source, ReplyCallback callback) {
        // A failed task becomes a Result.Failure holding its exception, so the callback gets a
        // Result value instead of a thrown exception.
        source.getTask().addOnCompleteListener(task -> callback.invoke(Result.box_impl(Result.constructor_impl(
                task.isSuccessful() ? task.getResult() : new Result.Failure(task.getException())))));
    }
}

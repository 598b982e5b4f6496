/*
 * Sets one boolean flag on a named app and completes a task with the outcome. Kind 1 sets the
 * data-collection flag, and every other kind sets the resource-management flag. Any failure,
 * including an unknown app name, becomes the task's exception instead of escaping run.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppFlagTask implements Runnable {
    public final String appName;
    public final boolean enabled;
    public final TaskCompletionSource source;
    public final int kind;

    public AppFlagTask(String appName, boolean enabled, TaskCompletionSource source, int kind) {
        this.appName = appName;
        this.enabled = enabled;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Throws IllegalStateException when no app has this name; the catch below turns that
            // into the task's failure.
            AppHandle app = AppHandle.getInstance(appName);
            switch (kind) {
                case 1:
                    app.dataCollectionEnabled = enabled;
                    break;
                default:
                    app.resourceManagementEnabled = enabled;
                    break;
            }
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}

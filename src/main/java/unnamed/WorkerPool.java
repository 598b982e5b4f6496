/*
 * Runs all background work on one shared thread, so a caller can wait for earlier tasks by queuing
 * a marker task behind them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerPool {
    // One worker, so tasks run in the order they were submitted
    static final ExecutorService worker = Executors.newSingleThreadExecutor();

    // Every priority goes to the same worker
    public static void submit(int priority, Runnable task) {
        worker.execute(task);
    }
}

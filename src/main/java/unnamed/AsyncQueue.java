/*
 * Wraps a single-thread executor: enqueue hands each task to it, and tasks start in the order they
 * arrive.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs a client's tasks one after another on its own thread
public final class AsyncQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "firestore-queue");
        // A daemon thread, so tasks still waiting in the queue do not keep the process from
        // exiting.
        thread.setDaemon(true);
        return thread;
    });

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}

/*
 * Tracks a transfer's state as a single power-of-two value. Callers may move it only out of states
 * that allow the move. The transfer thread blocks at each step while paused and fails once a
 * cancellation is seen. All changes are synchronized, and notifyAll wakes waiters.
 */
package unnamed;

import java.io.IOException;

public class TransferTask {
    // 1 not started, 2 queued, 4 in progress, 16 paused, 32 cancelling, 64 failed, 128 done, 256 cancelled
    public volatile int state = 1;

    public synchronized boolean tryChangeState(int[] states, boolean byUser) {
        for (int next : states) {
            // Each target has a mask of the states it may leave. Pause (16) leaves 1, 2 or 4 (mask
            // 7). Resume (2) leaves only 16. Cancel (256) leaves 1 or 16 (mask 17). Cancelling
            // (32) leaves 2 or 4 (mask 6). Any other target gets mask 0 and never applies.
            int from = next == 16 ? 7 : next == 2 ? 16 : next == 256 ? 17 : next == 32 ? 6 : 0;
            if ((state & from) != 0) {
                state = next;
                notifyAll();
                return true;
            }
        }
        return false;
    }

    public boolean pause() {
        return tryChangeState(new int[]{16}, true);
    }

    public boolean resume() {
        return tryChangeState(new int[]{2}, true);
    }

    // Waits while paused, fails once cancelled
    synchronized void step(int next) throws IOException {
        try {
            while (state == 16) {
                wait();
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        // 288 is 32|256, so both a pending and a finished cancellation stop the step.
        if ((state & 288) != 0) {
            throw new IOException("cancelled");
        }
        state = next;
    }

    // Ends a failed run, as cancelled if asked to
    synchronized boolean endCancelled() {
        boolean cancelled = (state & 288) != 0;
        state = cancelled ? 256 : 64;
        return cancelled;
    }
}

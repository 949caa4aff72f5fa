/*
 * On rejection, puts the task onto the executor's own queue, blocking the caller until it fits; if
 * interrupted, the trace is printed and the task is not queued.
 */
package app.clipboard;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class QueueingRejectionHandler implements RejectedExecutionHandler {
    public QueueingRejectionHandler() {
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        try {
            executor.getQueue().put(r);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}

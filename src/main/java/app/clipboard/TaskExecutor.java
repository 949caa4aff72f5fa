/*
 * Runs background tasks on one shared static ThreadPoolExecutor built with NamedThreadFactory and
 * QueueingRejectionHandler.
 */
package app.clipboard;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public static final TaskExecutor INSTANCE;
    public static final ThreadPoolExecutor executor;

    public static final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    static {
        INSTANCE = null;
        // Core 1 and max 3, but because the deque is unbounded, tasks after the first thread queue
        // instead of adding threads, so work runs one at a time.
        executor = new ThreadPoolExecutor(1, 3, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new NamedThreadFactory(), new QueueingRejectionHandler());
    }
}

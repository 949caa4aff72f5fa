/*
 * Creates the worker threads for TaskExecutor, named TaskExecutor1, TaskExecutor2 and so on.
 */
package app.clipboard;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        // addAndGet returns the incremented value, so numbering starts at 1.
        t.setName(TaskExecutor.class.getSimpleName() + this.threadCount.addAndGet(1));
        return t;
    }
}

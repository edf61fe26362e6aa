/*
 * Holds a single shared ThreadPoolExecutor for background Runnables, reached through getInstance.
 */
package dradanor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务的公用线程池
 */
public class ThreadPoolHelper {
    private static final ThreadPoolHelper instance = new ThreadPoolHelper();
    /**
     * With an unbounded queue the pool only adds threads past its core size when the queue is
     * full, so at most 2 threads run and extra tasks wait in FIFO order.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static ThreadPoolHelper getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

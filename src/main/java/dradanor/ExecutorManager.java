/*
 * Eagerly created singleton handing out one cached thread pool, which starts threads on demand and
 * reuses idle ones.
 */
package dradanor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 零散后台工作（如取视频帧）的线程池
 */
public class ExecutorManager {
    private static final ExecutorManager instance = new ExecutorManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorManager getInstance() {
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}

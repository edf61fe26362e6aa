/*
 * Hands each Runnable to the executor returned by ExecutorManager; the single instance keeps no
 * state of its own.
 */
package dradanor;

/**
 * 在 ExecutorManager 的线程池里执行
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        ExecutorManager.getInstance().getExecutor().execute(runnable);
    }
}

/*
 * Holds a running work total, a state, a result code and a cancel flag. Only the cancel flag is
 * volatile, so only its writes are guaranteed to be visible across threads.
 */
package dradanor;

/**
 * 长任务的进度与取消标记
 */
public class ProgressMonitor {
    private long workCompleted;
    private int state;
    private int result;
    private volatile boolean cancelRequested;

    public void addWorkCompleted(long work) {
        // Adds without any bound or check, so a negative amount lowers the total.
        workCompleted += work;
    }

    public long getWorkCompleted() {
        return workCompleted;
    }

    public boolean isCancelRequested() {
        return cancelRequested;
    }

    public void setCancelRequested(boolean cancelRequested) {
        this.cancelRequested = cancelRequested;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}

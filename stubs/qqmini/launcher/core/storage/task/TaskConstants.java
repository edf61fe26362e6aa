// Stand-in of the QQ mini-game SDK's storage task constants (qqmini.launcher.core.storage.task).
package qqmini.launcher.core.storage.task;

public class TaskConstants {
    public static final String TAG = "MiniStorageTask";
}

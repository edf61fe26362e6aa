/*
 * Sends moderator task requests through HttpClient and hands the parsed responses to optional
 * caller callbacks. submitTaskStatus posts uid, game_id and a hand-built task_status string;
 * fetchTaskList sends a GET with only uid and game_id. Each request wraps its callback in a
 * private JsonCallback subclass, built with a type from a private TypeToken subclass for
 * ModeratorTaskListBean. A null callback means results are silently dropped. Status failures reach
 * error(msg), while list failures arrive as onSuccess(null).
 */
package dradanor

import android.app.Activity
import com.google.gson.reflect.TypeToken
import com.taltario.up7723.http.utils.HttpClient
import com.taltario.up7723.http.utils.JsonCallback
import com.taltario.up7723.http.utils.ServiceInterface
import com.taltario.up7723.user.bean.ModeratorTaskBean
import com.taltario.up7723.user.bean.ModeratorTaskListBean
import java.lang.reflect.Type

class ModeratorTaskRequester(var activity: Activity) {

    // Callback for task status result
    interface TaskStatusCallback {
        fun onSuccess(data: ModeratorTaskListBean?)
        fun error(msg: String)
    }

    // Callback for task list result
    interface TaskListCallback {
        fun onSuccess(data: ModeratorTaskListBean?)
    }

    // Type token for JSON parsing - task status
    private class TaskStatusTypeToken : TypeToken<ModeratorTaskListBean>()

    // Type token for JSON parsing - task list
    private class TaskListTypeToken : TypeToken<ModeratorTaskListBean>()

    /**
     * Submit task status to server.
     * Builds the task_status JSON object from the task list ({"id":finish,...}).
     */
    fun submitTaskStatus(uId: String, gameId: String, taskList: List<ModeratorTaskBean>, callback: TaskStatusCallback?) {
        val url = ServiceInterface.moderator_am
        val params = LinkedHashMap<String, Any>()
        params["uid"] = uId
        params["game_id"] = gameId
        /**
         * Example: tasks with ids 3 and 7 and finish values 1 and 0 give {"3":1,"7":0}, and an
         * empty list gives {}. Ids are quoted as keys; finish values are appended unquoted.
         */
        val taskStatus = buildString {
            append("{")
            for (i in taskList.indices) {
                // Only the first entry skips the leading comma, so commas appear between entries
                // and never before the first.
                if (i == 0) {
                    append("\"").append(taskList[i].getId()).append("\":").append(taskList[i].is_finish())
                } else {
                    append(",\"").append(taskList[i].getId()).append("\":").append(taskList[i].is_finish())
                }
            }
            append("}")
        }
        params["task_status"] = taskStatus
        /**
         * The private TypeToken subclass lets Gson capture ModeratorTaskListBean as a runtime
         * Type, which is then passed to the response handler.
         */
        val type: Type = TaskStatusTypeToken().type
        HttpClient.post(activity, url, params, TaskStatusResponseHandler(callback, activity, type))
    }

    /**
     * Fetch task list from server
     */
    fun fetchTaskList(uId: String, gameId: String, callback: TaskListCallback?) {
        val url = ServiceInterface.moderator_gmt
        val params = LinkedHashMap<String, Any>()
        params["uid"] = uId
        params["game_id"] = gameId
        val type: Type = TaskListTypeToken().type
        HttpClient.get(activity, url, params, TaskListResponseHandler(callback, activity, type))
    }

    private class TaskStatusResponseHandler(
        private val callback: TaskStatusCallback?,
        activity: Activity,
        type: Type
    ) : JsonCallback<ModeratorTaskListBean>(activity, type) {

        override fun onSuccess(data: ModeratorTaskListBean?, id: Int) {
            callback?.onSuccess(data)
        }

        /**
         * Only the message is forwarded; the error code is dropped.
         */
        override fun onFaild(errorCode: Int, errorMsg: String) {
            callback?.error(errorMsg)
        }

        override fun onNoData(errorCode: Int, errorMsg: String) {
            callback?.error(errorMsg)
        }
    }

    private class TaskListResponseHandler(
        private val callback: TaskListCallback?,
        activity: Activity,
        type: Type
    ) : JsonCallback<ModeratorTaskListBean>(activity, type) {

        override fun onSuccess(data: ModeratorTaskListBean?, id: Int) {
            callback?.onSuccess(data)
        }

        /**
         * No-data and failure responses both become onSuccess(null), so callers must read null as
         * "no list" and get no error message.
         */
        override fun onFaild(code: Int, errorMsg: String) {
            callback?.onSuccess(null)
        }

        override fun onNoData(code: Int, errorMsg: String) {
            callback?.onSuccess(null)
        }
    }
}

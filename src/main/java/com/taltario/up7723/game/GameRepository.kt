/*
 * Sends GET requests for a paged game list and for the game tag list through HttpClient, and turns
 * the three JsonCallback outcomes into calls on the two small listener interfaces. Each reply body
 * is parsed into an ArrayList of beans. A null body reaches onSuccess as an empty list. onFaild
 * and onNoData both go to onError, told apart only by the emptyData flag.
 */
package com.taltario.up7723.game

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.taltario.up7723.game.bean.GameInfoBean
import com.taltario.up7723.game.bean.GameSpBean
import com.taltario.up7723.http.utils.HttpClient
import com.taltario.up7723.http.utils.JsonCallback
import com.taltario.up7723.http.utils.ServiceInterface

/**
 * 游戏列表与标签的请求；列表回调的 what 为 0 是第一页，1 是后面的页
 */
class GameRepository {

    interface ListCallback {
        fun onSuccess(records: ArrayList<GameInfoBean>, what: Int)
        /**
         * emptyData is true when the request ended in onNoData and false when it ended in onFaild;
         * a null message arrives as an empty string.
         */
        fun onError(errStr: String, emptyData: Boolean)
    }

    interface TagCallback {
        fun onSuccess(records: ArrayList<GameSpBean>, what: Int)
        fun onError(errStr: String, emptyData: Boolean)
    }

    fun fetchList(activity: Application, page: Int, listRows: Int, orderRule: Int, size: Int, flag: Int, llWyType: Int, callback: ListCallback) {
        // LinkedHashMap keeps the six keys in the order they are put, from page through
        // ll_wy_type.
        val params = LinkedHashMap<String, Any>()
        params["page"] = page
        params["list_rows"] = listRows
        params["order"] = orderRule
        params["size"] = size
        params["flag"] = flag
        params["ll_wy_type"] = llWyType
        // An anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so the JSON array is read as GameInfoBean items rather than untyped maps.
        val type = object : TypeToken<ArrayList<GameInfoBean>>() {}.type
        HttpClient.get(activity, ServiceInterface.game_gl, params, object : JsonCallback<ArrayList<GameInfoBean>>(activity, type) {
            override fun onSuccess(response: ArrayList<GameInfoBean>?, id: Int) {
                // Only page 1 gives what 0 and every other value gives 1, so page 3 reports 1 and
                // page 0 also reports 1.
                callback.onSuccess(response ?: ArrayList(), if (page == 1) 0 else 1)
            }

            override fun onFaild(code: Int, errorMsg: String?) {
                callback.onError(errorMsg ?: "", false)
            }

            override fun onNoData(code: Int, errorMsg: String?) {
                callback.onError(errorMsg ?: "", true)
            }
        })
    }

    fun fetchTags(activity: Application, callback: TagCallback) {
        val type = object : TypeToken<ArrayList<GameSpBean>>() {}.type
        // No query parameters are sent, and what is fixed at 0 because this list is not paged.
        HttpClient.get(activity, ServiceInterface.game_gtg, null, object : JsonCallback<ArrayList<GameSpBean>>(activity, type) {
            override fun onSuccess(response: ArrayList<GameSpBean>?, id: Int) {
                callback.onSuccess(response ?: ArrayList(), 0)
            }

            override fun onFaild(code: Int, errorMsg: String?) {
                callback.onError(errorMsg ?: "", false)
            }

            override fun onNoData(code: Int, errorMsg: String?) {
                callback.onError(errorMsg ?: "", true)
            }
        })
    }
}

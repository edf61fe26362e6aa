package com.taltario.up7723.game

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.taltario.up7723.game.bean.GameInfoBean
import com.taltario.up7723.game.bean.GameSpBean

/**
 * ViewModel that holds the paging and filter state for a game list; results reach observers
 * through LiveData typed as Any, so each value is either a list or a String message.
 */
class GameListViewModel(application: Application) : AndroidViewModel(application) {

    var mActivity: Application = application
    var model: GameRepository = GameRepository()

    /**
     * Receives either an ArrayList<GameInfoBean> or a String, which is the "没有数据" text or an error
     * message, so observers must check the type.
     */
    var gameList = MutableLiveData<Any>()
    var tagData = MutableLiveData<Any>()

    /**
     * Page number sent with the next request; it advances only in publishList, after a page has
     * been posted.
     */
    var page = 1
    var list_rows = 20

    /** 当前页数据是否尚未发布 */
    private var isFirst = true

    /** 加载更多开关 */
    var loadMore = true

    // ══════════════════ 筛选条件 ══════════════════

    var orderRule = 3
    var tagName = "全部"
    var sizeName = "全部"
    var orderName = "推荐"

    /**
     * Set only when loadTags gets a non-empty result; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tagList: ArrayList<GameSpBean>


    /**
     * The entry whose label matches the default sizeName passes 1 as its second argument and the
     * others pass 0; orderList does the same for orderRule 3 and "推荐".
     */
    var sizeList = arrayListOf(
            GameSpBean(0, 1, "全部"),
            GameSpBean(5, 0, "200M以下"),
            GameSpBean(6, 0, "200-500M"),
            GameSpBean(7, 0, "500M以上"),
    )

    var orderList = arrayListOf(
            GameSpBean(3, 1, "推荐"),
            GameSpBean(1, 0, "最新"),
            GameSpBean(2, 0, "最热"),
    )

    var loading = false
    var flag = 0
    var ll_wy_type = 0
    var size = 0
    var isChange = false

    /**
     * 单页数据只发射一次（isFirst 保护）
     */
    private fun publishList(list: ArrayList<GameInfoBean>) {
        // loadGames resets isFirst to true, so each request posts at most one list and advances
        // page once, even if the callback fires again.
        if (isFirst) {
            page++
            gameList.postValue(list)
            isFirst = false
        }
    }

    fun loadGames() {
        isFirst = true
        model.fetchList(
                activity = mActivity,
                page = page,
                listRows = list_rows,
                orderRule = orderRule,
                size = size,
                flag = flag,
                llWyType = ll_wy_type,
                callback = object : GameRepository.ListCallback {
                    override fun onSuccess(records: ArrayList<GameInfoBean>, what: Int) {
                        // A what of 0 or 1 takes the same path; any other value posts the empty
                        // text, even when records is non-empty.
                        if (records.isNotEmpty() && what == 0) {
                            publishList(records)
                        } else if (records.isNotEmpty() && what == 1) {
                            publishList(records)
                        } else {
                            gameList.postValue("没有数据")
                        }
                        // A short page means the end was reached: with 12 records and list_rows
                        // 20, loadMore becomes false.
                        loadMore = records.size >= list_rows
                    }

                    // Errors leave page and loadMore unchanged.
                    override fun onError(errStr: String, emptyData: Boolean) {
                        if (emptyData) {
                            gameList.postValue("没有数据")
                        } else {
                            gameList.postValue(errStr)
                        }
                    }
                }
        )
    }

    fun loadTags() {
        model.fetchTags(
                activity = mActivity,
                callback = object : GameRepository.TagCallback {
                    override fun onSuccess(records: ArrayList<GameSpBean>, what: Int) {
                        if (records.isNotEmpty()) {
                            tagList = records
                            tagData.postValue(records)
                        } else {
                            tagData.postValue("没有数据")
                        }
                    }

                    override fun onError(errStr: String, emptyData: Boolean) {
                        // Any failure is reported as the empty text, and tagList keeps its earlier
                        // value.
                        tagData.postValue("没有数据")
                    }
                }
        )
    }
}

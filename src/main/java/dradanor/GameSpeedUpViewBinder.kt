/*
 * Shows each GameAilBean as a RecyclerView row through a MultiType ItemViewBinder.
 * onCreateViewHolder inflates item_speed_up_content and wraps its data binding in a holder.
 * onBindViewHolder then pushes the bean into that binding, thickens the title text and makes a row
 * click open the game detail screen. It also builds a GameDetailStaticData download descriptor
 * from the bean and hands it to the row's download view, together with the shared DownloadManager.
 * The activity given to the constructor serves both navigation and the download view.
 */
package dradanor

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.taltario.up7723.R
import com.taltario.up7723.apps.AppNavigator
import com.taltario.up7723.apps.speedupbox.SPUpBoxViewModel
import com.taltario.up7723.bean.GameAilBean
import com.taltario.up7723.dao.http.download.GameDownloadModel
import com.taltario.up7723.game.bean.GameDetailStaticData
import com.taltario.up7723.http.download.DownloadManager
import me.drakeet.multitype.ItemViewBinder

class GameSpeedUpViewBinder(mActivity: Activity, viewModel: SPUpBoxViewModel):
    ItemViewBinder<GameAilBean, GameSpeedUpViewBinder.GameSpeedUpViewHolder>() {
    var mActivity: Activity
    var viewModel: SPUpBoxViewModel
    init {
        this.mActivity = mActivity
        this.viewModel = viewModel

    }

    /**
     * Opens the detail screen with the binder's activity and the bean's game id. The view argument
     * is not read.
     */
    private fun openGameDetail(binder: GameSpeedUpViewBinder, bean: GameAilBean, view: View) {
        AppNavigator.startGameDetail (
            binder.mActivity, bean.getGame_id(),
            0
        )
    }


    protected override fun onBindViewHolder(viewHolder: GameSpeedUpViewHolder, bean: GameAilBean) {
        // executePendingBindings evaluates the new bean at once rather than on the next frame, so
        // a recycled row does not briefly show the previous item's values.
        viewHolder.itemBinding!!.setBean(bean)

        viewHolder.itemBinding!!.executePendingBindings()


        // With FILL_AND_STROKE, the 0.6 px stroke makes the title slightly heavier without
        // switching to a bold typeface.
        viewHolder.itemBinding?.tvTitle?.getPaint()?.let {
            it.strokeWidth = 0.6f  // 设置笔画宽度为 0.6 像素
            it.setStyle(Paint.Style.FILL_AND_STROKE)
        }

        // The listener is replaced on every bind, so a recycled row opens the bean it currently
        // shows.
        viewHolder.itemBinding?.itemLayout?.setOnClickListener {
            openGameDetail(this, bean, it)
        }

        // A fresh descriptor is built on every bind. Its id is the game id, but for a channel
        // package (channel id not -1) it becomes "gameId_id", e.g. game 123 with bean id 45 gives
        // "123_45".
        val downItem = GameDetailStaticData()

        downItem.setId(bean.getGame_id()) // 游戏id

        if (bean.getChannel_id() != -1){

            downItem.setId(bean.getGame_id()+"_"+bean.getId()) // 游戏id
        }

        downItem.setSimple_name(bean.getSimple_name()) // 游戏名称

        downItem.setIcon(bean.getIcon()) // 游戏图标地址
        downItem.setNewicon(bean.getIcon()) // 游戏图标地址

        downItem.setClass_id(bean.getClass_id()) // 分类id
        downItem.setSecond_id(bean.getSecond_id()) // 二级分类id
        downItem.setNew_sxbiao(bean.getNew_sxbiao()) // 新的标签

        downItem.setFile_md5(bean.getFile_md5())//渠道包 file_md5

        downItem.setVersionCode(bean.getVersion_code()) // 版本 code
        downItem.setVersion(bean.getLl_bbh()) // 版本名称
        downItem.setGame_sign(bean.getSign_info())
        downItem.setApk_pkg(bean.getPackage_name()) // 包名
        downItem.setChannel_id(bean.getChannel_id())
        downItem.setIs_apk(bean.is_apk())
        //最新版本链接
        downItem.setLocaldownloadUrl(bean.getLl_url())
        //最新版本链接镜像1
        downItem.setBackupUrl(bean.getBackupurl())
        // The accelerate fields repeat the sign, version code and package name already set above.
        downItem.setAccelerate_game_sign(bean.getSign_info())//渠道包 sign
        downItem.setAccelerate_versionCode(bean.getVersion_code())//渠道包 versionCode
        downItem.setAccelerate_pkgname(bean.getPackage_name())//渠道包 pkgname
        val downloadGatherList: MutableList<String> = java.util.ArrayList<String>()


        downloadGatherList.add(bean.getLl_url())
        downloadGatherList.add(bean.getLl_url())
        downloadGatherList.add(bean.getLl_url())

        downItem.setAccelerate_download_gather(downloadGatherList)

        downItem.setChannel_pkg_id(bean.getId())


        // The download view is given the data only when the layout has one, with the
        // DownloadManager singleton typed for GameDownloadModel.
        viewHolder.itemBinding?.downloadView?.let {
            it.setDownloadData(
                mActivity,
                DownloadManager.getInstance<GameDownloadModel>() as DownloadManager<GameDownloadModel>,
                downItem,
                1
            )
        }

        viewHolder.itemBinding?.downloadView?.isChecked = true




    }

    /**
     * attachToRoot is false because RecyclerView attaches rows itself.
     */
    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GameSpeedUpViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.item_speed_up_content,
            parent,
            false
        )
        return GameSpeedUpViewHolder(binding as ItemSpeedUpContentBinding)
    }


    /**
     * Only the binding constructor sets itemBinding; a holder built from a bare View would make
     * onBindViewHolder's !! throw.
     */
    class GameSpeedUpViewHolder : RecyclerView.ViewHolder {
        var itemBinding: ItemSpeedUpContentBinding? = null

        constructor(binding: ItemSpeedUpContentBinding) : super(binding.getRoot()) {
            this.itemBinding = binding
        }

        constructor(itemView: View) : super(itemView)
    }

}

/*
 * Binds one game row in a multi-type RecyclerView list: a holder looks up the row's views once,
 * and each bind fills title, icon, intro, size, download count, tags, corner-mark images and the
 * download button from a GameInfoBean. Corner marks come from a shared configuration list held by
 * UserManager and are matched against the game's own mark ids. Tapping the content area first
 * reports a fixed label to onItemClick, then opens the game's detail screen, using the booking
 * route when the game is flagged for booking.
 */
package com.taltario.up7723.game.common.viewbinder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltario.up7723.R
import com.taltario.up7723.apps.AppNavigator
import com.taltario.up7723.apps.DensityUtils
import com.taltario.up7723.apps.ImageLoader
import com.taltario.up7723.dao.http.download.GameDownloadModel
import com.taltario.up7723.game.bean.GameInfoBean
import com.taltario.up7723.http.download.DownloadManager
import com.taltario.up7723.main.bean.GcmBean
import com.taltario.up7723.user.UserManager
import com.taltario.up7723.widget.view.DownLoadView
import com.taltario.up7723.widget.view.LabelView
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * onItemClick receives only a fixed label string, never the game itself, so callers cannot tell
 * which row was tapped from it.
 */
class GameCommonNormalBinder
(val activity: Activity, rootAdapter: MultiTypeAdapter, val onItemClick: (name: String) -> Unit) :
    ItemViewBinder<GameInfoBean, GameCommonNormalBinder.GameCommonViewHolder>() {


    // Building the binder registers it with the adapter, so GameInfoBean items are drawn by this
    // binder as soon as the instance exists.
    init {
        rootAdapter.register(GameInfoBean::class.java, this)
    }

    private fun onMoreGamesClick(info: GameInfoBean, mView: View) {
        onItemClick.invoke("更多游戏")
        // A booking_game value of exactly 1 selects the subscribe route and passes is_booking as
        // text; any other value uses the plain detail screen.
        if (1 == info.getBooking_game()) {
            AppNavigator.openGameDetail(activity, info.getId(), "subscribe", info.getIs_booking().toString() + "", info.getUp_style())
        } else {
            AppNavigator.startGameDetail(activity, info.getId(), info.getUp_style())
        }
    }

    // Each mark becomes a new ImageView sized from the mark's dp width and height and placed by
    // margins inside the relative container.
    private fun addCornerMark(layout: RelativeLayout, dto: GcmBean.DataDTO) {//渲染角标
        val mImageView = ImageView(activity)
        mImageView.measure(0, 0)
        val params = RelativeLayout.LayoutParams(
            DensityUtils.dp2px(activity, dto.width),
            DensityUtils.dp2px(activity, dto.height)
        )
        params.topMargin = dto.coordx
        params.leftMargin = dto.coordy
        mImageView.setLayoutParams(params)
        // A one-pixel placeholder and error drawable keep a failed or slow icon load from showing
        // a broken image.
        ImageLoader.with(activity).load(dto.icon).placeholder(R.drawable.touming_onepx).error(R.drawable.touming_onepx).into(mImageView)
        layout.addView(mImageView)
    }

    /**
     * 下载次数格式化方法
     */
    fun formatDownloadCount(downTotal: Int): String {
        var downTotalStr = ""
        // Counts below 10000 are shown as the plain number, including zero and negative values.
        if (downTotal < 10000) {
            downTotalStr = (downTotal.toString() + "次下载")
        } else {
            // Larger counts use units of 10000 with one truncated decimal: 12345 gives 1 and 2, so
            // "1.2"; 19999 gives "1.9", never rounded up; 10000 gives "1" with no decimal.
            val wan = downTotal / 10000
            val qian = downTotal % 10000 / 1000
            if (qian > 0) {
                downTotalStr = "${wan}.${qian}万次下载"
            } else {
                downTotalStr = wan.toString() + "万次下载"
            }
        }
        return downTotalStr
    }

    override fun onBindViewHolder(holder: GameCommonViewHolder, bean: GameInfoBean) {
        if (!TextUtils.isEmpty(bean.getIntro())) {
            holder.describe.text = bean.getIntro()
        } else {
            holder.describe.text = ""
        }
        holder.tvSize.text = bean.getSize()
        holder.tvDownloadNum.text = formatDownloadCount(bean.getDown_total().toInt())

        val manage = UserManager.getInstance().getGcmBean()
        if (manage != null && manage.data != null && manage.data.size > 0) {
            val listMarks = bean.getGame_corner_mark() //游戏角标id集合
            if (listMarks != null && listMarks.size > 0) {
                // Old marks are removed before adding new ones, because a recycled holder still
                // carries the marks of its previous item.
                holder.imageContainer.removeAllViews()
                // Every id is checked against every configured mark, so an id repeated in the
                // list, or matching several configs, adds several images.
                listMarks.indices.forEach { i ->
                    for (corner in manage.data) {
                        if (corner != null && listMarks[i].toInt() == corner.ll_type) {
                            addCornerMark(holder.imageContainer, corner)
                        }
                    }
                }
            } else {
                holder.imageContainer.removeAllViews()
            }
        }

        ImageLoader.with(activity).placeholder(R.drawable.icon_logo_gray_2).error(R.drawable.icon_logo_gray_2).load(bean.getNewicon()).into(holder.icon)
        // The H5 class type shows ad_name, but only when simple_name is present; with no
        // simple_name the full title is used whatever the type.
        if (!TextUtils.isEmpty(bean.getSimple_name())) {
            if ("H5" == bean.getClass_type()) {
                holder.mGameTitle.text = bean.getAd_name()
            } else {
                holder.mGameTitle.text = bean.getSimple_name()
            }
        } else {
            holder.mGameTitle.text = bean.getTitle()
        }
        holder.mGameTitle.paint.isFakeBoldText = true
        // The cast needs the content view's parent to be a LinearLayout, otherwise binding throws.
        val layoutParams = holder.linearContent.layoutParams as LinearLayout.LayoutParams
        // The first item in the list sits flush at the top; every other row gets 5dp of spacing.
        if (bean.isShowInListFirst()) {
            layoutParams.topMargin = DensityUtils.dp2px(activity, 0f)
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(activity, 5f)
        }

        holder.linearContent.layoutParams = layoutParams
        // Only an exactly empty local download URL hides the size in the tags; a null URL takes
        // the else branch and shows it.
        if ("" == bean.getLocaldownloadUrl()) {
            holder.tags.setData("", bean.getNew_class_type(), bean.getNew_sxbiao())
        } else {
            holder.tags.setData(bean.getSize(), bean.getNew_class_type(), bean.getNew_sxbiao())
        }
        val manager = DownloadManager.getInstance<GameDownloadModel>()
        // The download button shares the single DownloadManager instance.
        holder.downLoadView.setData(activity, manager, bean, 0, 0)
        holder.linearContent.setOnClickListener { v -> onMoreGamesClick(bean, v) }
        holder.mGameTitle.paint.setFakeBoldText(true)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GameCommonViewHolder {
        val mView = inflater.inflate(R.layout.item_game_common_normal, null)
        return GameCommonViewHolder(mView)
    }

    class GameCommonViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Each lookup fails at creation if its id is missing from the layout or the view has
         * another type.
         */
        val linearContent = mView.findViewById<View>(R.id.item_game_normal_linearContent)!!
        val downLoadView = mView.findViewById<View>(R.id.item_game_normal_btn_download) as DownLoadView
        val mGameTitle = mView.findViewById<View>(R.id.item_game_normal_title) as TextView
        val icon = mView.findViewById<View>(R.id.item_game_normal_icon) as ImageView
        val describe = mView.findViewById<View>(R.id.item_game_normal_dec) as TextView
        val tags = mView.findViewById<View>(R.id.item_game_normal_tags) as LabelView
        val imageContainer: RelativeLayout = mView.findViewById(R.id.imgcontainer)  as RelativeLayout//角标图片容器
        val tvSize: TextView = mView.findViewById(R.id.tv_size)  as TextView
        val tvDownloadNum: TextView = mView.findViewById(R.id.tv_downloadnum) as TextView
    }
}

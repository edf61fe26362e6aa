/*
 * Renders CustomBannerBean items as tappable banner images in a multitype RecyclerView list.
 * onBindViewHolder loads the icon, shows or hides the title according to hasBannerTitle, and sets
 * the container height from bannerHeight. A tap goes to openBannerTarget, which reads jump_type
 * and the bean's conf to choose the screen or URL to open.
 */
package dradanor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taltario.up7723.R
import com.taltario.up7723.apps.AppNavigator
import com.taltario.up7723.apps.DensityUtils
import com.taltario.up7723.apps.ImageLoader
import com.taltario.up7723.apps.LogUtil
import com.taltario.up7723.game.bean.SearchSpecialBean.CustomBannerBean
import com.taltario.up7723.game.bean.SearchSpecialBean.CustomDocConfBean
import me.drakeet.multitype.ItemViewBinder

class SpecialBannerBinder(var activity: Activity, val hasBannerTitle: Boolean) : ItemViewBinder<CustomBannerBean, SpecialBannerBinder.SpecialBannerViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SpecialBannerViewHolder {
        val binding: ItemSpecialBannerBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_special_banner, parent, false)
        return SpecialBannerViewHolder(binding)
    }

    private //banner背景高度
    val bannerHeight: Int
        get() = (DensityUtils.getScreenWidth(activity) - 2 * DensityUtils.dp2px(activity, 15F)) * 9 / 40

    override fun onBindViewHolder(vh: SpecialBannerViewHolder, bannerBean: CustomBannerBean) {
        ImageLoader.with(activity).load(bannerBean.icon).into(vh.binding.ivSpecialBanner)
        // The click handler is reset on each bind, so a recycled view opens the target of the bean
        // it currently shows.
        vh.binding.ivSpecialBanner.setOnClickListener(View.OnClickListener { view: View? -> openBannerTarget(bannerBean, bannerBean.conf) })
        vh.binding.tvSpecialBannerTitle.text = bannerBean.title
        if (hasBannerTitle) {
            vh.binding.tvSpecialBannerTitle.visibility = View.VISIBLE
        } else {
            vh.binding.tvSpecialBannerTitle.visibility = View.GONE
        }
        // The layout params are changed in place and then assigned back so the container takes the
        // computed height.
        val layoutParams: ViewGroup.LayoutParams = vh.binding.rlSpecialBanner.layoutParams
        layoutParams.height = bannerHeight
        vh.binding.rlSpecialBanner.layoutParams = layoutParams
    }

    /**
     * banner跳转处理
     */
    private fun openBannerTarget(bannerBean: CustomBannerBean, conf: CustomDocConfBean) {
        // Jump types 1 to 6 each pick a destination; any other value leaves the tap without
        // effect.
        when (bannerBean.jump_type) {
            1 -> {  //游戏详情
                var tag: String? = null
                // Booked games open the detail page with the subscribe tag; otherwise tag stays
                // null.
                if (conf.booking_game == 1) {
                    //判断是否是预约的游戏
                    tag = "subscribe"
                }
                AppNavigator.openGameDetail(activity, conf.game_id + "", tag, 0)
            }

            2 -> {  //游戏活动
                //打开轮播H5活动
                AppNavigator.openWebPage(activity, "", conf.url, "")
            }

            3 -> {  //推广网站
                // Hands the URL to whichever installed app handles ACTION_VIEW, instead of going
                // through AppNavigator.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(conf.url)
                activity.startActivity(intent)
            }

            4 -> {  //帖子详情页
                AppNavigator.openThreadDetail(activity, conf.tid.toString(), conf.fid.toString(), false, 0)
            }

            5 -> {  //游戏工具
                AppNavigator.openGameDetail(activity, conf.game_id.toString(), "game_strategy", 0)
            }

            6 -> {
                // gtype 1 opens a collection, gtype 2 opens the game detail with the libao tag,
                // and any other value does nothing; an exception thrown while navigating is logged
                // rather than propagated.
                try {
                    val gtype = conf.gtype
                    if (1 == gtype) {
                        AppNavigator.openCollection(activity, conf.game_id.toString(), 0)
                    } else if (2 == gtype) {
                        AppNavigator.openGameDetail(activity, conf.game_id.toString(), "libao", 0)
                    }
                } catch (e: Exception) {
                    LogUtil.logException(e)
                }
            }
        }
    }

    class SpecialBannerViewHolder : RecyclerView.ViewHolder {
        lateinit var binding: ItemSpecialBannerBinding

        constructor(documentBinding: ItemSpecialBannerBinding) : super(documentBinding.root) {
            this.binding = documentBinding
        }

        constructor(itemView: View) : super(itemView) {}
    }
}

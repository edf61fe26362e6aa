/*
 * Binds each GameInfoBean into a list item showing the game's name, a short tagline, its icon, a
 * time label and a status tag image, and wires a click handler that opens the game. The
 * constructor overload used decides which display mode, tag behaviour, title and click callback
 * apply to every bound item. Each bind also reads the whole adapter item list, so one item's
 * layout depends on its neighbours. On click, an optional callback receives the title before
 * navigation runs.
 */
package com.taltario.up7723.game.common.viewbinder

import android.app.Activity
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.taltario.up7723.MyApplication
import com.taltario.up7723.R
import com.taltario.up7723.apps.AppNavigator
import com.taltario.up7723.apps.AppUtils
import com.taltario.up7723.apps.DensityUtils
import com.taltario.up7723.apps.ImageLoader
import com.taltario.up7723.game.bean.GameInfoBean
import com.taltario.up7723.user.UserManager
import com.taltario.up7723.user.im.ui.CircleImageView

import me.drakeet.multitype.ItemViewBinder

class GameTimeItemViewBinder : ItemViewBinder<GameInfoBean, GameTimeItemViewBinder.GameTimeViewHolder> {

    private lateinit var activity: Activity

    private var typeId = 0

    /**
     * When 1, the time label always uses time_line; otherwise time_text is preferred and time_line
     * is the fallback.
     */
    private var type = 0

    /**
     * Only the value 0 lets a status tag image be added in onBindViewHolder.
     */
    private var isNewType = 0

    private var title: String? = null

    /**
     * Called with title on every click, before navigation; left null by the first two
     * constructors.
     */
    private var onItemClick: ((String?) -> Unit)? = null

    constructor(activity: Activity, typeId: Int, type: Int) : super() {
        this.typeId = typeId
        this.activity = activity
        this.type = type
    }

    constructor(activity: Activity, typeId: Int, type: Int, isNewType: Int) : super() {
        this.typeId = typeId
        this.activity = activity
        this.type = type
        this.isNewType = isNewType
    }

    constructor(activity: Activity, typeId: Int, type: Int, isNewType: Int, title: String, onItemClick: ((String?) -> Unit)?) : super() {
        this.typeId = typeId
        this.activity = activity
        this.type = type
        this.isNewType = isNewType
        this.title = title
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GameTimeViewHolder {
        // The inflater and parent passed in are not used; the view is inflated from the activity
        // with no parent.
        val root = activity.layoutInflater.inflate(R.layout.item_game_common_timer_item, null)
        return GameTimeViewHolder(root)
    }

    override fun onBindViewHolder(viewHolder: GameTimeViewHolder, data: GameInfoBean) {

        viewHolder.tvGameName.text = data.simple_name
        val paint = viewHolder.tvGameName.paint
        paint.strokeWidth = 0.6f
        paint.style = Paint.Style.FILL_AND_STROKE

        if (!TextUtils.isEmpty(data.one_word)) {
            var t = data.one_word
            // Keeps at most six characters, so "abcdefgh" is shown as "abcdef".
            t = if (t.length > 6) {
                t.substring(0, 6)
            } else {
                t
            }
            viewHolder.tvContent.visibility = View.VISIBLE
            viewHolder.tvContent.text = t
        } else {
            // INVISIBLE keeps the line's space so this item lines up with items that do have text;
            // the scan below may still switch it to GONE.
            viewHolder.tvContent.visibility = View.INVISIBLE
        }
        // Hide the content line entirely when no item in the list has a one-word description
        val count = adapter.itemCount
        var has = false
        if (count > 0) {
            // Every bind walks the full item list and casts each entry, so the adapter must hold
            // only GameInfoBean items.
            for (i in 0 until count) {
                val bean = adapter.items[i] as GameInfoBean
                if (!TextUtils.isEmpty(bean.one_word)) {
                    has = true
                }
            }
        }
        if (!has) {
            viewHolder.tvContent.visibility = View.GONE
        }

        ImageLoader.with(activity).placeholder(R.drawable.icon_logo_gray_2).error(R.drawable.icon_logo_gray_2)
                .load(data.newicon).into(viewHolder.imgIcon)

        // With type 2, time_text "soon" and time_line "05-01", the label shows "soon"; with type 1
        // it shows "05-01".
        if (type == 1) {
            viewHolder.tvTime.text = data.time_line
        } else {
            if (!TextUtils.isEmpty(data.time_text)) {
                viewHolder.tvTime.text = data.time_text
            } else {
                viewHolder.tvTime.text = data.time_line
            }
        }
        // Holders are reused, so tags left by a previous bind must be removed before adding a new
        // one.
        viewHolder.imgContainer.removeAllViews()

        val image = ImageView(activity)
        image.measure(0, 0)
        // An is_booking of 2 gets the download tag and any other value gets the booking tag; QQ
        // mini games get no tag.
        if (isNewType == 0 && !data.isQQMiniGame) {
            if (data.is_booking == 2) {
                image.setImageResource(R.drawable.tags_pbulic_download)
                viewHolder.imgContainer.addView(image)
            } else {
                image.setImageResource(R.drawable.tags_pbulic_booking)
                viewHolder.imgContainer.addView(image)
            }
        }
        // The first and last items get an extra outer margin
        val layoutParams = viewHolder.viewImageinfo.layoutParams as ConstraintLayout.LayoutParams
        // Both margins are reset because a recycled holder may keep the margin of its old
        // position; a single-item list gets only the left margin.
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        if (getPosition(viewHolder) == 0) {
            layoutParams.leftMargin = DensityUtils.dp2px(activity, 5f)
        } else if (getPosition(viewHolder) == adapter.itemCount - 1) {
            layoutParams.rightMargin = DensityUtils.dp2px(activity, 5f)
        }
        viewHolder.viewImageinfo.layoutParams = layoutParams

        viewHolder.itemView.setOnClickListener { view: View? ->
            onItemClick?.let {
                it(title)
            }
            if (data.isbaidu != 1) {
                // A subscribe record is saved only for a logged-in user with no existing record
                // for this game id and user id.
                if (UserManager.getInstance().isLogin() && AppUtils.querySubscribe(data.id, UserManager.getInstance().getUser().www_uid) == null) {
                    AppUtils.saveSubscribe(data.id, UserManager.getInstance().getUser().www_uid, data.is_booking)
                }
                // These shared application fields are set before the detail screen opens.
                MyApplication.isFrame = data.is_frame
                if (!TextUtils.isEmpty(data.apk_pkg)) {
                    MyApplication.frame_isInstall_PKG = data.apk_pkg
                }
                // A booking_game of 0 sends an empty string and any other value sends "subscribe";
                // is_booking is passed as text.
                AppNavigator.openGameDetail(activity, data.id, if (data.booking_game == 0) "" else "subscribe", "" + data.is_booking, data.up_style)
            } else {
                AppNavigator.openBaiduGame(activity, data.id, data.game_type)
            }
        }
    }

    inner class GameTimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvTime: TextView

        val tvGameName: TextView

        val imgIcon: CircleImageView

        val imgContainer: RelativeLayout

        val viewImageinfo: View

        val tvContent: TextView

        init {

            tvTime = view.findViewById(R.id.tv_time)
            tvGameName = view.findViewById(R.id.tv_gamename)
            imgIcon = view.findViewById(R.id.img_icon)
            imgContainer = view.findViewById(R.id.imgcontainer)
            viewImageinfo = view.findViewById(R.id.view_imageinfo)
            tvContent = view.findViewById(R.id.tv_content)

        }
    }
}

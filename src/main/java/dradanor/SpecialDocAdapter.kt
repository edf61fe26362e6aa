/*
 * Shows CustomDocBean entries as an icon with coloured text and, on tap, routes to a destination
 * chosen by the entry's jump_type. onBindViewHolder fills the holder's binding and wires the click
 * to openDocument. openDocument reads its targets from the entry's conf object and either calls
 * AppNavigator or starts an intent through the stored activity.
 */
package dradanor

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taltario.up7723.R
import com.taltario.up7723.apps.AppNavigator
import com.taltario.up7723.apps.ImageLoader
import com.taltario.up7723.apps.LogUtil
import com.taltario.up7723.game.bean.SearchSpecialBean.CustomDocBean
import com.taltario.up7723.game.bean.SearchSpecialBean.CustomDocConfBean
import me.drakeet.multitype.ItemViewBinder

class SpecialDocAdapter(activity: Activity) :
    ItemViewBinder<CustomDocBean, SpecialDocAdapter.SpecialDocViewHolder>() {
    var activity: Activity = activity

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SpecialDocViewHolder {
        val binding: ItemSpecialDocumentBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_special_document, parent, false)
        return SpecialDocViewHolder(
            binding
        )
    }

    private fun openDocument(docBean: CustomDocBean, docConfBean: CustomDocConfBean) {
        // Cases 1 and 5 open a game detail page, 2 a web page, 3 an external viewer for the url, 4
        // a thread, and 6 a collection or gift page; any other value ignores the tap.
        when (docBean.jump_type) {
            1 -> {
                // For example, booking_game 1 opens the page with type subscribe, and any other
                // value passes a null type.
                val type = if (docConfBean.booking_game == 1) "subscribe" else null
                AppNavigator.openGameDetail(activity, "${docConfBean.game_id}", type, 0)
            }

            2 -> AppNavigator.openWebPage(activity, docBean.content, docConfBean.url, "")
            3 -> activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(docConfBean.url)
                )
            )

            4 -> AppNavigator.openThreadDetail(
                activity,
                docConfBean.tid.toString(),
                docConfBean.fid.toString(),
                false,
                0
            )

            5 -> AppNavigator.openGameDetail(activity, docConfBean.game_id.toString(), "game_strategy", 0)
            // Only this case catches exceptions, logging them; a gtype other than 1 or 2 does
            // nothing.
            6 -> try {
                if (1 == docConfBean.gtype) {
                    AppNavigator.openCollection(activity, docConfBean.game_id.toString(), 0)
                } else if (2 == docConfBean.gtype) {
                    AppNavigator.openGameDetail(activity, docConfBean.game_id.toString(), "libao", 0)
                }
            } catch (e: Exception) {
                LogUtil.logException(e)
            }

            else -> {}
        }
    }

    override fun onBindViewHolder(vh: SpecialDocViewHolder, docBean: CustomDocBean) {
        vh.binding.contentText.text = docBean.content
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse, so
        // color_value must hold a valid colour string.
        vh.binding.contentText.setTextColor(Color.parseColor(docBean.color_value))
        ImageLoader.with(activity).load(docBean.icon).into(vh.binding.iconImage)
        vh.binding.itemLayout.setOnClickListener { view -> openDocument(docBean, docBean.conf) }
    }

    class SpecialDocViewHolder : RecyclerView.ViewHolder {
        lateinit var binding: ItemSpecialDocumentBinding

        constructor(documentBinding: ItemSpecialDocumentBinding) : super(documentBinding.root) {
            this.binding = documentBinding
        }

        /**
         * This constructor leaves binding uninitialized, and reading it from such a holder throws
         * UninitializedPropertyAccessException.
         */
        constructor(itemView: View) : super(itemView)
    }
}

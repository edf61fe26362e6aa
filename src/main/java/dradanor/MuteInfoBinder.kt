/*
 * Renders each MuteInfoBean as a row in a multitype RecyclerView list. onCreateViewHolder inflates
 * the item_moderator_ban_days data-binding layout into a holder. onBindViewHolder pushes the bean
 * into that binding and reports row taps to the MuteClickListener with the bean's id.
 */
package dradanor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taltario.up7723.R
import com.taltario.up7723.user.bean.MuteInfoBean
import me.drakeet.multitype.ItemViewBinder

class MuteInfoBinder(
    var activity: Activity,
    var click: MuteClickListener
) : ItemViewBinder<MuteInfoBean, MuteInfoBinder.MuteInfoViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MuteInfoViewHolder {
        val binding: ItemModeratorBanDaysBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_moderator_ban_days, parent, false)
        return MuteInfoViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: MuteInfoViewHolder, bean: MuteInfoBean) {
        viewHolder.dataBinding!!.setBean(bean)
        // The listener is replaced on every bind, so a recycled row reports the id of the bean it
        // currently shows.
        viewHolder.dataBinding!!.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                click.onMuteItemClick(bean.id)
            }
        })
        // Applies the new bean to the views immediately instead of waiting for the next frame.
        viewHolder.dataBinding!!.executePendingBindings()
    }

    class MuteInfoViewHolder : RecyclerView.ViewHolder {
        var dataBinding: ItemModeratorBanDaysBinding? = null

        constructor(binding: ItemModeratorBanDaysBinding) : super(binding.root) {
            this.dataBinding = binding
        }

        constructor(itemView: View) : super(itemView) {}
    }

    interface MuteClickListener {
        fun onMuteItemClick(id: Int)
    }
}

/*
 * Renders MuteBanInfoBean rows for a MultiType list through data binding and reports taps to the
 * owning screen. onCreateViewHolder inflates the item layout and wraps its binding in a holder.
 * onBindViewHolder then pushes the bean into that binding, attaches a click listener that carries
 * the bean id, and flushes the binding.
 */
package dradanor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taltario.up7723.R
import com.taltario.up7723.user.bean.MuteBanInfoBean
import me.drakeet.multitype.ItemViewBinder

class MuteBanNoteAdapter(activity: Activity, click: OnBanNoteClickListener) :
    ItemViewBinder<MuteBanInfoBean, MuteBanNoteAdapter.MuteBanViewHolder>() {
    var activity: Activity = activity
    var click: OnBanNoteClickListener = click

    /**
     * The listener receives only the tapped bean's id, not the bean itself.
     */
    interface OnBanNoteClickListener {
        fun onItemClick(id: Int)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MuteBanViewHolder {
        val binding: ItemModeratorBanNoteBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_moderator_ban_note, parent, false)
        return MuteBanViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: MuteBanViewHolder, bean: MuteBanInfoBean) {
        viewHolder.binding!!.setBean(bean)
        viewHolder.binding!!.getRoot().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                click!!.onItemClick(bean.id)
            }
        })
        // Applies the bean immediately instead of on the next frame, so a recycled row does not
        // briefly show the previous item's values.
        viewHolder.binding!!.executePendingBindings()
    }

    class MuteBanViewHolder : RecyclerView.ViewHolder {
        var binding: ItemModeratorBanNoteBinding? = null

        constructor(binding: ItemModeratorBanNoteBinding) : super(binding.root) {
            this.binding = binding
        }

        /**
         * Holders built this way keep a null binding, but onBindViewHolder requires one.
         */
        constructor(itemView: View) : super(itemView) {}
    }
}

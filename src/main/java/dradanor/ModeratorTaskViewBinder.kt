/*
 * Shows each ModeratorTaskBean as a RecyclerView row through a MultiType ItemViewBinder.
 * onCreateViewHolder inflates item_applymoderator and wraps its binding in a holder.
 * onBindViewHolder gives the binding the bean and the one ModeratorViewModel the binder holds, so
 * every row shares that view model.
 */
package dradanor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.taltario.up7723.R
import com.taltario.up7723.user.bean.ModeratorTaskBean
import me.drakeet.multitype.ItemViewBinder

class ModeratorTaskViewBinder(activity: Activity, viewmodel: ModeratorViewModel):
    ItemViewBinder<ModeratorTaskBean, ModeratorTaskViewBinder.ModeratorTaskViewHolder>() {
    var activity: Activity
    var viewmodel: ModeratorViewModel
    init {
        this.activity = activity
        this.viewmodel = viewmodel
    }




    protected override fun onBindViewHolder(viewHolder: ModeratorTaskViewHolder, bean: ModeratorTaskBean) {
        viewHolder.moderatorBinding!!.setBean(bean)
        viewHolder.moderatorBinding!!.setViewmodel(viewmodel)

        // Fake bold is applied through the paint, so the title looks bold without a bold typeface.
        // It is set before executePendingBindings flushes the new values.
        viewHolder.moderatorBinding!!.tvTitle.paint.isFakeBoldText=true

        // Flushing now stops a recycled row from showing the previous bean for a frame.
        viewHolder.moderatorBinding!!.executePendingBindings()
    }

    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ModeratorTaskViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.item_applymoderator,
            parent,
            false
        )
        // R.layout.item_applymoderator must generate ItemApplymoderatorBinding, or this cast
        // throws ClassCastException.
        return ModeratorTaskViewHolder(binding as ItemApplymoderatorBinding)
    }


    /**
     * Only the binding constructor sets moderatorBinding; a holder built from a bare View would
     * make onBindViewHolder's !! throw.
     */
    class ModeratorTaskViewHolder : RecyclerView.ViewHolder {
        var moderatorBinding: ItemApplymoderatorBinding? = null

        constructor(binding: ItemApplymoderatorBinding) : super(binding.getRoot()) {
            this.moderatorBinding = binding
        }

        constructor(itemView: View) : super(itemView)
    }

}

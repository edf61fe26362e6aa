/*
 * Renders the footer row of a search result section. A bean flagged as divider-only hides the
 * "查看更多" text; otherwise the text shows the section title, and a click passes the view and that
 * title to the listener given at construction. The holder caches only that one TextView.
 */
package dradanor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.game.bean.LookUpMoreBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 分区的底部：“查看更多”，或只有分隔条
 */
public class LookUpMoreViewBinder extends ItemViewBinder<LookUpMoreBean, LookUpMoreViewBinder.ViewHolder> {
    /**
     * Receives every "查看更多" click and is called without a null check, so a binder that will show
     * non-divider rows needs a non-null listener.
     */
    private final OnLookMoreListener listener;

    public LookUpMoreViewBinder(OnLookMoreListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_look_more, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LookUpMoreBean item) {
        if (item.isOnlyDivider()) {
            holder.more.setVisibility(View.GONE);
            // Holders are recycled, so the listener has to be cleared here; a holder that last
            // showed a clickable footer would otherwise keep its old click on a hidden view.
            holder.more.setOnClickListener(null);
        } else {
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setText("查看更多" + item.getTitle());
            holder.more.setOnClickListener(v -> listener.onLookMore(v, item.getTitle()));
        }
    }

    public interface OnLookMoreListener {
        void onLookMore(View view, String title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView more;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.item_search_look_more_text);
        }
    }
}

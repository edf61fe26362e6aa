/*
 * Binds a section title row in a multitype list from a TitleNumBean. The holder looks up the title
 * and count views once, and each bind sets both texts and then shows or hides the count.
 */
package dradanor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.classic.bean.TitleNumBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 分区标题，右边是数量文字（没有时不显示）
 */
public class TitleNumViewBinder extends ItemViewBinder<TitleNumBean, TitleNumViewBinder.ViewHolder> {
    private final Activity activity;

    public TitleNumViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_title_num, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TitleNumBean item) {
        holder.title.setText(item.getTitle());
        holder.num.setText(item.getNum());
        // TextUtils.isEmpty counts both null and "" as empty, so a missing count collapses the
        // view with GONE. A recycled holder is made VISIBLE again when the next item has a count.
        holder.num.setVisibility(TextUtils.isEmpty(item.getNum()) ? View.GONE : View.VISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, num;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_search_title_num_title);
            num = itemView.findViewById(R.id.item_search_title_num_num);
        }
    }
}

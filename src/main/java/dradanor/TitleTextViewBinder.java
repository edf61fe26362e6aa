/*
 * Binds a plain String as a section title in a multitype list. The item itself is the text, so no
 * bean class is involved. The holder looks up its one TextView once, and each bind only sets that
 * text.
 */
package dradanor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 只有文字的分区标题
 */
public class TitleTextViewBinder extends ItemViewBinder<String, TitleTextViewBinder.ViewHolder> {
    private final Activity activity;

    public TitleTextViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        // Nothing else on the row depends on the item, so rebinding a recycled holder only
        // replaces the text.
        holder.title.setText(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_search_title_text);
        }
    }
}

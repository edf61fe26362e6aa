/*
 * Binds a plain string into one text row of a multitype list; the root view of the row layout is
 * itself the TextView that receives the text.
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
 * 加速插件说明的一行
 */
public class PluginIntroViewBinder extends ItemViewBinder<String, PluginIntroViewBinder.ViewHolder> {
    private final Activity activity;

    public PluginIntroViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates through the activity rather than the inflater passed in, so the row takes the
        // activity's context and theme.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_detail_tab_text, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String text) {
        ((TextView) holder.itemView).setText(text);
    }

    /**
     * The holder keeps no fields; binding casts itemView directly, so the root of
     * item_detail_tab_text must be a TextView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows the list's footer row for a FootBean and picks what is visible from its load type and load
 * result. Type 1 switches between separate loading, no-data and network-failure blocks. Type 2
 * reuses one text and progress image. Type 3 hides the row. In the failure state a click puts the
 * row back in its loading look and then calls FootListener.onRetry.
 */
package dradanor;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.classic.bean.FootBean;

import me.drakeet.multitype.ItemViewBinder;

public class FootAdapter extends ItemViewBinder<FootBean,
        FootAdapter.FootViewHolder> {
    private FootListener listener;

    public FootAdapter(FootListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected FootViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.general_footview, parent, false);
        return new FootViewHolder(view, listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull FootViewHolder holder, @NonNull FootBean footBean) {
        holder.bind(footBean);
    }
    static class FootViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout loadingResult;

        private final TextView loadingText;
        private final ImageView progressBar;

        private final View loadingContent;
        private final LinearLayout noDataContent;
        private final LinearLayout netFailedContent;
        private final TextView netFailedRefresh;
        private final TextView netFailedContacts;

        private final FootAdapter.FootListener retryListener;

        public FootViewHolder(@NonNull View itemView, FootAdapter.FootListener listener) {
            super(itemView);
            retryListener = listener;

            // The row starts hidden and appears only once bind sees load type 1 or 2; any other
            // type leaves the last visibility unchanged.
            itemView.setVisibility(View.GONE);

            loadingText = itemView.findViewById(R.id.textView2);
            progressBar = itemView.findViewById(R.id.progressBar);

            loadingResult = itemView.findViewById(R.id.footview_loading_result);
            loadingContent = itemView.findViewById(R.id.footview_loading_content);
            noDataContent = itemView.findViewById(R.id.footview_nodata_content);

            netFailedRefresh = itemView.findViewById(R.id.footview_netFailed_text_refresh);
            netFailedContacts = itemView.findViewById(R.id.footview_netFailed_contacts);
            netFailedContent = itemView.findViewById(R.id.footview_netFailed_content);

            // The frame animation is started once per holder, so it keeps running across binds
            // while the image is only hidden or shown.
            if (progressBar.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable frameAnim = (AnimationDrawable) progressBar.getBackground();
                frameAnim.start();
            }
        }

        public void bind(FootBean item) {
            // Load type 1 shows exactly one of the three blocks. For result 1 loadingContent is
            // hidden too, and a result outside 1 to 3 leaves the blocks as the previous bind set
            // them.
            if (item.getLoadType() == 1) {
                itemView.setVisibility(View.VISIBLE);
                if (item.getLoadResult() == 1) {//正在加载
                    loadingResult.setVisibility(View.VISIBLE);

                    noDataContent.setVisibility(View.GONE);
                    netFailedContent.setVisibility(View.GONE);

                    loadingContent.setVisibility(View.GONE);
                } else if (item.getLoadResult() == 2) {//加载失败

                    loadingResult.setVisibility(View.GONE);

                    noDataContent.setVisibility(View.GONE);
                    netFailedContent.setVisibility(View.VISIBLE);

                    loadingContent.setVisibility(View.GONE);

                    // This listener stays on the view after a later bind to another state. So at
                    // click time it checks that a listener exists and that the captured bean still
                    // reports result 2 before it shows loadingContent and retries.
                    netFailedRefresh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (retryListener != null && item.getLoadResult() == 2) {
                                loadingContent.setVisibility(View.VISIBLE);
                                netFailedContent.setVisibility(View.GONE);

                                retryListener.onRetry();
                            }

                        }
                    });
                } else if (item.getLoadResult() == 3) {//空
                    loadingResult.setVisibility(View.GONE);

                    noDataContent.setVisibility(View.VISIBLE);
                    netFailedContent.setVisibility(View.GONE);

                    loadingContent.setVisibility(View.GONE);
                }
            } else if (item.getLoadType() == 2) {//带文本和图片的加载情况
                // Type 2 always uses the loadingResult block; only the progress image and the text
                // change with the result.
                itemView.setVisibility(View.VISIBLE);
                loadingResult.setVisibility(View.VISIBLE);
                noDataContent.setVisibility(View.GONE);
                netFailedContent.setVisibility(View.GONE);
                if (item.getLoadResult() == 1) {//正在加载

                    progressBar.setVisibility(View.VISIBLE);

                    loadingText.setText("正在加载");
                } else if (item.getLoadResult() == 2) {//加载失败

                    progressBar.setVisibility(View.GONE);

                    loadingText.setText("加载失败，点击重新加载！");
                    // As above, a listener left over from an earlier bind is guarded by the result
                    // 2 check. A click switches the text back to the loading message before
                    // onRetry.
                    loadingText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (retryListener != null && item.getLoadResult() == 2) {
                                progressBar.setVisibility(View.VISIBLE);
                                loadingText.setText("正在加载");

                                retryListener.onRetry();
                            }

                        }
                    });
                } else if (item.getLoadResult() == 3) {//空

                    progressBar.setVisibility(View.GONE);

                    loadingText.setText("没有啦~ ");
                }
            }else if (item.getLoadType() == 3){
                itemView.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Called only from the two failure click handlers, after the row has switched to its loading
     * look.
     */
    public interface FootListener {
        void onRetry();
    }
}

/*
 * Adapts View.OnClickListener to a callback that also receives a source id fixed at construction.
 * One callback can then serve many views and tell them apart by that id.
 */
package dradanor;

import android.view.View;

/**
 * 列表项的点击：把被点的视图连同来源编号交给绑定
 */
public final class ClickHandler implements View.OnClickListener {
    final ItemClickCallback mCallback;
    final int mSourceId;

    public ClickHandler(ItemClickCallback callback, int sourceId) {
        mCallback = callback;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mCallback.onClick(mSourceId, view);
    }

    public interface ItemClickCallback {
        void onClick(int sourceId, View view);
    }
}

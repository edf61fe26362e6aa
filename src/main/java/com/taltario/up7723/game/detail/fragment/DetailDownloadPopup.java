/*
 * Builds a full-width popup menu from a layout and sends every item tap through one click handler.
 * The constructor wires each id in ITEM_IDS and the cancel button to this object. It also hides
 * the customer-service row when hasKefu is false and sets the favourite label from isShoucang.
 * onClick closes the popup first, then reports the tapped item's index in ITEM_IDS to the
 * listener.
 */
package com.taltario.up7723.game.detail.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltario.up7723.R;

/**
 * 详情页右上角“更多”弹出的菜单：分享、复制链接、收藏、客服、反馈；点一项后关闭并交给 listener
 */
public class DetailDownloadPopup implements View.OnClickListener {

    public interface OnMenuClickListener {
        void onMenuClick(View v, int position);
    }

    /**
     * The order of this array fixes the positions passed to onMenuClick: 0 QQ share, 1 WeChat, 2
     * WeChat moments, 3 copy link, 4 favourite, 5 customer service, 6 feedback.
     */
    private static final int[] ITEM_IDS = {R.id.subject_share_qq, R.id.subject_share_wx, R.id.subject_share_wx_zone,
            R.id.subject_copy_url, R.id.shoucangLayout, R.id.kefuLayout, R.id.feedbackLayout};
    private final OnMenuClickListener listener;
    private final PopupWindow popupWindow;

    /**
     * @param type       菜单样式，2 为游戏详情
     * @param hasKefu    有客服时显示客服项
     * @param isShoucang 1 为已收藏
     * @param isFollow   1 为已关注
     */
    public DetailDownloadPopup(Activity activity, int type, boolean hasKefu, int isShoucang, int isFollow, OnMenuClickListener listener) {
        View root = LayoutInflater.from(activity).inflate(R.layout.popup_detail_more, null);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, together with outside-touchable, lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        this.listener = listener;
        for (int id : ITEM_IDS) {
            root.findViewById(id).setOnClickListener(this);
        }
        // Cancel is not in ITEM_IDS, so tapping it only dismisses the popup and never reaches the
        // listener.
        root.findViewById(R.id.popup_cancel).setOnClickListener(this);
        root.findViewById(R.id.kefuLayout).setVisibility(hasKefu ? View.VISIBLE : View.GONE);
        ((TextView) root.findViewById(R.id.shoucangLayout)).setText(isShoucang == 1 ? "取消收藏" : "收藏");
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the listener runs, so any tap closes the menu even when
        // listener is null; the loop then matches the view id against ITEM_IDS to find the
        // position.
        dismiss();
        for (int i = 0; i < ITEM_IDS.length; i++) {
            if (ITEM_IDS[i] == v.getId() && listener != null) {
                listener.onMenuClick(v, i);
            }
        }
    }
}

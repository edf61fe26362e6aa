/*
 * Full-width popup that lists a game's vouchers as one text row each, with a close button; calling
 * setData again rebuilds the list.
 */
package com.taltario.up7723.quan;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.bean.GameDetailVoucherBean;

import java.util.List;

/**
 * 游戏详情的代金券弹窗：列出可领取的代金券
 */
public class VoucherPopup extends PopupWindow {
    private final Activity activity;
    private final LinearLayout listLayout;

    public VoucherPopup(Activity activity) {
        // The final true makes the popup focusable, so it receives key events such as back while
        // shown.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_voucher, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // A transparent background drawable means only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        listLayout = getContentView().findViewById(R.id.voucher_list);
        getContentView().findViewById(R.id.voucher_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<GameDetailVoucherBean> vouchers) {
        // Clearing first keeps repeated calls from stacking rows, and a null list leaves the popup
        // empty.
        listLayout.removeAllViews();
        if (vouchers == null) {
            return;
        }
        for (GameDetailVoucherBean voucher : vouchers) {
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_detail_tab_text, listLayout, false);
            // For example, money 5, title "A", condition "满50可用" and is_get 1 give "￥5  A（满50可用）
            // 已领取"; any other is_get value omits the suffix.
            row.setText("￥" + voucher.getMoney() + "  " + voucher.getTitle() + "（" + voucher.getCondition() + "）" + (voucher.getIs_get() == 1 ? "  已领取" : ""));
            listLayout.addView(row);
        }
    }
}

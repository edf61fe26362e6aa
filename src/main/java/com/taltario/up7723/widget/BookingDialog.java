/*
 * Dialog that fills itself from a GameDialogBean. onCreate reads data once and adds one TextView
 * per booking game, so setData must come before the dialog is first shown. Tapping a row dismisses
 * the dialog and opens that game's detail page through the constructor's activity; the close
 * button only dismisses.
 */
package com.taltario.up7723.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.bean.GameDialogBean;
import com.taltario.up7723.game.bean.GameInfoBean;

/**
 * 新游预约弹窗：列出可预约的游戏，点一项打开它的详情
 */
public class BookingDialog extends Dialog {
    private final Activity activity;
    private GameDialogBean data;

    public BookingDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    public void setData(GameDialogBean data) {
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_booking_game);
        LinearLayout list = findViewById(R.id.booking_game_list);
        // Null data or a null game list leaves the list empty, and the close button still works.
        if (data != null && data.getBooking_game() != null) {
            for (final GameInfoBean game : data.getBooking_game()) {
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_booking_game, list, false);
                item.setText(game.getSimple_name());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first, then navigation uses the stored activity,
                        // not the dialog's context.
                        dismiss();
                        AppNavigator.openGameDetail(activity, game.getId(), 0);
                    }
                });
                list.addView(item);
            }
        }
        findViewById(R.id.booking_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

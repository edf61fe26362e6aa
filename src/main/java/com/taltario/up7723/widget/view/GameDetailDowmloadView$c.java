package com.taltario.up7723.widget.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.taltario.up7723.apps.g0;
import com.taltario.up7723.apps.p1;
import com.taltario.up7723.apps.x;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.user.l;

/**
 * Booking click handler; it holds references to the detail data and activity passed in when the
 * listener is built.
 */
class GameDetailDowmloadView$c implements View.OnClickListener {
    final /* synthetic */ GameDetailDowmloadView this$0;
    final /* synthetic */ GameDetailStaticData val$staticData;
    final /* synthetic */ Activity val$activity;

    GameDetailDowmloadView$c(GameDetailDowmloadView this$0, GameDetailStaticData gameDetailStaticData, Activity activity) {
        this.this$0 = this$0;
        this.val$staticData = gameDetailStaticData;
        this.val$activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // A linked booking game takes priority; otherwise book this game (login required)
        if (this.val$staticData != null && this.val$staticData.getExtend_booking_info() != null && !TextUtils.isEmpty(this.val$staticData.getExtend_booking_info().getExtend_booking_game_id() + "") && this.val$staticData.getExtend_booking_info().getExtend_booking_game_id() != 0) {
            // Only a nonzero linked id reaches here. A zero id falls through to booking this game.
            x.R(this.val$activity, this.val$staticData.getExtend_booking_info().getExtend_booking_game_id() + "", 0);
        } else if (!l.o().i()) {
            // No booking is attempted on this click when not logged in.
            x.h3(this.val$activity);
        } else {
            GameInfoBean gameInfoBean = g0.s(this.val$staticData);
            // The same bean goes to the callback, so its result refers to this booked game.
            p1.j(this.val$activity, gameInfoBean, 1, new GameDetailDowmloadView$c$a(this, gameInfoBean));
        }
    }
}

/*
 * Handles a click on the game detail download view by choosing among three outcomes, checked in
 * order. If the static data carries an extended booking game with a nonzero id, that game's detail
 * page opens. Otherwise a logged-out user is sent to login. A logged-in user books this game from
 * a bean built from the static data.
 */
package com.taltario.up7723.widget.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.GameBookingUtils;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.user.UserManager;

class GameDetailDowmloadView$c implements View.OnClickListener {
    final /* synthetic */ GameDetailDowmloadView this$0;
    final /* synthetic */ GameDetailStaticData val$staticData;
    final /* synthetic */ Activity val$activity;

    /**
     * Keeps the outer view, the static data and the activity that every branch of the click uses.
     */
    GameDetailDowmloadView$c(GameDetailDowmloadView this$0, GameDetailStaticData gameDetailStaticData, Activity activity) {
        this.this$0 = this$0;
        this.val$staticData = gameDetailStaticData;
        this.val$activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // A linked booking game takes priority; otherwise book this game (login required)
        if (this.val$staticData != null && this.val$staticData.getExtend_booking_info() != null && !TextUtils.isEmpty(this.val$staticData.getExtend_booking_info().getExtend_booking_game_id() + "") && this.val$staticData.getExtend_booking_info().getExtend_booking_game_id() != 0) {
            AppNavigator.openGameDetail(this.val$activity, this.val$staticData.getExtend_booking_info().getExtend_booking_game_id() + "", 0);
        } else if (!UserManager.getInstance().isLogin()) {
            AppNavigator.openLogin(this.val$activity);
        } else {
            // The same bean goes both to the booking call and to its callback, which also gets
            // this listener.
            GameInfoBean gameInfoBean = AppUtils.toGameInfoBean(this.val$staticData);
            GameBookingUtils.book(this.val$activity, gameInfoBean, 1, new GameDetailDowmloadView$c$a(this, gameInfoBean));
        }
    }
}

/*
 * Booking callback that passes the request outcome on: success calls onBooked and failure calls
 * onBookFailed with the message, both reached through this$1.this$0.
 */
package com.taltario.up7723.widget.view;

import com.taltario.up7723.apps.GameBookingUtils;
import com.taltario.up7723.game.bean.GameInfoBean;

/**
 * Result of the booking request started by GameDetailDowmloadView$c.
 */
class GameDetailDowmloadView$c$a implements GameBookingUtils.BookingCallback {
    final GameDetailDowmloadView$c this$1;
    final GameInfoBean val$gameInfoBean;

    GameDetailDowmloadView$c$a(GameDetailDowmloadView$c this$1, GameInfoBean gameInfoBean) {
        this.this$1 = this$1;
        this.val$gameInfoBean = gameInfoBean;
    }

    @Override
    public void onSuccess(int isBooking) {
        this.this$1.this$0.onBooked();
    }

    @Override
    public void onFail(String msg) {
        // onBookFailed hands the message unchanged to ToastUtil.show.
        this.this$1.this$0.onBookFailed(msg);
    }
}

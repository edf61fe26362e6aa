/*
 * A Runnable that swaps the dialog's prize layout for its after-receive layout.
 */
package minigame.raffle.dialog;

import android.view.View;

/**
 * 领奖之后：奖品页换成“返回 / 再来一次”
 */
public class ReceiveFollowUpTask implements Runnable {
    public final RaffleSuccessDialog dialog;

    public ReceiveFollowUpTask(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // INVISIBLE, unlike GONE, keeps the prize layout's space in its parent while it is hidden.
        dialog.prizeLayout.setVisibility(View.INVISIBLE);
        dialog.afterReceiveLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * A dialog click listener that dismisses whichever DialogInterface reported the click, whatever
 * button which names.
 */
package minigame.raffle.dialog;

import android.content.DialogInterface;

/**
 * 关闭确认里点了取消：只关掉确认框，中奖弹窗留着
 */
public class CloseCancelListener implements DialogInterface.OnClickListener {
    public final RaffleSuccessDialog dialog;

    public CloseCancelListener(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

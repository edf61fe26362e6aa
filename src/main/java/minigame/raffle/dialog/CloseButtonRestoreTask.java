/*
 * A Runnable that makes the raffle dialog's close button clickable again when it runs; it keeps
 * the dialog and the button it was built with.
 */
package minigame.raffle.dialog;

import android.widget.ImageView;

/**
 * 关闭按钮重新可点
 */
public class CloseButtonRestoreTask implements Runnable {
    public final RaffleSuccessDialog dialog;
    public final ImageView closeButton;

    public CloseButtonRestoreTask(RaffleSuccessDialog dialog, ImageView closeButton) {
        this.dialog = dialog;
        this.closeButton = closeButton;
    }

    @Override
    public void run() {
        closeButton.setClickable(true);
    }
}

/*
 * A Runnable that disables the dialog's receive button so it cannot be pressed again.
 */
package minigame.raffle.dialog;

/**
 * 领奖开始：领取按钮不可再点
 */
public class ReceiveStartTask implements Runnable {
    public final RaffleSuccessDialog dialog;

    public ReceiveStartTask(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.receiveButton.setEnabled(false);
    }
}

/*
 * Holds only the callback interface for the actions of the mini-game raffle prize dialog.
 */
package dradanor;

/**
 * 小游戏抽奖
 */
public class RaffleManager {

    /**
     * 中奖弹窗的操作
     */
    public interface RaffleCallback {
        /**
         * 领取奖品；打开了领奖页返回 true
         */
        boolean onPrizeReceive();

        void onClose();

        void onCloseCertain();

        void onGoBack();

        void onAgain();
    }
}

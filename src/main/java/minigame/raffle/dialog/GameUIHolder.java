/*
 * Two plain holders: GameUIHolder keeps an Owner, and Owner keeps a GameUIProxy, each fixed at
 * construction.
 */
package minigame.raffle.dialog;

import com.tencent.qqmini.minigame.ui.GameUIProxy;

/**
 * 持有小游戏界面的一方（owner）和它的界面代理
 */
public class GameUIHolder {
    public final Owner owner;

    public GameUIHolder(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public final GameUIProxy uiProxy;

        public Owner(GameUIProxy uiProxy) {
            this.uiProxy = uiProxy;
        }
    }
}

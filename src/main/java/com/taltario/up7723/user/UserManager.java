/*
 * Process-wide singleton, created eagerly, that holds the logged-in UserBean and two fetched
 * config beans. Login state comes only from whether a user is set, so setUser(null) logs out. The
 * fields are plain references set and read through getters and setters.
 */
package com.taltario.up7723.user;

import com.taltario.up7723.bean.GameGimBean;
import com.taltario.up7723.main.bean.GcmBean;
import com.taltario.up7723.user.bean.UserBean;

/**
 * 当前登录的用户；登录由外部账号服务完成，未登录时为 null
 */
public class UserManager {
    private static final UserManager instance = new UserManager();
    private UserBean user;
    private GcmBean gcmBean;
    private GameGimBean gameGimBean;

    public static UserManager getInstance() {
        return instance;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * True exactly when the last setUser call passed a non-null bean. Check it before calling
     * getUser(), as MineCreatedHejiActivity does.
     */
    public boolean isLogin() {
        return user != null;
    }

    /**
     * 游戏角标配置
     */
    public GcmBean getGcmBean() {
        return gcmBean;
    }

    public void setGcmBean(GcmBean gcmBean) {
        this.gcmBean = gcmBean;
    }

    /**
     * 免密安装引导配置
     */
    public GameGimBean getGameGimBean() {
        return gameGimBean;
    }

    public void setGameGimBean(GameGimBean gameGimBean) {
        this.gameGimBean = gameGimBean;
    }
}

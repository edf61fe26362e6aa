/*
 * Defines the six in-game menu entries as constants, each with a title, an icon and a selected
 * flag. The private constructor means no other instances can be created. Because the constants are
 * shared, setSelect on one changes how that entry appears in every list that holds it.
 */
package com.taltario.up7723.game.emulator.bean;

import com.taltario.up7723.R;

/**
 * 游戏内菜单的一项，每项是一个共享的常量
 */
public class LemuroidFuncListBean {
    public static final LemuroidFuncListBean RESTART = new LemuroidFuncListBean("重新开始", R.drawable.ic_lemuroid_func_restart);
    public static final LemuroidFuncListBean SCREENSHOT = new LemuroidFuncListBean("截图", R.drawable.ic_lemuroid_func_screenshot);
    public static final LemuroidFuncListBean VOICE = new LemuroidFuncListBean("声音", R.drawable.ic_lemuroid_func_voice);
    public static final LemuroidFuncListBean SHOCK = new LemuroidFuncListBean("震动", R.drawable.ic_lemuroid_func_shock);
    public static final LemuroidFuncListBean EDIT = new LemuroidFuncListBean("编辑键位", R.drawable.ic_lemuroid_func_edit);
    public static final LemuroidFuncListBean ARCHIVE = new LemuroidFuncListBean("存档", R.drawable.ic_lemuroid_func_archive);

    private final String title;
    private final int iconRes;
    /**
     * The only mutable field; FuncItemBinder shows it as the selected state of the cell and its
     * icon.
     */
    private boolean select;

    private LemuroidFuncListBean(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

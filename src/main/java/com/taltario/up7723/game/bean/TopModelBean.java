/*
 * One top-of-home shortcut entry; itemClick opens the game's detail page from whichever view was
 * tapped.
 */
package com.taltario.up7723.game.bean;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

import com.taltario.up7723.apps.AppNavigator;

/**
 * 首页顶部的金刚区入口：图标、名称，点开对应的游戏
 */
public class TopModelBean {
    public String name;
    public String icon;
    public String game_id;

    public void itemClick(View view) {
        Context context = view.getContext();
        // A view's context may be a wrapper around the activity, so base contexts are unwrapped
        // until an Activity or a non-wrapper context turns up.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Nothing happens when no Activity is found or game_id is empty.
        if (context instanceof Activity && !TextUtils.isEmpty(game_id)) {
            AppNavigator.openGameDetail((Activity) context, game_id, 0);
        }
    }
}

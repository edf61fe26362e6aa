/*
 * Base activity that sets up the window, swipe-back and EventBus registration in onCreate and
 * undoes them in onDestroy. It reports page and session stats to MobclickAgent on resume and
 * pause. It carries the current UserBean across recreation through onSaveInstanceState and
 * onCreate. A family of helpers runs single fragment transactions on the support FragmentManager,
 * each committed with commitAllowingStateLoss. As a main-thread EventBus subscriber, it receives
 * GameDownloadModel events and either creates a GameOpenDialog, when this activity is on top, or
 * adds the game to the dialog it already shows.
 */
package com.taltario.up7723.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dradanor.ToastUtil;

import com.umeng.analytics.MobclickAgent;
import com.taltario.up7723.AppManager;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.apps.FilterGameUtils;
import com.taltario.up7723.apps.GameRecordUtils;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.dao.http.download.RecentGameModelBean;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.detail.DetailGameActivity;
import com.taltario.up7723.game.uptalk.UpTalkDetailActivity;
import com.taltario.up7723.gameplugin64.GamePlugin64WaitActivity;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.main.activity.SplashActivity;
import com.taltario.up7723.ui.ActivityStyler;
import com.taltario.up7723.ui.dialog.CommonDialog;
import com.taltario.up7723.ui.dialog.GameOpenDialog;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;
import com.taltario.up7723.user.personalcenter.MinePersonalCenterActivity;

import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("InflateParams")
public class UmBaseFragmentActivity extends BaseFixActivity implements PermissionUtils.EmulatorStateListener {

    /**
     * Taken in onCreate after super.onCreate; every fragment helper below depends on it, so none
     * may run before onCreate.
     */
    private FragmentManager fragmentManager;
    protected Activity activity;
    protected boolean dataLoaded;
    /**
     * Dialog for game-open events; it is replaced once it is no longer showing and dismissed in
     * onDestroy.
     */
    GameOpenDialog selectDialog;
    protected int pageIndex = 1;
    protected int pageSize = 20;

    private String pageName;

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first because the instanceof checks below and later callbacks go through this field;
        // it is cleared at the end of onDestroy.
        activity = this;
        pageName = getClass().getSimpleName();
        // Window features must be requested before content is set, hence before super.onCreate and
        // any setContentView in subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 19 and 20 only the translucent status flag applies; on 21 and later the next
        // block clears it again and instead draws a transparent status bar over a layout that
        // extends beneath it.
        if (shouldUseImmersiveStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (shouldUseImmersiveStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(0xFF111111);
        }
        // A splash screen that opts out of immersive mode gets its status bar styled by
        // ActivityStyler instead.
        if (!shouldUseImmersiveStatusBar() && activity instanceof SplashActivity) {
            ActivityStyler.setStatusBarStyle(this, false, true, -1);
        }
        super.onCreate(savedInstanceState);
        // Restores the user saved by onSaveInstanceState under the key user, so UserManager has it
        // again after the activity is recreated.
        if (savedInstanceState != null) {
            UserBean userBean = (UserBean) savedInstanceState.getSerializable("user");
            if (userBean != null)
                UserManager.getInstance().setUser(userBean);
        }
        fragmentManager = getSupportFragmentManager();
        getActionBar();
        // Only detail and personal-center screens are registered with GameRecordUtils; onDestroy
        // removes them using the same check.
        if (activity instanceof DetailGameActivity || activity instanceof MinePersonalCenterActivity) {
            GameRecordUtils.addActivity(activity);
            GameRecordUtils.checkActivities();
        }
        // Swipe-back is enabled for every screen, from the left edge only, with a 25 dp touch
        // strip converted to pixels for this display.
        setSwipeBackEnable(true);
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(
                SwipeBackLayout.EDGE_LEFT);
        swipeBackLayout.setEdgeSize(DensityUtils.dp2px(activity, 25f));
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onScrollOverThreshold() {
                // Hides the soft keyboard once the swipe has passed its threshold.
                AppUtils.hideKeyboard(activity);
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
            }
        });
        // EventBus accepts this registration because showSelectDialog carries @Subscribe; every
        // instance stays registered until onDestroy.
        registerEventBus();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subclasses return false to keep the default status bar; the splash case in onCreate depends
     * on that.
     */
    protected boolean shouldUseImmersiveStatusBar() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both page and session tracking run for every activity built on this class.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Cleanup that needs the activity field runs first, since the field is nulled at the end;
        // an open select dialog is dismissed before the window goes away.
        HttpClient.cancelRequests(activity);
        if (activity instanceof DetailGameActivity || activity instanceof MinePersonalCenterActivity)
            GameRecordUtils.removeActivity(activity);
        if (selectDialog != null && selectDialog.isShowing())
            selectDialog.dismiss();
        super.onDestroy();
        // After the framework teardown, the content tree is stripped of backgrounds and image
        // drawables.
        View decorView = getWindow().getDecorView();
        View contentView = decorView.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup)
            clearViewBackgrounds((ViewGroup) contentView);
        unregisterEventBus();
        activity = null;
    }


    /**
     * Walks children from the last index down, so removing a leaf at index i does not shift the
     * children still to be visited. ViewGroups lose their background and are recursed into but
     * stay attached. Other views lose their background and any ImageView drawable, and are
     * removed. With children [LinearLayout, ImageView], the ImageView at index 1 is cleared and
     * removed, then the LinearLayout at index 0 is cleared and walked.
     */
    private void clearViewBackgrounds(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            View view = parent.getChildAt(i);
            if (view instanceof ViewGroup) {
                view.setBackground(null);
                clearViewBackgrounds((ViewGroup) view);
            } else {
                if (view != null) {
                    view.setBackground(null);
                }
                if (view instanceof ImageView)
                    ((ImageView) view).setImageDrawable(null);
                parent.removeView(view);
            }
        }

    }

    /**
     * Routes results to PermissionUtils with this activity as both context and listener, before
     * the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //回调的方法
        PermissionUtils.handlePermissionsResult(this, requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        //如果需要知道有哪个权限被拒绝了，需要自己去实现
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        //如果需要知道有哪个权限被允许了，需要自己去实现
    }

    /**
     * 替换Fragment布局
     */
    public void replaceFragment(@IdRes int id, Fragment fragment, String tag) {
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a change may
        // be lost if the activity is restored; every helper here commits this way.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(id, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 移除Fragment
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 替换Fragment布局并添加到返回栈
     */
    public void replaceFragmentToBackStack(View containerView,
                                           Fragment fragment, String tag) {
        // The container must have an id that is present in this activity's layout, since the
        // transaction refers to it only by that id.
        int containerViewId = containerView.getId();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(containerViewId, fragment, tag);
        // The back-stack entry is unnamed, so back navigation can pop it but it cannot be popped
        // by name.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * 添加Fragment
     */
    public void addFragment(View containerView, Fragment fragment) {
        int containerViewId = containerView.getId();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerViewId, fragment);
        ft.commitAllowingStateLoss();
    }

    public void addFragmentWithAnim(View containerView, Fragment fragment, int enter, int exit) {
        int containerViewId = containerView.getId();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Custom animations apply only to operations added after setCustomAnimations, so the call
        // must precede add.
        ft.setCustomAnimations(enter, exit);
        ft.add(containerViewId, fragment);
        ft.commitAllowingStateLoss();
    }

    public void addFragmentWithTag(View containerView, Fragment fragment, String tag) {
        int containerViewId = containerView.getId();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerViewId, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    public void addFragmentWithTagAnim(View containerView, Fragment fragment, String tag, int enter, int exit) {
        int containerViewId = containerView.getId();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(enter, exit);
        ft.add(containerViewId, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * 添加Fragment，remove为true时先移除同tag的Fragment
     */
    public void addUniqueFragment(View containerView, Fragment fragment, String tag, boolean remove) {
        // Removal and addition are separate commits, queued in that order; with remove false, an
        // existing fragment with the same tag stays alongside the new one.
        if (remove) {
            Fragment fragmet1 = findFragmentByTag(tag);
            if (fragmet1 != null) {
                removeFragment(fragmet1);
            }
        }
        int containerViewId = containerView.getId();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerViewId, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    public void addUniqueFragmentWithAnim(View containerView, Fragment fragment, String tag, boolean remove, int enter, int exit) {
        if (remove) {
            Fragment fragmet1 = findFragmentByTag(tag);
            if (fragmet1 != null) {
                removeFragment(fragmet1);
            }
        }
        int containerViewId = containerView.getId();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(enter, exit);
        ft.add(containerViewId, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    public void addFragmentToBackStack(View containerView, Fragment fragment, String tag) {
        int containerViewId = containerView.getId();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerViewId, fragment, tag);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

    }

    public void hideFragment(String tag) {
        // Nothing happens when no fragment has that tag, including one whose add has not executed
        // yet, because commits run asynchronously.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void hideFragmentWithAnim(String tag, int enter, int exit) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Set before hide so the animations cover that operation.
            ft.setCustomAnimations(enter, exit);
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    protected int getColorById(int id) {
        return getResources().getColor(id);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the current user under the key that onCreate reads back; nothing is written when
        // UserManager has no user.
        super.onSaveInstanceState(outState);
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null)
            outState.putSerializable("user", userBean);
    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    protected void filterGameList(List<GameInfoBean> list) {
        FilterGameUtils.Companion.getInstance().filterGames(list, getPageName());
    }

    protected void filterRecentGames(List<RecentGameModelBean> list) {
        FilterGameUtils.Companion.getInstance().filterRecentGames(list, getPageName());
    }

    /**
     * Unlike the fragment bases, toast failures here are logged through LogUtil rather than
     * silently dropped.
     */
    protected void showResToast(int resId) {
        try {
            ToastUtil.showRes(resId);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    protected void showTextToast(String msg) {
        try {
            ToastUtil.showText(msg);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    protected void showResToastQuiet(int resId) {
        try {
            ToastUtil.showRes(resId);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    protected void showTextToastQuiet(String msg) {
        try {
            ToastUtil.showText(msg);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Runs on the main thread in each registered activity for every GameDownloadModel posted to
     * the default EventBus; only the instance that is the top activity creates a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSelectDialog(GameDownloadModel infoBean) {
        //打开32位修改器游戏不弹窗
        if (infoBean.getCpu_arch() == 1 && "380".equals(infoBean.getExtr14()) && infoBean.getBlackboxdownload() == 1) {
            LogUtil.log("umbase 32位，修改器游戏，框架内启动，不弹窗:" + infoBean.getSimple_name());
            return;
        }
        Activity topActivity = AppManager.getInstance().getTopActivity();
        // Stops when there is no top activity or this activity has already been destroyed.
        if (topActivity == null || activity == null)
            return;
        String id = infoBean.getGameId();
        // With no dialog yet, one is created only when this activity is on top and is not a
        // GamePlugin64WaitActivity.
        if (selectDialog == null) {
            if (activity != null && activity == topActivity && !(topActivity instanceof GamePlugin64WaitActivity)) {
                // On detail and up-talk pages, the event is ignored when its game id equals
                // MyApplication.topGameId, which must not be null here.
                if (topActivity instanceof DetailGameActivity || topActivity instanceof UpTalkDetailActivity) {
                    if (!MyApplication.topGameId.equals(id)) {
                        selectDialog = CommonDialog.createGameOpenDialog(activity, infoBean);
                        selectDialog.show();
                    }
                } else {
                    selectDialog = CommonDialog.createGameOpenDialog(activity, infoBean);
                    selectDialog.show();
                }
            }
        } else { //此时dialog不为空，而且可能已经在显示
            // While a dialog is showing, further games are added to it instead of opening a second
            // dialog, with the same topGameId filter on detail and up-talk pages; this branch does
            // not check which activity is on top.
            if (selectDialog.isShowing()) {
                if (topActivity instanceof DetailGameActivity || topActivity instanceof UpTalkDetailActivity) {
                    if (!MyApplication.topGameId.equals(id))
                        selectDialog.addMoreGame(infoBean);
                } else {
                    selectDialog.addMoreGame(infoBean);
                }
            } else {
                // A dismissed dialog is dropped, and a new one is built for this event if this
                // activity is still on top. For example, game A opens a dialog, game B arrives
                // while it shows and is added to it, and game C after dismissal gets a fresh
                // dialog.
                if (selectDialog != null && !selectDialog.isShowing() && activity != null) {
                    selectDialog = null;
                    if (activity != null && activity == topActivity) {
                        if (topActivity instanceof DetailGameActivity || topActivity instanceof UpTalkDetailActivity) {
                            if (!MyApplication.topGameId.equals(id)) {
                                selectDialog = CommonDialog.createGameOpenDialog(activity, infoBean);
                                selectDialog.show();
                            }
                        } else {
                            selectDialog = CommonDialog.createGameOpenDialog(activity, infoBean);
                            selectDialog.show();
                        }
                    }
                }
            }
        }
    }


}

/*
 * Fragment base that drives loading, visibility hooks and analytics from setUserVisibleHint. The
 * first time the page becomes visible, it arms a pending load. tryLoadData, called from there and
 * from onActivityCreated, runs onLazyLoad once both calls have happened, in either order. Later
 * visibility changes, and resumes or pauses while the hint is true, are reported through
 * onVisibilityResume, onVisibilityPause and onHiddenFirstTime. Page start and end go to
 * MobclickAgent under the class's simple name, and permission results go to PermissionUtils as in
 * BaseFragment.
 */
package com.taltario.up7723.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dradanor.FragmentViewHelper;
import dradanor.ToastUtil;

import com.umeng.analytics.MobclickAgent;
import com.taltario.up7723.apps.FilterGameUtils;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.dao.http.download.RecentGameModelBean;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.user.bean.MinePersonalCenterBean;

import java.util.List;

public class LazyLoadFragment extends Fragment implements PermissionUtils.EmulatorStateListener {
    public static final String DYNAMIC_DATA_KEY = "dynamicData";
    public static final String STATIC_DATA_KEY = "staticData";
    protected Activity activity;
    protected boolean skipPageStat;
    protected int pageIndex = 1;//上拉刷新或者下拉加载列表分页页码数
    protected int pageSize = 20;//一页多少条数据
    /**
     * Mirrors the last hint seen by setUserVisibleHint and starts false, while getUserVisibleHint
     * defaults to true; the stats in onResume and onPause read this field, and the visibility
     * hooks there read the hint.
     */
    public boolean userVisible;
    protected String pageName;
    /**
     * Makes the first onResume skip onVisibilityResume.
     */
    private boolean skipFirstResume = true;
    /**
     * Set on first visibility and cleared when onLazyLoad runs, so the load happens at most once
     * per instance.
     */
    private boolean pendingLazyLoad;
    /**
     * Becomes true on the first tryLoadData call, which cannot load yet; the load runs only on a
     * later call.
     */
    private boolean attached;
    private boolean firstVisibility = true;//判断生命周期resume
    private boolean firstHide = true;//判断生命周期pause
    protected boolean unusedFlag;
    public MinePersonalCenterBean personalCenterData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Repeated hints are ignored, and since userVisible starts false, an initial
        // setUserVisibleHint(false) changes nothing and fires no hook.
        if (userVisible == isVisibleToUser)
            return;
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Only the first transition to visible arms the lazy load; every later one calls
            // onVisibilityResume instead.
            if (firstVisibility) {
                pendingLazyLoad = true;
                firstVisibility = false;
                tryLoadData();
            } else {
                onVisibilityResume();
            }
        } else {
            // The first transition from visible to hidden calls onHiddenFirstTime rather than
            // onVisibilityPause.
            if (firstHide) {
                firstHide = false;
                onHiddenFirstTime();
            } else {
                onVisibilityPause();
            }
        }
        // Stats follow each visibility change, but are skipped when onCreate has not yet set
        // pageName or skipPageStat is true.
        if (!TextUtils.isEmpty(pageName) && !skipPageStat) {
            if (isVisibleToUser)
                MobclickAgent.onPageStart(pageName);
            else
                MobclickAgent.onPageEnd(pageName);
        }

    }

    /**
     * Needs two calls before it loads. If setUserVisibleHint(true) comes first, that call only
     * sets attached, and onActivityCreated then loads. If onActivityCreated comes first, it sets
     * attached, and the later visibility call loads. Synchronized so both flags are read and
     * changed together.
     */
    public synchronized void tryLoadData() {
        if (!attached || !pendingLazyLoad) {
            attached = true;
            return;
        }
        pendingLazyLoad = false;
        onLazyLoad();
    }

    /**
     * 在从未显示过的Fragment里实现数据的加载（异步也可）
     */
    public void onLazyLoad() {

    }

    public void onVisibilityResume() {

    }

    public void onVisibilityPause() {

    }

    public void onHiddenFirstTime() {

    }

    /**
     * 用于刷新数据
     *
     * @param autoRefresh 是否正在重刷新
     */
    public void onDataRefresh(boolean autoRefresh) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page only if it was started as visible, matching the check in onResume.
        if (userVisible && !skipPageStat)
            MobclickAgent.onPageEnd(pageName);
        // Unlike setUserVisibleHint, this reports every pause while the hint is true, not only the
        // ones after the first.
        if (getUserVisibleHint()) {
            onVisibilityPause();
        }
    }


    /**
     * Forwards to PermissionUtils with the host activity, which is null after onDetach, and this
     * fragment as listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //此处对返回的权限信息进行处理
        PermissionUtils.handlePermissionsResult(activity, requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (userVisible && !skipPageStat)
            MobclickAgent.onPageStart(pageName);
        // The stats above still run on the first resume; only the onVisibilityResume callback is
        // skipped.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onVisibilityResume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two calls that tryLoadData needs before onLazyLoad can run.
        tryLoadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentViewHelper.Companion.onViewCreated(view, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    protected void filterGameList(List<GameInfoBean> list) {
        FilterGameUtils.Companion.getInstance().filterGames(list, getPageName());
    }

    protected void filterGameListWithTag(List<GameInfoBean> list, String tag) {
        // The label joins tag and page name with a space, so tag "hot" on a fragment class
        // HomeFragment gives "hot HomeFragment".
        FilterGameUtils.Companion.getInstance().filterGames(list, tag + " " + getPageName());
    }

    protected void filterRecentGames(List<RecentGameModelBean> list) {
        FilterGameUtils.Companion.getInstance().filterRecentGames(list, getPageName());
    }

    protected void showResToast(int resId) {
        // Exceptions from ToastUtil are swallowed here and in the other toast helpers.
        try {
            ToastUtil.showRes(resId);
        } catch (Exception e) {

        }
    }

    protected void showTextToast(String msg) {
        try {
            ToastUtil.showText(msg);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    protected void showResToastQuiet(int resId) {
        try {
            ToastUtil.showRes(resId);
        } catch (Exception e) {

        }
    }

    protected void showTextToastQuiet(String msg) {
        try {
            ToastUtil.showText(msg);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    public void onExtrasReceived(Bundle extras) {

    }

}

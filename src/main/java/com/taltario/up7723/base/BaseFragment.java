/*
 * Base fragment that reports page start and end to MobclickAgent under the subclass's simple class
 * name. It keeps a reference to the host Activity between attach and detach, and routes permission
 * results to PermissionUtils with itself as the listener. Subclasses override the empty permission
 * and onExtrasReceived hooks. They use the protected helpers to run FilterGameUtils over game
 * lists and to show toasts without letting ToastUtil exceptions escape.
 */
package com.taltario.up7723.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

import java.util.List;

public class BaseFragment extends Fragment implements PermissionUtils.EmulatorStateListener {
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window; subclasses must
     * check it before use.
     */
    protected Activity activity;
    protected int pageSize = 20;
    protected int pageIndex = 1;
    protected boolean skipPageStat;
    /**
     * When true, onResume skips onPageStart, while onPause still calls onPageEnd.
     */
    protected boolean skipPageStatOnResume;
    protected static final int REQUEST_CODE = 0x1306;

    private String pageName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stats calls use this field, while the filter helpers call getPageName, so overriding
        // getPageName changes only the filter label.
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!skipPageStatOnResume)
            MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hands the result to PermissionUtils with the current activity, which is null once detached,
     * and this fragment as listener, before the default handling runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //此处对返回的权限信息进行处理
        PermissionUtils.handlePermissionsResult(activity, requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets FragmentViewHelper act on every subclass's view once it exists; subclasses
        // overriding onViewCreated must call super to keep this.
        FragmentViewHelper.Companion.onViewCreated(view, this);
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    protected void filterGameList(List<GameInfoBean> list) {
        // A null list is ignored; otherwise the list goes to the FilterGameUtils singleton
        // together with this page's class name.
        if (list == null)
            return;
        FilterGameUtils.Companion.getInstance().filterGames(list, getPageName());
    }

    protected void filterRecentGames(List<RecentGameModelBean> list) {
        if (list == null)
            return;
        FilterGameUtils.Companion.getInstance().filterRecentGames(list, getPageName());
    }

    protected void showResToast(int resId) {
        // Any exception from ToastUtil is swallowed, so a failed toast never interrupts the
        // caller; the other toast helpers below behave the same way.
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

    public void onExtrasReceived(Bundle extras) {

    }

}

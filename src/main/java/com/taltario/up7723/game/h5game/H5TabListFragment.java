/*
 * Loads a paged list for a tab. Page 1 builds a new adapter and replaces the list, each later page
 * is appended when the list auto-loads, and a page shorter than pageSize ends the list. Subclasses
 * supply the endpoint, extra request fields, the Gson list type and the adapter. request sets page
 * and list_rows before calling putParams, so a subclass can override either. The login state from
 * the last full load is kept so that onResume can reload lists that depend on the signed-in user.
 */
package com.taltario.up7723.game.h5game;

import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.base.ListViewRefreshFragment;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.user.UserManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页签里的分页列表：第一页替换列表，滑到底加载下一页，不满一页即到底
 */
public abstract class H5TabListFragment<T> extends ListViewRefreshFragment {
    /**
     * Replaced on every successful first page and set to null when the first page is empty, so
     * later pages always append to the newest first page's adapter.
     */
    protected BaseListAdapter<T, ?> adapter;
    private boolean loaded;
    /**
     * Login state captured when the last first-page load started; onResume compares against it.
     */
    private boolean loadedLogin;

    protected abstract String api();

    protected abstract void putParams(Map<String, Object> params);

    protected abstract Type listType();

    protected abstract BaseListAdapter<T, ?> createAdapter();

    /**
     * 列表随登录用户变化时返回 true：回到页面时登录状态变了就重新加载
     */
    protected boolean followsSignIn() {
        return false;
    }

    @Override
    protected void loadData() {
        loaded = true;
        loadedLogin = UserManager.getInstance().isLogin();
        request(1);
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    protected void onLoadMore() {
        // pageIndex moves only in onSuccess, so after a failed page the next auto-load asks for
        // the same page number again.
        request(pageIndex + 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a first load has happened and the login state has changed; loadData
        // records the new state, so the next resume does not reload again.
        if (followsSignIn() && loaded && loadedLogin != UserManager.getInstance().isLogin()) {
            setLoadingState(true);
            loadData();
        }
    }

    private void request(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("list_rows", pageSize);
        putParams(params);
        HttpClient.request(activity, api(), params, new JsonCallback<List<T>>(activity, listType()) {
            @Override
            public void onSuccess(List<T> response, int id) {
                if (page == 1) {
                    adapter = createAdapter();
                    setAdapter(adapter);
                    adapter.replaceAll(response);
                    setLoadingState(false);
                } else {
                    adapter.addItems(response);
                }
                pageIndex = page;
                // With pageSize 20, a page of 20 rows arms auto-load again, while a page of 7
                // marks the end.
                if (response.size() < pageSize) {
                    markEnd();
                } else {
                    startAutoLoad();
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                // A failed first page shows the retry state, and onRetry starts again from page 1;
                // a failed later page re-arms auto-load so the same page is retried.
                if (page == 1) {
                    setNetFailedState(true);
                } else {
                    startAutoLoad();
                }
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                if (page == 1) {
                    adapter = null;
                    showNoData();
                } else {
                    markEnd();
                }
            }
        });
    }
}

/*
 * Builds list content with pull-to-refresh and a reply bar on top of BaseLoadingFragment.
 * createContentView inflates the layout, keeps the list, refresh container, reply controls and
 * publish button, and routes the reply button to onReplyClick. bindViews then takes the refresh
 * view from its container, applies the stored mode, turns on auto load-more, and forwards refresh,
 * load-more and end-reached swipes to overridable hooks. The remaining methods let subclasses set
 * the adapter, add headers and finish or end the refresh view's states.
 */
package com.taltario.up7723.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.widget.view.refreshview.AdoveView;
import com.taltario.up7723.widget.view.refreshview.VRefreshParent;

public abstract class ListViewRefreshFragment extends BaseLoadingFragment {
    private ListView listView;
    private AdoveView refreshView;
    private BaseAdapter adapter;
    private VRefreshParent refreshParent;
    /**
     * Used until setMode2 changes it; bindViews applies whatever value is stored when the content
     * view is built.
     */
    private AdoveView.Mode refreshMode = AdoveView.Mode.NONE_END;
    private EditText replyEdit;
    private Button replyButton;
    private LinearLayout replyLayout;
    public Button publishButton;

    public void onReplyClick(View v) {

    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View co=inflater.inflate(R.layout.fragment_listview_refresh, null);
        listView=(ListView)co.findViewById(R.id.fragment_listview);
        refreshParent=(VRefreshParent)co.findViewById(R.id.fragment_listview_swipe);
        replyLayout = (LinearLayout) co.findViewById(R.id.all_reply_layout);
        this.replyEdit = ((EditText) co.findViewById(R.id.reply_edit));
        this.replyButton =((Button) co.findViewById(R.id.all_reply_btn));
        replyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ListViewRefreshFragment.this.onReplyClick(v);
            }
        });
        publishButton = (Button) co.findViewById(R.id.forum_publish);
        bindViews(listView,refreshParent);
        return co;
    }

    protected void addListHeader(View v) {
        if(listView != null) {
            listView.addHeaderView(v);
        }
    }

    public EditText getReplyEdit() {
        return this.replyEdit;
    }

    public void onListReady() {

    }

    public void onListLoaded() {

    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored; any failure while attaching, such as the list not existing
        // before the content view is built, is logged and swallowed rather than thrown.
        if (adapter != null) {
            try {
                this.adapter = adapter;
                listView.setAdapter(adapter);
            }catch (Exception e){
                LogUtil.error("ListViewRefreshFragment","setAdapter Exception");
                e.printStackTrace();
            }

        }
    }

    /**
     * This and the other refreshView calls below need createContentView to have run, since
     * refreshView is set only in bindViews.
     */
    public void completeRefresh() {
        refreshView.finishRefresh();
    }

    /**
     * Ends any running load-more first, then flags the view to auto-load again.
     */
    public void startAutoLoad() {
        refreshView.finishLoadMore();
        refreshView.setFlag(AdoveView.Flag.AUTOLOAD);
    }

    /**
     * Overridable; a subclass that replaces it takes over wiring the swipe callbacks, which
     * otherwise reach onRefresh2, onLoadMore and onEndReached.
     */
    protected void bindViews(ListView listView, VRefreshParent refreshParent) {
        this.listView = listView;
        this.refreshParent = refreshParent;
        refreshView = refreshParent.getAdoveView();
        this.refreshView.setMode(refreshMode);
        this.refreshParent.getAdoveView().setAutoLoadMore(true);
        this.refreshParent.getAdoveView().setOnSwipeListener(new AdoveView.OnSwipeListener() {
            public void onRefresh() {
                ListViewRefreshFragment.this.onRefresh2();
            }

            public void onLoadMore() {
                ListViewRefreshFragment.this.onLoadMore();
            }

            public void onEndReached() {
                ListViewRefreshFragment.this.onEndReached();
            }
        });
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setFootVisibility(int visibility) {
        this.refreshView.setFootVisible(visibility);
    }

    public void setFootViewVisibility(int visibility) {
        refreshView.setFootVisible(visibility);
    }

    protected void onRefresh2() {

    }

    protected void onEndReached() {

    }

    protected void onLoadMore() {

    }

    public void markEnd() {
        refreshView.setFlag(AdoveView.Flag.END);
    }

    /**
     * Before the content view exists, the mode is only stored for bindViews; afterwards it is also
     * applied at once.
     */
    public void setMode2(AdoveView.Mode mode) {
        this.refreshMode = mode;
        if (refreshView != null) {
            refreshView.setMode(this.refreshMode);
        }
    }

    /**
     * Needs the content view, as replyLayout is set only in createContentView.
     */
    public void setReplyLayoutVisibility(int visibility) {
        replyLayout.setVisibility(visibility);
    }
}

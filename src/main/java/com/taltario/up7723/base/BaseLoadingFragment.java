/*
 * Shows a subclass's content inside a FrameLayout that also holds a DefaultLoadingView, and defers
 * loadData until the fragment is both resumed and visible. onCreateView builds the root from
 * createLoadingView and createContentView. The state setters then swap which of the two views
 * shows: loading, net-failed and no-data hide the content, while clearing loading or net-failed
 * hides the loading view and reveals the content. onResume and setUserVisibleHint share the
 * resumed, hintSet and userVisible2 flags to decide when loadIfNeeded may run, and loadIfNeeded
 * calls loadData only the first time it finds the fragment resumed.
 */
package com.taltario.up7723.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.taltario.up7723.R;
import com.taltario.up7723.widget.view.DefaultLoadingView;

public abstract class BaseLoadingFragment extends LazyLoadFragment {
    private DefaultLoadingView loadingView;
    private View contentView;
    private FrameLayout rootLayout;
    private LayoutInflater layoutInflater;
    /**
     * Set once loadIfNeeded has started loadData; this class never clears it, so later resumes or
     * visibility changes do not load again.
     */
    private boolean dataLoaded;
    /**
     * True once setUserVisibleHint has been called; until then onResume treats the fragment as
     * visible and loads.
     */
    private boolean hintSet;
    private boolean userVisible2;
    private boolean resumed;
    /**
     * Last value passed to setLoadingState, reapplied when onCreateView reuses the root.
     */
    private boolean loadingState;
    private boolean alwaysReload = true;
    private String cachedKey;

    /**
     * Uses the inflater kept by onCreateView, so it only works after that has run; the new content
     * view is added last and so drawn above the loading view.
     */
    public void attachContentView() {
        contentView = createContentView(layoutInflater);
        if (contentView != null) {
            rootLayout.addView(contentView);
        }
    }

    public View createLoadingView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_base_loading_layout, null);
        loadingView =  view.findViewById(R.id.fragment_base_defaultLoadingView);
        // Retry from the loading view switches it back to its loading display before asking the
        // subclass to reload.
        loadingView.setOnDefaultLoadingListener(new DefaultLoadingView.OnDefaultLoadingListener() {
            public void onRefresh() {
                BaseLoadingFragment.this.loadingView.setLoading();
                BaseLoadingFragment.this.onRetry();
            }
        });
        return view;
    }

    public void removeContentView() {
        rootLayout.removeView(contentView);
    }

    public abstract void onRetry();

    protected void setAlwaysReload(boolean isAgain) {
        alwaysReload = isAgain;
    }

    public void loadIfNeeded() {
        if (!resumed)
            return;
        // Shows the loading state before loadData, so the content stays hidden until the subclass
        // calls setLoadingState(false) or setNetFailedState(false).
        if(!dataLoaded){
            setLoadingState(true);
            loadData();
            dataLoaded = true;
        }
    }

    protected abstract void loadData();

    protected void setNetFailedState(boolean state) {
        if (state) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            if (loadingView != null) {
                loadingView.setNetFailed();
            }
        } else {
            if (loadingView != null) {
                loadingView.setVisible(View.GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setLoadingState(boolean state) {
        this.loadingState = state;
        if (state) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            if (loadingView != null) {
                loadingView.setLoading();
            }
        } else {
            if (loadingView != null) {
                loadingView.setVisible(View.GONE);
            }
            // The content fades in only when it was GONE, that is, when leaving a loading, failed
            // or no-data state; with no activity its visibility is left as it was.
            if (contentView != null && activity != null) {
                if (contentView.getVisibility() == View.GONE) {
                    contentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                }
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void showNoData() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (loadingView != null){
            loadingView.setNoData();
        }
    }

    protected void showNoDataImage(@DrawableRes int resid) {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (loadingView != null){
            loadingView.setNoDataImage(resid);
            loadingView.setNoData();
        }
    }

    /**
     * No content view by default; a null result leaves the root holding only the loading view.
     */
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // Reuse the existing root, detaching it from its previous parent
        if (rootLayout != null) {
            ViewParent parent  = rootLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootLayout);
            }
            // Reapplies the last loading state so the visibility of content and loading view
            // matches it again on the reused root.
            if (alwaysReload) {
                setLoadingState(loadingState);
            }
            return rootLayout;
        }
        rootLayout = new FrameLayout(activity);
        // A new FrameLayout has no layout params yet, so normally the else branch sets
        // MATCH_PARENT on both sides.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }else {
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The loading view is added first and the content second, so the content is drawn on top
        // when both are visible.
        View view = createLoadingView(inflater);
        if (view != null) {
            rootLayout.addView(view);
        }
        contentView = createContentView(inflater);
        if (this.contentView != null) {
            rootLayout.addView(this.contentView);
        }
        // Starts with the loading view hidden and the content shown; loadIfNeeded later switches
        // to the loading display.
        setNetFailedState(false);
        return this.rootLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
        // Loads when the last hint said visible or when no hint was ever given; if both hold,
        // dataLoaded stops the second call from loading again.
        if(userVisible2){
            loadIfNeeded();
        }
        if (!hintSet){
            loadIfNeeded();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        hintSet = true;
        userVisible2 = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when resumed and now visible; a hint that arrives before onResume is picked
        // up there through userVisible2.
        if (resumed && isVisibleToUser) {
            loadIfNeeded();
        }
    }
}

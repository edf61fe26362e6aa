/*
 * Empty placeholder page for the forum tab: newInstance takes no arguments, and onCreateView
 * returns a bare View with no content.
 */
package com.taltario.up7723.game.detail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;

import com.taltario.up7723.base.LazyLoadFragment;

/**
 * 详情页的“论坛”标签：点标签时详情页直接打开论坛版块，这一页本身为空
 */
public class BbsFragment extends LazyLoadFragment {

    public static BbsFragment newInstance() {
        return new BbsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}

/*
 * Sets up the thread detail screen: a ListView bound to a SubjectDetailAdapter over the subjects
 * list.
 */
package com.taltario.up7723.forum.versions3;

import android.os.Bundle;
import android.widget.ListView;

import com.taltario.up7723.R;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.forum.bean.SubjectDetailBean;

import java.util.ArrayList;
import java.util.List;

import dradanor.SubjectDetailAdapter;

/**
 * 论坛主题详情（"tid"、"fid"）：各楼由 SubjectDetailAdapter 显示。主题各楼的接口属于论坛部分，不在本项目里，
 * 页面打开时列表为空
 */
public class SubjectDetailActivity extends BaseFragmentActivity {
    /**
     * Created once and handed to the adapter; nothing in this class adds to it.
     */
    private final List<SubjectDetailBean> subjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);
        ListView listView = findViewById(R.id.subject_detail_list);
        listView.setAdapter(new SubjectDetailAdapter(this, subjects, 0, 0));
    }
}

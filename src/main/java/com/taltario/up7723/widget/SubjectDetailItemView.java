/*
 * Row view for a forum thread's detail page that shows author, message, at most the first voice
 * clip, and a vote button. bindData fills it from a SubjectDetailBean and wires the vote click
 * back to the adapter along with the row's position. The view is built in code and keeps the
 * adapter only for that call.
 */
package com.taltario.up7723.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.forum.bean.SubjectDetailBean;
import com.taltario.up7723.forum.bean.VoiceBean;
import com.taltario.up7723.forum.versions3.SubjectDetailActivity;

import java.util.ArrayList;

import dradanor.SubjectDetailAdapter;

/**
 * 主题详情的一楼：作者、内容、第一段语音，以及推荐（主题）或支持（回帖）按钮
 */
public class SubjectDetailItemView extends LinearLayout {
    /**
     * Used here only for the vote call made on click.
     */
    private final SubjectDetailAdapter adapter;
    private TextView authorText;
    private TextView messageText;
    private AudioView audioView;
    private TextView voteText;

    public SubjectDetailItemView(SubjectDetailAdapter adapter, SubjectDetailActivity activity) {
        super(activity);
        this.adapter = adapter;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.item_subject_detail, this);
        authorText = findViewById(R.id.subject_detail_author);
        messageText = findViewById(R.id.subject_detail_message);
        audioView = findViewById(R.id.subject_detail_audio);
        voteText = findViewById(R.id.subject_detail_vote);
    }

    public void setOnAudioListener(AudioView.OnAudioListener listener) {
        audioView.setOnAudioListener(listener);
    }

    public void bindData(final SubjectDetailBean bean, final int position) {
        authorText.setText(bean.getAuthor());
        messageText.setText(bean.getMessage());
        ArrayList<VoiceBean> voices = bean.getVoice();
        // Only the first voice is shown; a null or empty list hides the player and clears its
        // voice, so a view bound again does not keep the previous clip.
        if (voices != null && voices.size() > 0) {
            audioView.setVisibility(VISIBLE);
            audioView.setVoice(voices.get(0));
        } else {
            audioView.setVisibility(GONE);
            audioView.setVoice(null);
        }
        // An empty pid labels the button 推荐, any other pid 支持, followed by the count; pid "" with
        // recommend_add 5 gives "推荐 5".
        String name = "".equals(bean.getPid()) ? "推荐" : "支持";
        voteText.setText(name + " " + bean.getRecommend_add());
        // Selected marks a vote already cast when is_vote equals "1"; a null is_vote leaves it
        // unselected.
        voteText.setSelected("1".equals(bean.getIs_vote()));
        // The listener is replaced on every bind, so a click uses the current bean and position.
        voteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.vote(bean.getTid(), bean.getPid(), bean.getAuthorid(), position);
            }
        });
    }
}

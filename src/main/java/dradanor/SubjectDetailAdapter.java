/*
 * Renders forum subject entries from a caller-supplied list and sends support votes for them.
 * getView builds or reuses a SubjectDetailItemView and binds the entry at its position. vote posts
 * to the bbs endpoint and, on success, edits that same list in place before refreshing. A single
 * playingVoiceId field is shared by the audio listeners of every item view this adapter creates,
 * so starting one voice can reset the one that played before.
 */
package dradanor;

import android.view.View;
import android.view.ViewGroup;

import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.base.BaseContextAdapter;
import com.taltario.up7723.forum.bean.SubjectDetailBean;
import com.taltario.up7723.forum.bean.VoiceBean;
import com.taltario.up7723.forum.versions3.SubjectDetailActivity;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.DataResultBean;
import com.taltario.up7723.widget.AudioView;
import com.taltario.up7723.widget.SubjectDetailItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectDetailAdapter extends BaseContextAdapter {

    /**
     * Held by reference: changes the caller makes to the list show on the next refresh, and vote
     * writes its results back into it.
     */
    private List<SubjectDetailBean> subjects;
    private SubjectDetailActivity activity;
    public int isGame;
    public int isVoice;

    public SubjectDetailAdapter(SubjectDetailActivity mActivity, List<SubjectDetailBean> mList, int isgame, int isvoice) {
        super(mActivity);
        this.activity = mActivity;
        this.subjects = mList;
        this.isGame = isgame;
        this.isVoice = isvoice;

    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public SubjectDetailBean getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes when entries are inserted or removed
        // ahead of it.
        return position;
    }

    /**
     * Requires a logged-in user; otherwise the login screen opens and no request is sent.
     */
    public void vote(String tid, String pid, String authorid, final int position) {
        String mod = "";
        String cmd = "";
        if (!UserManager.getInstance().isLogin()) {
            AppNavigator.openLogin(activity);
            return;
        }
        // an empty pid recommends the thread itself, otherwise the post is supported
        if ("".equals(pid)) {
            mod = "recommend";
            cmd = "add";
        } else {
            // A null pid lands here as well, since "".equals(null) is false.
            mod = "postreview";
            cmd = "support";
        }
        String uid = UserManager.getInstance().getUser().getBbs_uid();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mod", "forum_misc");
        params.put("action", mod);
        params.put("do", cmd);
        params.put("tid", tid);
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("authorid", authorid);

        // The callback runs after the request returns, when the list may have shrunk, which is why
        // position is bounds-checked before use.
        HttpClient.post(activity, ServiceInterface.bbs_sa, params, new JsonCallback<DataResultBean>(activity, DataResultBean.class) {
            @Override
            public void onSuccess(DataResultBean t, int id) {
                if (t != null) {
                    if (position < subjects.size()) {
                        // t.data becomes the vote state. "1" adds one to the recommend count and
                        // shows a success message, and "0" subtracts one. Any other value only
                        // stores the state. Example: count 4 with data "1" becomes 5.
                        subjects.get(position).setIs_vote(t.data);
                        if ("1".equals(t.data)) {
                            showMessage("支持成功");
                            subjects.get(position).setRecommend_add(subjects.get(position).getRecommend_add() + 1);
                        } else if ("0".equals(t.data)) {
                            subjects.get(position).setRecommend_add(subjects.get(position).getRecommend_add() - 1);
                            showMessage("取消支持成功");
                        }
                    }
                    // The refresh happens for any non-null result, even when position no longer
                    // fits the list.
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onFaild(int errNo, String msg) {
                // Failure and no-data replies only show the server message and leave the entry
                // unchanged.
                showMessage(msg);
            }

            @Override
            public void onNoData(int status, String msg) {
                showMessage(msg);
            }
        });

    }

    /**
     * -1 means no voice has been started yet.
     */
    private int playingVoiceId = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubjectDetailItemView view = null;
        final SubjectDetailBean sbd = subjects.get(position);
        if (null == convertView) {
            view = new SubjectDetailItemView(this, activity);
            // The listener is attached only when a new view is built. Recycled views keep the
            // listener they were created with, and that listener reads the adapter's shared
            // fields.
            view.setOnAudioListener(new AudioView.OnAudioListener() {
                @Override
                public void onAudio(View v, int voiceId) {
                    // reset the previously playing voice when another one starts
                    if (playingVoiceId != -1 && playingVoiceId != voiceId) {
                        for (SubjectDetailBean data : subjects) {
                            ArrayList<VoiceBean> voiceBeans = data.getVoice();
                            if (voiceBeans != null && voiceBeans.size() > 0) {
                                // Only the first voice of each entry is compared. Example: voice 5
                                // is playing and voice 8 is tapped. The entry whose first voice
                                // has ID 5 is rewound to position 0 with status 0, then
                                // playingVoiceId becomes 8.
                                VoiceBean bean = voiceBeans.get(0);
                                if (playingVoiceId == bean.getID()) {
                                    bean.setCurrentPlayPosition(0);
                                    bean.setCurrentPlayStatus(0);
                                }
                            }
                        }
                    }
                    playingVoiceId = voiceId;
                }
            });
        } else {
            view = (SubjectDetailItemView) convertView;
        }
        // A null entry is not bound, so a reused view keeps what it showed before.
        if (sbd != null) {
            view.bindData(sbd, position);
        }

        return view;
    }


}

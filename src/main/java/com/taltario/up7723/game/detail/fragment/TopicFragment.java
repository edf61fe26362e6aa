/*
 * Lists the collections that include a game. After each successful or empty load, it tells an
 * optional HejiCallback whether the signed-in user created any of them and how many were listed.
 * onLazyLoad builds the request from the arguments, and loadItems then triggers onItemsLoaded.
 * setHejiCallback must be called before loading finishes for the report to reach the page.
 */
package com.taltario.up7723.game.detail.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 详情页的合集页：收录了该游戏的合集；载入后告诉详情页当前用户是否建过合集
 */
public class TopicFragment extends DetailTabListFragment<TopicFragment.Topic> {
    private HejiCallback hejiCallback;

    public interface HejiCallback {
        void createHeji();

        void onHejiStateLoaded(boolean isHeji, int datalist);

        void onTopicRefresh();
    }

    /**
     * 一个合集，uid 为创建者
     */
    public static class Topic {
        private String id;
        private String title;
        private String uid;
        private String nickname;
    }

    public static TopicFragment newInstance(String gameId, String name) {
        TopicFragment fragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setHejiCallback(HejiCallback hejiCallback) {
        this.hejiCallback = hejiCallback;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", getArguments().getString("gameId"));
        // 只看某个用户建的合集（我创建的合集页）
        if (getArguments().getString("uid") != null) {
            map.put("uid", getArguments().getString("uid"));
        }
        map.put("page", 1);
        // Only the first page is requested, so at most pageSize collections are checked for
        // ownership.
        map.put("list_rows", pageSize);
        loadItems(ServiceInterface.topic_gl, map, new TypeToken<ArrayList<Topic>>() {
        }.getType());
    }

    @Override
    protected void onItemsLoaded() {
        if (hejiCallback == null) {
            return;
        }
        // A user who is not signed in, or has a null uid, never counts as owner. One match is
        // enough: uid "42" matching the second of three topics reports true and 3.
        boolean mine = false;
        if (UserManager.getInstance().isLogin()) {
            String uid = UserManager.getInstance().getUser().getWww_uid();
            for (Topic topic : items) {
                mine |= uid != null && uid.equals(topic.uid);
            }
        }
        // A no-data response reports false and 0; a failed load reports nothing.
        hejiCallback.onHejiStateLoaded(mine, items.size());
    }

    @Override
    protected String emptyText() {
        return "还没有合集收录这款游戏";
    }

    @Override
    protected String rowText(Topic item) {
        return item.title + "  by " + item.nickname;
    }
}

/*
 * Comment tab built on DetailTabListFragment. onLazyLoad requests the game's first page of
 * comments and rowText formats each row. addComment, updateComment and removeComment edit the
 * shared items list in place, then redraw it with showItems.
 */
package com.taltario.up7723.game.detail.fragment;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.game.bean.DetailBaseCommentBean;
import com.taltario.up7723.http.utils.ServiceInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页的评论页：按游戏取评论列表，发表、回复或删除后由详情页更新
 */
public class CommentFragment extends DetailTabListFragment<DetailBaseCommentBean> {
    private String gameId;

    /**
     * Arguments travel in a Bundle so they survive fragment recreation; only gameId is read back
     * in this class.
     */
    public static CommentFragment newInstance(String gameId, String name, boolean isUp, String pkg, int bookingGame) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("name", name);
        bundle.putBoolean("isUp", isUp);
        bundle.putString("pkg", pkg);
        bundle.putInt("booking_game", bookingGame);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gameId stays null when the fragment was created without arguments.
        gameId = getArguments() == null ? null : getArguments().getString("gameId");
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", gameId);
        map.put("page", 1);
        map.put("list_rows", pageSize);
        // The anonymous TypeToken subclass keeps the ArrayList element type that erasure would
        // drop, so the response can be parsed into comment beans.
        loadItems(ServiceInterface.comment_gl, map, new TypeToken<ArrayList<DetailBaseCommentBean>>() {
        }.getType());
    }

    @Override
    protected String emptyText() {
        return "还没有评论，快来抢沙发吧~";
    }

    @Override
    protected String rowText(DetailBaseCommentBean item) {
        // Nickname A, content hi and 3 replies give "A：hi（3条回复）"; with 0 replies the count is left
        // off.
        String text = item.getNickname() + "：" + item.getContent();
        return item.getReply() > 0 ? text + "（" + item.getReply() + "条回复）" : text;
    }

    /**
     * 新发表的评论排在最前
     */
    public void addComment(DetailBaseCommentBean comment) {
        items.add(0, comment);
        showItems();
    }

    /**
     * 评论详情页返回后更新该条的回复数与赞、踩状态
     */
    public void updateComment(int position, int replyCount, String good, String bad, List replyData) {
        // An out-of-range position changes nothing and skips the redraw.
        if (position < 0 || position >= items.size()) {
            return;
        }
        DetailBaseCommentBean comment = items.get(position);
        comment.setReply(replyCount);
        comment.setGood(good);
        comment.setBad(bad);
        showItems();
    }

    public void removeComment(String id) {
        for (int i = 0; i < items.size(); i++) {
            // Only the first comment with a matching id is removed, and a null id matches none;
            // the list is redrawn either way.
            if (items.get(i).getId() != null && items.get(i).getId().equals(id)) {
                items.remove(i);
                break;
            }
        }
        showItems();
    }
}

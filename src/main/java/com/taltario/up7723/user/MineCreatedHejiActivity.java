/*
 * Hosts one TopicFragment in a FrameLayout built in code. The fragment gets the "gameid" intent
 * extra and, when a user is logged in, that user's www_uid under the "uid" argument.
 */
package com.taltario.up7723.user;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.game.detail.fragment.TopicFragment;

/**
 * 我为某个游戏创建的合集（extra "gameid"）
 */
public class MineCreatedHejiActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id so the replace transaction below can target it without a
        // layout file.
        container.setId(android.R.id.list);
        setContentView(container);
        setTitle("我创建的合集");
        TopicFragment fragment = TopicFragment.newInstance(getIntent().getStringExtra("gameid"), null);
        if (UserManager.getInstance().isLogin()) {
            // This runs after newInstance has built the arguments and before the commit. When no
            // one is logged in, no "uid" key is set.
            fragment.getArguments().putString("uid", UserManager.getInstance().getUser().getWww_uid());
        }
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.list, fragment).commit();
    }
}

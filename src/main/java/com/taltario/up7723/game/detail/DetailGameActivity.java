/*
 * Resolves a game id from the launching intent, then takes one of three paths. It reuses a detail
 * fragment already in the fragment manager, or shows passed-in static data at once, or fetches
 * static data from the server behind a loading view. showDetail adds GameDetailFragment2 under the
 * "detail" tag, and getDetailFragment finds it by that tag so back presses and activity results
 * reach it. The loading view's retry calls loadStaticData again.
 */
package com.taltario.up7723.game.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.base.BaseFragmentActivity;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.detail.fragment.GameDetailFragment2;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.widget.view.DefaultLoadingView;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏详情页：按传入的游戏（"game_id"、"id" 或 "data"）取详情静态数据，显示详情；
 * 已带 "staticData" 时直接显示。"from" 决定先显示的标签，"key" 为搜索词或预约状态
 */
public class DetailGameActivity extends BaseFragmentActivity {
    /**
     * Tag shared by showDetail and getDetailFragment; if it changed in only one of them, lookups
     * would return null.
     */
    private static final String TAG_DETAIL = "detail";
    private DefaultLoadingView loadingView;
    /**
     * Id of the game shown. It is non-empty after onCreate returns normally, and loadStaticData
     * sends it as game_id.
     */
    private String gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_game);
        loadingView = findViewById(R.id.detail_game_loading);
        Intent intent = getIntent();
        gameId = intent.getStringExtra(AppNavigator.EXTRA_GAME_ID);
        // The id is looked up in order: the game-id extra, then "id", then the serialized "data"
        // game. Each later source is tried only while the id is still empty.
        if (TextUtils.isEmpty(gameId)) {
            gameId = intent.getStringExtra("id");
        }
        GameInfoBean game = (GameInfoBean) intent.getSerializableExtra("data");
        if (TextUtils.isEmpty(gameId) && game != null) {
            gameId = game.getId();
        }
        GameDetailStaticData staticData = intent.getParcelableExtra("staticData");
        // Passed static data overrides any id found earlier, so the id always matches the data
        // shown.
        if (staticData != null) {
            gameId = staticData.getId();
        }
        // With no id from any source there is nothing to load, so the activity closes at once.
        if (TextUtils.isEmpty(gameId)) {
            finish();
            return;
        }
        // Stored in a static field of the application class, where it is shared app-wide.
        MyApplication.topGameId = gameId;
        // A fragment under the tag already exists when the fragment manager restored it after
        // recreation. Replacing it would discard its state, so only the loading view is hidden.
        if (getDetailFragment() != null) {
            loadingView.setVisible(View.GONE);
        } else if (staticData != null) {
            showDetail(staticData);
        } else {
            loadingView.setOnDefaultLoadingListener(new DefaultLoadingView.OnDefaultLoadingListener() {
                @Override
                public void onRefresh() {
                    loadStaticData();
                }
            });
            loadStaticData();
        }
    }

    private void loadStaticData() {
        loadingView.setLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", gameId);
        HttpClient.get(activity, ServiceInterface.game_gdi, params, new JsonCallback<GameDetailStaticData>(activity, GameDetailStaticData.class) {
            @Override
            public void onSuccess(GameDetailStaticData response, int id) {
                // The response can arrive after the user has left, and skipping it avoids a
                // fragment transaction on a finishing activity.
                if (!isFinishing()) {
                    showDetail(response);
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                // Shows the failed state; the retry listener set in onCreate can then reload.
                loadingView.setNetFailed();
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                loadingView.setNoData();
            }
        });
    }

    private void showDetail(GameDetailStaticData staticData) {
        loadingView.setVisible(View.GONE);
        Intent intent = getIntent();
        GameDetailFragment2 fragment = GameDetailFragment2.newInstance(staticData, intent.getStringExtra(AppNavigator.EXTRA_FROM), intent.getStringExtra(AppNavigator.EXTRA_KEY));
        // commitAllowingStateLoss lets the replace go through even if the response lands after
        // state was saved, though that transaction is then missing from the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.detail_game_container, fragment, TAG_DETAIL).commitAllowingStateLoss();
    }

    public GameDetailFragment2 getDetailFragment() {
        return (GameDetailFragment2) getSupportFragmentManager().findFragmentByTag(TAG_DETAIL);
    }

    @Override
    public void onBackPressed() {
        GameDetailFragment2 fragment = getDetailFragment();
        // The fragment gets the first chance to consume back; a true result stops the activity
        // from closing.
        if (fragment != null && fragment.onBackPressedInDetail()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 详情页经 AppNavigator 以本页发起的请求（评论、改昵称）结果交给详情
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameDetailFragment2 fragment = getDetailFragment();
        // The fragment is absent while static data is still loading, so results are dropped then.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

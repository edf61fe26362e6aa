/*
 * Shows the intro tab of a game detail screen, built from static and dynamic detail data passed in
 * the fragment arguments. onCreateView inflates the layout once and initViews wires every view.
 * refreshData then fills the sections from the static data; it can be reached from onLazyLoad,
 * onResume and onExtrasReceived, but the dataLoaded flag lets it run only once, and only after the
 * views exist. Separate HTTP requests load the news and same-game lists and show or hide their
 * sections by result, while the inner InfoAdapter renders the version, date and legal rows.
 * addNote lets a caller append a note later and decides again whether the note block should stay
 * visible.
 */
package com.taltario.up7723.game.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dradanor.GameDetailTagViewBinder;
import dradanor.PluginIntroViewBinder;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.FilterGameUtils;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.base.BaseListAdapter;
import com.taltario.up7723.base.LazyLoadFragment;
import com.taltario.up7723.bean.GameDetailSubTagBean;
import com.taltario.up7723.bean.GameDetailTagBean;
import com.taltario.up7723.bean.InfoBean;
import com.taltario.up7723.classic.MultiTypeAdapter;
import com.taltario.up7723.game.bean.GameDetailDynamicData;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.GameServiceBean;
import com.taltario.up7723.game.bean.GameStrategy;
import com.taltario.up7723.game.bean.KaifuBean;
import com.taltario.up7723.game.detail.adapter.NewsAdapter;
import com.taltario.up7723.game.detail.adapter.NoteAdapter;
import com.taltario.up7723.game.detail.adapter.RebateAdapter;
import com.taltario.up7723.game.detail.adapter.SameGameAdapter;
import com.taltario.up7723.game.detail.adapter.ScreenshotAdapter;
import com.taltario.up7723.game.detail.adapter.TagAdapter;
import com.taltario.up7723.http.utils.DeviceUtils;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.quan.LotteryLauncher;
import com.taltario.up7723.ui.custom.AutoLineView;
import com.taltario.up7723.ui.dialog.CommonDialog;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.view.ExpandableTextView3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameIntroFragment extends LazyLoadFragment implements View.OnClickListener {

    private GameDetailFragment2 pagerAdapter;
    /**
     * Read from the "staticData" argument in onCreate and never replaced; onCreateView reads its
     * id right away, so it must be non-null before the view is created.
     */
    private GameDetailStaticData staticData;
    /**
     * Starts from the "dynamicData" argument and is replaced whenever onExtrasReceived gets a
     * bundle; it is handed to the note adapter next to the static data.
     */
    private GameDetailDynamicData dynamicData;
    private RecyclerView screenshotRecyclerView; // 截图recyclerview
    private RecyclerView tagRecyclerView;
    private MultiTypeAdapter tagAdapter;
    private ExpandableTextView3 gameInfoText; // 顶部文章介绍
    private ExpandableTextView3 updateText;  // 更新
    private LinearLayout updateLayout;
    private ExpandableTextView3 crackListText; // 破解信息
    private View crackForumView; // 整个破解信息模块
    private AutoLineView tagLineView;                            // 游戏标签
    private RecyclerView infoGridView; // 游戏相关信息list
    private View lotteryLimitView; // 限量手游
    private TextView lotteryNameText; // 限量手游名字
    private TextView lotteryMoreText; // 限量手游更多
    private View announceView; // 公告
    private View fanliView; // 返利
    private AutoLineView rebateList; // 返利列表
    private TextView announcementText; // 公告文字内容
    private TextView feedbackText; // 反馈
    private View developerOtherView; // 其他游戏
    private View historyVersionView; // 游戏历史版本
    private Button rehButton;
    private View gameMoreView; // 更多游戏
    private View fanliKefuView;

    private AutoLineView relatedInfoList;
    private View newsModuleView; // 新闻

    private RecyclerView relatedSameList; // 关联相同游戏列表
    private SameGameAdapter sameGameAdapter;
    private View relatedSameContainer; // 包含 relatedSameList 父容器

    private RecyclerView noteList;
    private NoteAdapter noteAdapter;
    /**
     * Cached across onCreateView calls, so a recreated view reuses the same inflated tree and
     * initViews runs only once per fragment instance.
     */
    private View rootView;
    /**
     * Copied from staticData on first view creation; the news request and the InfoAdapter
     * navigation and update request use it.
     */
    private String gameId;

    private View pluginIntroView;
    private View pluginLineView;
    private RecyclerView pluginRecyclerView;
    private TextView pluginIntroText;
    private MultiTypeAdapter pluginAdapter;

    /**
     * Set to true at the start of refreshData and never reset here, so every later refreshData
     * call returns at once.
     */
    private boolean dataLoaded;//是否加载过数据了
    /**
     * Single-row horizontal grid that loadSameGames swaps in for short result lists.
     */
    private GridLayoutManager sameGameLayoutManager;

    private List<GameInfoBean> sameGames = new ArrayList<>();

    RelativeLayout wenxinLayout;
    TextView wenxinText;

    /**
     * Set to true only by newInstanceWithFlag, directly on the instance, unlike the two values
     * stored in the argument bundle.
     */
    private boolean alternateMode = false;

    /**
     * Looks up each view in rootView and attaches layout managers, adapters and click listeners;
     * it needs rootView inflated and staticData set, because it reads the history count straight
     * away.
     */
    private void initViews() {
        screenshotRecyclerView = rootView.findViewById(R.id.detail_recyclerview_horizontal);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Lets the child views go back to the shared pool when this list is detached from its
        // window.
        manager.setRecycleChildrenOnDetach(true);
        screenshotRecyclerView.setLayoutManager(manager);

        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(activity);
        tagLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagLayoutManager.setRecycleChildrenOnDetach(true);
        tagRecyclerView = rootView.findViewById(R.id.detail_tag_recyclerview_horizontal);
        tagRecyclerView.setLayoutManager(tagLayoutManager);
        tagAdapter = new MultiTypeAdapter();
        // The tag list renders GameDetailSubTagBean items, which is why refreshData flattens the
        // grouped tags into that type.
        tagAdapter.register(GameDetailSubTagBean.class, new GameDetailTagViewBinder(activity));
        tagRecyclerView.setAdapter(tagAdapter);

        crackListText = rootView.findViewById(R.id.detail_intro_crack_list);
        gameInfoText = rootView.findViewById(R.id.detail_intro_game_info);
        updateText = rootView.findViewById(R.id.detail_intro_game_update);
        crackForumView = rootView.findViewById(R.id.detail_intro_crack_forum);
        gameMoreView = rootView.findViewById(R.id.fragment_detail_intro_game_more);
        tagLineView = (AutoLineView) rootView.findViewById(R.id.detail_intro_tag);
        infoGridView = rootView.findViewById(R.id.detail_intro_gridview);
        lotteryLimitView = rootView.findViewById(R.id.detail_intro_lottery_limit);
        lotteryNameText = rootView.findViewById(R.id.detail_intro_lottery_name);
        lotteryMoreText = rootView.findViewById(R.id.detail_intro_watch_more_lottery);
        lotteryMoreText.setOnClickListener(this);
        announceView = rootView.findViewById(R.id.detail_intro_cote_gonggao);
        fanliView = rootView.findViewById(R.id.detail_intro_cote_fanli);
        rebateList = rootView.findViewById(R.id.detail_intro_fanli);
        announcementText = rootView.findViewById(R.id.detail_intro_gonggao);
        feedbackText = rootView.findViewById(R.id.fragment_detail_intro_game_feedback);
        wenxinLayout = rootView.findViewById(R.id.detail_intro_wenxin_layout);
        wenxinText = rootView.findViewById(R.id.detail_intro_wenxin_text);
        fanliKefuView = rootView.findViewById(R.id.detail_intro_fanli_kefu);
        updateLayout = rootView.findViewById(R.id.detail_intro_game_update_ly);

        relatedInfoList = (AutoLineView) rootView.findViewById(R.id.detail_related_information_list);
        relatedSameContainer = rootView.findViewById(R.id.detail_related_same_linearContent);
        relatedSameList = rootView.findViewById(R.id.detail_related_same_list);

        // Default manager for the same-game list: a grid with span 2 laid out horizontally, which
        // gives two rows that scroll sideways.
        LinearLayoutManager manager2 = new GridLayoutManager(activity, 2);
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        // Alternative with span 1, used by loadSameGames when fewer than 7 games come back.
        sameGameLayoutManager = new GridLayoutManager(activity, 1);
        sameGameLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        relatedSameList.setLayoutManager(manager2);

        sameGameAdapter = new SameGameAdapter(activity);
        relatedSameList.setAdapter(sameGameAdapter);
        newsModuleView = rootView.findViewById(R.id.detail_related_module_news);

        developerOtherView = rootView.findViewById(R.id.detail_related_developer_other);
        developerOtherView.setOnClickListener(this);
        historyVersionView = rootView.findViewById(R.id.fragment_detail_intro_game_history_version);
        historyVersionView.setOnClickListener(this);

        // A history count of zero hides the history-version entry; this dereferences staticData,
        // so it cannot be null here.
        if (staticData.getHistory_num() == 0) {
            historyVersionView.setVisibility(View.GONE);
        }
        rehButton = rootView.findViewById(R.id.detail_intro_btn_reh);
        rehButton.setOnClickListener(this);

        // Chooses the "more" screen by class id. Type 2 is the default and "224" and "236" give 3
        // and 4; for example class_id "236" leads to startGameMore with type 4. Class "345" leaves
        // this path and opens the software list instead.
        gameMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (staticData != null) {
                    int type = 2;
                    if ("224".equals(staticData.getClass_id())) {
                        type = 3;
                    } else if ("236".equals(staticData.getClass_id())) {
                        type = 4;
                    } else if ("345".equals(staticData.getClass_id())) {
                        // A logged-out user is sent to login and the tap ends there; the software
                        // list opens only on a later tap made while logged in.
                        if (!UserManager.getInstance().isLogin()) {
                            AppNavigator.openLogin(activity);
                            return;
                        }
                        AppNavigator.startSoftwareMore(activity, staticData.getId(), staticData.getTitle());
                        return;
                    }
                    AppNavigator.startGameMore(activity, type, staticData.getId(), staticData.getTitle());
                }
            }
        });


        noteList = rootView.findViewById(R.id.detail_note_list);
        LinearLayoutManager noteListManager = new LinearLayoutManager(activity);
        noteListManager.setOrientation(RecyclerView.VERTICAL);
        noteList.setLayoutManager(noteListManager);
        noteAdapter = new NoteAdapter(activity);
        noteList.setAdapter(noteAdapter);

        pluginIntroView = rootView.findViewById(R.id.plugin_intro);
        pluginRecyclerView = rootView.findViewById(R.id.rv_plugin_intro);
        pluginLineView = pluginIntroView.findViewById(R.id.v_line);
        pluginIntroText = pluginIntroView.findViewById(R.id.tv_intro);
        LinearLayoutManager pluginLayoutManager = new LinearLayoutManager(activity);
        pluginLayoutManager.setRecycleChildrenOnDetach(true);
        pluginLayoutManager.setOrientation(RecyclerView.VERTICAL);
        pluginRecyclerView.setLayoutManager(pluginLayoutManager);
        pluginAdapter = new MultiTypeAdapter();
        // Plugin rows are plain strings, so refreshData can pass the accelerate_plugin_module list
        // to this adapter directly.
        pluginAdapter.register(String.class, new PluginIntroViewBinder(activity));
        pluginRecyclerView.setAdapter(pluginAdapter);

    }

    /**
     * 获取游戏标签
     *
     * @param class_id ：分类id
     */
    private void loadTags(String class_id) {
        // Requests tag words for a category, sending word_number 4 with the class id; the response
        // is a plain list of strings shown in tagLineView.
        Map<String, Object> map = new HashMap<>();
        map.put("word_number", 4);
        map.put("class_id", class_id);
        HttpClient.get(activity, ServiceInterface.game_t, map, new JsonCallback<List<String>>(activity, new TypeToken<List<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<String> response, int id) {
                // With no activity the response is dropped, because the tag adapter needs a
                // context; the failure callbacks below only hide the view and skip this check.
                if (activity == null) {
                    return;
                }
                // An empty or null list hides the tag line, just as the failure and no-data
                // callbacks do.
                if (response != null && response.size() > 0) {
                    tagLineView.setVisibility(View.VISIBLE);
                    tagLineView.setAdapter(new TagAdapter(activity, response));
                } else {
                    tagLineView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                tagLineView.setVisibility(View.GONE);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                tagLineView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Acts on the service type. 1 opens a chat, 2 opens an account, and 3 dials the service
     * number. Any other type, or a null bean, does nothing.
     */
    private void handleService(GameServiceBean serviceBean) {
        if (serviceBean == null) {
            return;
        }
        int service_type = serviceBean.getService_type();
        switch (service_type) {
            case 1:
                AppUtils.openQQChat(activity, serviceBean.getPublic_value());
                break;
            case 2:
                AppUtils.openQQUrl(activity, serviceBean.getPublic_value());
                break;
            case 3:
                // 请求码 8 与 onPermissionDenied 中的处理对应
                if (Build.VERSION.SDK_INT >= 23) {
                    // Runtime permissions exist only from API 23, so older devices dial at once.
                    // On newer ones a missing permission starts a request and returns without
                    // dialing.
                    if (!PermissionUtils.hasPermission(activity, 8)) {
                        PermissionUtils.requestPermission(activity, 8, this, true);
                        return;
                    } else {
                        AppUtils.dialPhone(activity, serviceBean.getPublic_value());
                        return;
                    }
                } else {
                    AppUtils.dialPhone(activity, serviceBean.getPublic_value());
                    return;
                }
        }
    }

    /**
     * Called before loadNews so the news block stays hidden until a non-empty response makes it
     * visible.
     */
    private void hideNewsModule() {
        newsModuleView.setVisibility(View.GONE);
    }

    /**
     * 获取新闻数据
     */
    private void loadNews() {
        // Asks for page 1 with 3 rows and status 0 for this game; only a non-empty list shows the
        // module, and every other outcome hides it.
        Map<String, Object> map = new HashMap<>();
        map.put("status", 0);
        map.put("page", 1);
        map.put("game_id", gameId);
        map.put("list_rows", 3);
        HttpClient.get(activity, ServiceInterface.news_l, map, new JsonCallback<ArrayList<GameStrategy>>(activity, new TypeToken<ArrayList<GameStrategy>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<GameStrategy> response, int id) {
                if (response != null && response.size() > 0) {
                    newsModuleView.setVisibility(View.VISIBLE);
                    relatedInfoList.setAdapter(new NewsAdapter(activity, response));
                } else {
                    newsModuleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaild(int code, String errorMsg) {
                newsModuleView.setVisibility(View.GONE);
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                newsModuleView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores both data objects as parcelables under the keys that onCreate reads back.
     */
    public static GameIntroFragment newInstance(GameDetailStaticData data, GameDetailDynamicData dynamicData) {
        GameIntroFragment fragment = new GameIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("staticData", data);
        bundle.putParcelable("dynamicData", dynamicData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same bundle as newInstance, plus alternateMode set to true on the new instance itself.
     */
    public static GameIntroFragment newInstanceWithFlag(GameDetailStaticData data, GameDetailDynamicData dynamicData) {
        GameIntroFragment fragment = new GameIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("staticData", data);
        bundle.putParcelable("dynamicData", dynamicData);
        fragment.setArguments(bundle);
        fragment.alternateMode = true;
        return fragment;
    }


    /**
     * 获取相同游戏列表
     */
    private void loadSameGames() {
        // Lists games related to this one; the user's uid is added only when someone is logged in,
        // so logged-out requests carry just game_id.
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", staticData.getId());
        if (UserManager.getInstance().isLogin()) {
            map.put("uid", UserManager.getInstance().getUser().getWww_uid());
        }

        HttpClient.get(activity, ServiceInterface.game_gsl, map, new JsonCallback<ArrayList<GameInfoBean>>(activity, new TypeToken<ArrayList<GameInfoBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<GameInfoBean> response, int id) {
                // The size is checked again after filtering, so the show-or-hide decision uses the
                // list as filterGames leaves it.
                if (response != null && response.size() != 0) {
                    FilterGameUtils.Companion.getInstance().filterGames(response, "getSameGame");
                }

                if (response != null && response.size() > 0) {
                    // Fewer than 7 games switches to the single-row layout. For example, 5 games
                    // give one sideways row, while 10 keep the two-row grid. Nothing here switches
                    // back.
                    if (response.size() < 7)
                        relatedSameList.setLayoutManager(sameGameLayoutManager);
                    relatedSameContainer.setVisibility(View.VISIBLE);
                    sameGameAdapter.setData(response);
                } else {
                    relatedSameContainer.setVisibility(View.GONE);
                }
            }

            // Failure and no-data leave the same-game container as it already was.
            @Override
            public void onFaild(int code, String errorMsg) {

            }

            @Override
            public void onNoData(int code, String errorMsg) {

            }
        });
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        switch (requestCode) {
            case 8:
                GameDetailStaticData detail = staticData;
                if (detail != null && detail.getFanli_service() != null && staticData.getFanli_service().size() > 0) {
                    GameServiceBean bean = staticData.getFanli_service().get(0);
                    if (bean.getService_type() == 3) {
                        AppUtils.dialPhone(activity, bean.getPublic_value());
                    }
                }
                break;
        }
    }

    @Override
    public void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        if (extras != null) {
            dynamicData = extras.getParcelable("dynamicData");
            if (noteAdapter != null && dynamicData != null) {
                noteAdapter.setDynamicData(dynamicData);
            }
            refreshData();
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        hideNewsModule();
        loadNews();
        refreshData();
    }

    @Override
    public void onClick(View v) {
        // The developer link passes an empty string when staticData is null; the history and
        // lottery branches read staticData without that check.
        switch (v.getId()) {
            case R.id.detail_related_developer_other:
                GameDetailStaticData detail = staticData;
                String developers = detail == null ? "" : detail.getDevelopers();
                AppNavigator.startDeveloperGames(activity, developers);
                break;

            case R.id.fragment_detail_intro_game_history_version:
                AppNavigator.startHistoryVersion(activity, staticData);
                break;

            case R.id.detail_intro_watch_more_lottery:
                LotteryLauncher.start(activity, staticData.getLottery());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores both data objects from the arguments that newInstance or newInstanceWithFlag
        // put there; with no arguments both stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            staticData = (GameDetailStaticData) bundle.get("staticData");
            dynamicData = (GameDetailDynamicData) bundle.get("dynamicData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and wired only on the first call, and passing false leaves
        // attaching to the fragment framework. Reading staticData's id here throws if the
        // arguments lacked it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_intro_fragment, container, false);
            gameId = staticData.getId();
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onCreateView ever ran, when these
        // views were never looked up.
        super.onDestroy();
        if (tagLineView != null) tagLineView.release();
        if (rebateList != null) rebateList.release();
        if (relatedInfoList != null) relatedInfoList.release();

    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData also requires dataLoaded false and views created, so this only matters when
        // the view exists but no load has happened yet.
        if (staticData != null) {
            refreshData();
        }
    }

    /**
     * Appends a note to staticData and replaces its kaifu list. The first note creates the list,
     * shows noteList and calls setData; later notes call updateData. The note views must already
     * exist.
     */
    public void addNote(GameDetailStaticData.DetailNoteBean data, List<KaifuBean> kaifu) {
        if (staticData.getDetail_note() == null) {
            staticData.setDetail_note(new ArrayList<>());
            staticData.getDetail_note().add(data);
            staticData.setKaifu(kaifu);
            noteList.setVisibility(View.VISIBLE);
            noteAdapter.setData(staticData, dynamicData);
        } else {
            staticData.getDetail_note().add(data);
            staticData.setKaifu(kaifu);
            noteAdapter.updateData(staticData, dynamicData);
        }
        // The outer note container is hidden only when the note list, announcement, lottery and
        // plugin sections are all gone.
        if (noteList.getVisibility() == View.GONE && announceView.getVisibility() == View.GONE
                && lotteryLimitView.getVisibility() == View.GONE && pluginIntroView.getVisibility() == View.GONE) {
            rootView.findViewById(R.id.ll_note_list).setVisibility(View.GONE);
        }
    }

    /**
     * Builds every static section of the tab from staticData and starts the same-game request. It
     * does nothing without data, after a previous run, or before initViews has run.
     */
    public void refreshData() {
        //如果staticData 已经加载过了，则不加载
        if (staticData == null || dataLoaded || screenshotRecyclerView == null)
            return;

        String class_id = staticData.getClass_id();

        // Set before any section is built, so a later call is skipped even if this one throws
        // partway through.
        dataLoaded = true;
        // 设置截图
        String[] imgArray = staticData.getScreencap();
        if (imgArray != null && imgArray.length > 0) {
            List<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(imgArray));
            // A "picEnter" marker is added as an extra last item except for class "345"; for
            // example, 3 screenshots give 4 adapter items.
            if (!"345".equals(class_id)) {
                list.add("picEnter");
            }
            ScreenshotAdapter screenShotAdapter = new ScreenshotAdapter(activity, list);
            screenshotRecyclerView.setAdapter(screenShotAdapter);
            screenshotRecyclerView.setVisibility(View.VISIBLE);
        } else {
            screenshotRecyclerView.setVisibility(View.GONE);
        }
        // 设置破解
        String crackInfo = staticData.getCrackInfo();
        if (!TextUtils.isEmpty(crackInfo)) {
            crackForumView.setVisibility(View.VISIBLE);
            crackListText.setLinkText(crackInfo);
        } else {
            crackForumView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(staticData.getDisclaimer())) {
            wenxinText.setText(staticData.getDisclaimer());
            wenxinLayout.setVisibility(View.VISIBLE);
            wenxinText.setVisibility(View.VISIBLE);
        } else {
            wenxinLayout.setVisibility(View.GONE);
            wenxinText.setVisibility(View.GONE);
        }

        // 设置tag
        List<GameDetailTagBean> new_game_tag = staticData.getNew_game_tag();
        if (new_game_tag != null && new_game_tag.size() > 0) {
            List<GameDetailSubTagBean> newTag = new ArrayList<>();
            // Flattens the tag groups, stamping each sub-tag with its group's attr_name. For
            // example, groups of 2 and 3 attributes give 5 items.
            for (GameDetailTagBean detailTagBean : new_game_tag) {
                String tag = detailTagBean.getAttr_name();
                for (GameDetailSubTagBean subTagBean : detailTagBean.getAttr()) {
                    subTagBean.setType(tag);
                    newTag.add(subTagBean);
                }
            }
            tagAdapter.setDatas(newTag);
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }

        // Any exception from setting the intro or update text is swallowed; the two sections keep
        // whatever state they reached, and the rest of the method still runs.
        try {
            // 设置游戏简介
            String content = staticData.getIntro();
            gameInfoText.setLinkText(content);
            // 设置更新内容
            if (TextUtils.isEmpty(staticData.getUpdatecontent())) {
                updateLayout.setVisibility(View.GONE);
            } else {
                updateLayout.setVisibility(View.VISIBLE);
                updateText.setLinkText(staticData.getUpdatecontent());
            }
        } catch (Exception e) {
        }

        // The announcement shows only when announce_status is "1" and is_booking equals 2; every
        // other combination hides it.
        if ("1".equals(staticData.getAnnounce_status())) {
            if (staticData.getIs_booking() != 2) {
                announceView.setVisibility(View.GONE);
            } else {
                announceView.setVisibility(View.VISIBLE);
                announcementText.setText(staticData.getAnnouncement());
            }
        } else {
            announceView.setVisibility(View.GONE);
        }
        if (staticData.getRebate() != null && staticData.getRebate().size() > 0) {
            fanliView.setVisibility(View.VISIBLE);
            // A fresh RebateAdapter is filled with replaceAll and attached to the rebate list on
            // each build.
            BaseListAdapter rebateAdapter = new RebateAdapter(activity);
            rebateAdapter.replaceAll(staticData.getRebate());
            rebateList.setAdapter(rebateAdapter);
        } else {
            fanliView.setVisibility(View.GONE);
        }

        if (staticData.getFanli_service() != null && staticData.getFanli_service().size() > 0) {
            fanliKefuView.setVisibility(View.VISIBLE);
            // The first fanli_service entry is read when the view is tapped, and handleService
            // decides the action by its type.
            fanliKefuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleService(staticData.getFanli_service().get(0));
                }
            });
        }

        //如果是软件
        if ("345".equals(class_id)) {
            feedbackText.setText("此软件有问题？点击反馈");
        }

        // Classes "224" and "345" hide the link to the developer's other games.
        if ("224".equals(class_id) || "345".equals(class_id)) {
            developerOtherView.setVisibility(View.GONE);
        }
        //百度来源，隐藏游戏列表
        if (staticData.getIsbaidu() == 1) {
            gameMoreView.setVisibility(View.GONE);
        }

        // Runs on every refreshData pass; dataLoaded keeps that to once per fragment.
        loadSameGames();

        String developers = staticData.getDevelopers();
        String author_name = staticData.getAuthor_name();
        String author_title = staticData.getAuthor_title();
        String developers_title = staticData.getDevelopers_title();
        int authorization_statement = staticData.getAuthorization_statement();
        int privacy_policy = staticData.getPrivacy_policy();

        // Info grid rows: version and date always come first. The permission and privacy rows need
        // booking_game other than 1 and their flag equal to 1. The online row appears when that
        // object exists, and the author and developer rows need both a title and a value. The
        // filing row appears when baxh is set.
        List<InfoBean> infoList = new ArrayList<>();
        infoList.add(new InfoBean("游戏版本", staticData.getVersion(), false, false));
        infoList.add(new InfoBean("更新时间", staticData.getDate(), false, false));

        if (staticData.getBooking_game() != 1) {
            if (authorization_statement == 1) {
                infoList.add(new InfoBean("权限说明", "", true, false));
            }

            if (privacy_policy == 1) {
                infoList.add(new InfoBean("隐私政策", "", true, false));
            }
        }

        if (staticData.online != null)
            infoList.add(new InfoBean(staticData.online.getTitle(), staticData.online.getContent(), false, false));
        // Both the author name and its title must be non-empty; a missing either drops the row.
        if (!(TextUtils.isEmpty(author_name) || TextUtils.isEmpty(author_title))) {
            infoList.add(new InfoBean(author_title, author_name, false, true));
        }
        if (!(TextUtils.isEmpty(developers) || TextUtils.isEmpty(developers_title))) {
            infoList.add(new InfoBean(developers_title, developers, false, true));
        }

        if (staticData.baxh != null) {
            infoList.add(new InfoBean(staticData.baxh.getTitle(), staticData.baxh.getIcp_code(), false, true,staticData.baxh.getUrl()));
        }

        // The grid is 2 columns wide. Rows whose isSingleLine is true take both columns and the
        // others take one, so two short rows share a line and a single-line row gets a line of its
        // own.
        GridLayoutManager manager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        infoGridView.setLayoutManager(manager);
        InfoAdapter infoAdapter = new InfoAdapter(activity, infoList);
        infoGridView.setAdapter(infoAdapter);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (infoList.get(position).isSingleLine()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        // A non-null note list shows the note section even when it is empty; null hides it.
        if (staticData.getDetail_note() != null) {
            noteList.setVisibility(View.VISIBLE);
            noteAdapter.setData(staticData, dynamicData);
        } else {
            noteList.setVisibility(View.GONE);
        }

        // The plugin section needs a non-empty module list. The divider and explanation text show
        // only when accelerate_explain is non-empty.
        if (staticData.getAccelerate_plugin_module() != null && staticData.getAccelerate_plugin_module().size() > 0) {
            pluginIntroView.setVisibility(View.VISIBLE);
            pluginAdapter.setDatas(staticData.getAccelerate_plugin_module());
            if (TextUtils.isEmpty(staticData.getAccelerate_explain())) {
                pluginLineView.setVisibility(View.GONE);
                pluginIntroText.setVisibility(View.GONE);
            } else {
                pluginIntroText.setText(staticData.getAccelerate_explain());
                pluginIntroText.setVisibility(View.VISIBLE);
                pluginLineView.setVisibility(View.VISIBLE);
            }
        } else {
            pluginIntroView.setVisibility(View.GONE);
        }
    }

    /**
     * Inner, non-static adapter for the info grid, so it can use the fragment's activity, gameId,
     * staticData, startActivity and showTextToast.
     */
    public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder> {

        private LayoutInflater inflater;
        List<InfoBean> infos;

        public InfoAdapter(Context context, List<InfoBean> infoList) {
            infos = infoList;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied from a parent.
            View view = inflater.inflate(R.layout.item_gridview_detail_instro, null);
            return new InfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull InfoViewHolder viewHolder, int position) {
            InfoBean info = infos.get(position);
            // Read rows hide the content and show a "look" link. Its click opens the game info
            // page with code 26 for the 权限说明 row and 27 for any other read row, both with 1 as the
            // last argument.
            if (info.isRead()) {
                viewHolder.contentText.setVisibility(View.GONE);
                viewHolder.lookText.setVisibility(View.VISIBLE);
                viewHolder.titleText.setText(info.getShowTitle());
                viewHolder.lookText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("权限说明".equals(info.getTitle())) {
                            AppNavigator.startGameInfoPage(activity, gameId, 26, 1);
                        } else {
                            AppNavigator.startGameInfoPage(activity, gameId, 27, 1);
                        }
                    }
                });
            } else {
                viewHolder.contentText.setVisibility(View.VISIBLE);
                viewHolder.lookText.setVisibility(View.GONE);
                viewHolder.titleText.setText(info.getShowTitle());
                viewHolder.contentText.setText(info.getContent());
                // The request-update link is shown only on the 游戏版本 row; the listener is set on
                // every row, but elsewhere the link stays hidden.
                if ("游戏版本".equals(info.getTitle())) {
                    viewHolder.requestUpdateText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.requestUpdateText.setVisibility(View.GONE);
                }
                viewHolder.requestUpdateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUpdateDialog();
                    }
                });

                // Only the 备案号 row gets an item click, which opens that row's URL.
                if ("备案号".equals(info.getTitle())) {
                    viewHolder.itemView.setOnClickListener(v -> openUrl(info,v));
                }
            }
        }

        /**
         * Builds an ACTION_VIEW intent from the row's URL and starts it through the fragment.
         */
        private void openUrl(InfoBean info,View view){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(info.getUrl());
            intent.setData(content_url);
            startActivity(intent);
        }

        /**
         * Shows a confirm dialog, and only the commit button sends the update request with the
         * game id, device id and version. Adding "" turns a null version into the text "null".
         * Success, failure and no-data all show the same toast.
         */
        private void showUpdateDialog() {
            CommonDialog.createAlertDialog(activity, "请求更新版本", "如果游戏上线了新版本，您可以提交申请，让云朵尽快更新版本哦！", "请求更新", "取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.dialog_alert_commit) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("game_id", gameId);
                        params.put("did", DeviceUtils.getDeviceId());
                        params.put("version", staticData.getVersion() + "");

                        HttpClient.post(activity, ServiceInterface.game_gupr, params, new JsonCallback<String>(activity, String.class) {
                            @Override
                            public void onSuccess(String response, int id) {
                                showTextToast("反馈成功，感谢有你");
                            }

                            @Override
                            public void onFaild(int code, String errorMsg) {
                                showTextToast("反馈成功，感谢有你");
                            }

                            @Override
                            public void onNoData(int code, String errorMsg) {
                                showTextToast("反馈成功，感谢有你");
                            }
                        });
                    }
                }
            }).show();
        }

        @Override
        public int getItemCount() {
            // One grid cell per InfoBean, in the order refreshData added them.
            return infos.size();
        }

        /**
         * Holds the four text views of one grid cell; requestUpdateText is shown only on the
         * version row.
         */
        class InfoViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView contentText;
            TextView requestUpdateText; // 仅在版本号出现
            TextView lookText;

            public InfoViewHolder(@NonNull View convertView) {
                super(convertView);
                titleText = convertView.findViewById(R.id.text_title);
                contentText = convertView.findViewById(R.id.text_content);
                lookText = convertView.findViewById(R.id.text_look);
                requestUpdateText = convertView.findViewById(R.id.requestUpdate);
            }
        }
    }
}

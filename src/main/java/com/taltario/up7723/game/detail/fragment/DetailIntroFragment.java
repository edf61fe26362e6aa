/*
 * Shows the introduction tab of a game detail screen and fills it from a static game record and a
 * dynamic record passed in as fragment arguments. The view is inflated and wired once by
 * onCreateView and initViews; bindData then fills the screenshot strip, crack text, tags, intro
 * and update text, announcement, service entry, info grid and notes, and starts the related-games
 * request. bindData is called from onResume, onLazyLoad and onExtrasReceived, but the dataBound
 * flag lets only the first call that finds the views ready do any work. Network callbacks show or
 * hide the related-games and news sections. The nested InfoAdapter draws the info grid and handles
 * its document links, record-number link and update-request dialog.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dradanor.SubTagViewBinder;

import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.FilterGameUtils;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.base.LazyLoadFragment;
import com.taltario.up7723.bean.GameDetailSubTagBean;
import com.taltario.up7723.bean.GameDetailTagBean;
import com.taltario.up7723.bean.InfoBean;
import com.taltario.up7723.classic.MultiTypeAdapter;
import com.taltario.up7723.game.bean.GameDetailDynamicData;
import com.taltario.up7723.game.bean.GameDetailStaticData;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.GameServiceBean;
import com.taltario.up7723.game.bean.GameStaticDataBaxh;
import com.taltario.up7723.game.bean.GameStaticDataOnline;
import com.taltario.up7723.game.bean.GameStrategy;
import com.taltario.up7723.game.bean.KaifuBean;
import com.taltario.up7723.game.detail.adapter.NewsAdapter;
import com.taltario.up7723.game.detail.adapter.NoteAdapter;
import com.taltario.up7723.game.detail.adapter.SameGameAdapter;
import com.taltario.up7723.game.detail.adapter.ScreenshotAdapter;
import com.taltario.up7723.game.detail.adapter.TagAdapter;
import com.taltario.up7723.http.utils.DeviceUtils;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.ui.custom.AutoLineView;
import com.taltario.up7723.ui.dialog.CommonDialog;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.view.ExpandableTextView3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.salient.artplayer.MediaPlayerManager;

/**
 * Handles clicks for the developer-other and history-version views through onClick; other views
 * use their own listeners.
 */
public class DetailIntroFragment extends LazyLoadFragment implements View.OnClickListener {
    private RecyclerView screenshotList;
    /**
     * The three expandable text views receive their text through setLinkText in bindData.
     */
    private ExpandableTextView3 crackList, introText, updateText;
    private AutoLineView tagLayout;
    private TextView feedbackText, announcementText;
    /**
     * fanliList and newsList, like tagLayout, are released in onDestroy; newsList gets a
     * NewsAdapter when the news request returns items.
     */
    private AutoLineView fanliList, newsList;
    private View moreButton, announcementView, rebateView, fanliServiceView, crackContainer, developerOtherView, historyVersionView;
    private RecyclerView infoGrid, relatedList, noteList, tagRecycler;
    private LinearLayout updateLayout;
    /**
     * One-row horizontal grid that loadSameGames swaps in for short result lists.
     */
    private GridLayoutManager gridManager;
    private View relatedContainer, newsContainer;
    private Button rehButton;
    private NoteAdapter noteAdapter;
    private SameGameAdapter relatedAdapter;
    private View rootView;
    /**
     * Both records come from the fragment arguments; dynamicData can later be replaced through
     * onExtrasReceived.
     */
    private GameDetailStaticData staticData;
    private GameDetailDynamicData dynamicData;
    private MultiTypeAdapter tagAdapter;
    /**
     * Set to true by the first bindData that passes its guards and never reset in this class, so
     * the sections are bound once per fragment instance.
     */
    private boolean dataBound;
    private ScrollView scrollView;
    /**
     * Copied from staticData in onCreateView and used as game_id for the news request, the
     * document links and the update request.
     */
    private String gameId;
    private List<GameInfoBean> sameGames = new ArrayList<>();
    /**
     * Keeping this flag means scrolling back up only resumes playback that the scroll listener
     * itself paused, not playback the user stopped.
     */
    private boolean pausedByScroll = false; // 标记播放器是否被滑动动作暂停的

    /**
     * The keys "staticData" and "dynamicData" must match the ones onCreate reads back.
     */
    public static DetailIntroFragment newInstance(GameDetailStaticData staticData, GameDetailDynamicData dynamicData) {
        DetailIntroFragment fragment = new DetailIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("staticData", staticData);
        bundle.putParcelable("dynamicData", dynamicData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both records stay null, and onResume and bindData then skip binding.
        Bundle arguments = getArguments();
        if (arguments != null) {
            staticData = (GameDetailStaticData) arguments.get("staticData");
            dynamicData = (GameDetailDynamicData) arguments.get("dynamicData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so if the view is requested again the same inflated tree is returned
        // and initViews does not run a second time, which fits dataBound never being reset.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bt_detail_intro_fragment, container, false);
            // gameId must be set here because onLazyLoad calls loadStrategyNews, which sends it as
            // game_id.
            gameId = staticData.getId();
            initViews();
        }
        return rootView;
    }

    /**
     * The null checks cover the case where the view was never created, so these fields were never
     * found.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tagLayout != null)
            tagLayout.release();
        if (fanliList != null)
            fanliList.release();
        if (newsList != null)
            newsList.release();
    }

    /**
     * Calling bindData on every resume is cheap because its guards return at once after the first
     * bind.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (staticData != null) {
            bindData();
        }
    }

    /**
     * Request code 8 is the one handleService uses when it asks for a permission; on denial, if
     * the first service entry has type 3, callService is still invoked with its public value.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        if (requestCode == 8) {
            if (staticData != null && staticData.getFanli_service() != null && staticData.getFanli_service().size() > 0) {
                GameServiceBean serviceBean = (GameServiceBean) staticData.getFanli_service().get(0);
                if (serviceBean.getService_type() == 3) {
                    AppUtils.callService(activity, serviceBean.getPublic_value());
                }
            }
        }
    }

    /**
     * The new dynamicData is pushed to the note adapter straight away; the following bindData only
     * does work if the data was not bound yet.
     */
    @Override
    public void onExtrasReceived(Bundle bundle) {
        super.onExtrasReceived(bundle);
        if (bundle != null) {
            dynamicData = bundle.getParcelable("dynamicData");
            if (noteAdapter != null) {
                noteAdapter.setDynamicData(dynamicData);
            }
            bindData();
        }
    }

    /**
     * The news section is hidden first so it stays hidden until the news request succeeds with
     * items; bindData runs last and returns early if binding already happened.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        hideNewsContainer();
        loadStrategyNews();
        bindData();
    }


    /**
     * Returns early when there is no static data, when binding already happened, or when initViews
     * has not run yet, since screenshotList is null until then.
     */
    public void bindData() {
        if (staticData == null || dataBound || screenshotList == null) {
            return;
        }
        String classId = staticData.getClass_id();
        // The flag is set before any section is filled, so if a step throws, later calls will not
        // retry the binding.
        dataBound = true;
        // 截图设置
        String[] screenshots = staticData.getScreencap();
        if (screenshots != null && screenshots.length > 0) {
            List<String> strings = new ArrayList<>();
            // A video entry is put first only when both the video URL and the first image are
            // present, and only when screenshots exist; e.g. video "v.mp4", image "f.jpg",
            // screenshots [a, b] and class id "1" give ["videoUrl=v.mp4,f.jpg", "a", "b",
            // "picEnter"].
            if (!TextUtils.isEmpty(staticData.getVideourl()) && !TextUtils.isEmpty(staticData.getFirst_image())) {
                strings.add("videoUrl=" + staticData.getVideourl() + "," + staticData.getFirst_image());
            }
            strings.addAll(Arrays.asList(screenshots));
            // The trailing "picEnter" entry is added for every class id except "345".
            if (!"345".equals(classId)) {
                strings.add("picEnter");
            }
            screenshotList.setAdapter(new ScreenshotAdapter(activity, strings));
            screenshotList.setVisibility(View.VISIBLE);
        } else {
            screenshotList.setVisibility(View.GONE);
        }

        String crackInfo = staticData.getCrackInfo();
        if (!TextUtils.isEmpty(crackInfo)) {
            crackContainer.setVisibility(View.VISIBLE);
            crackList.setLinkText(crackInfo);
        } else {
            crackContainer.setVisibility(View.GONE);
        }

        // Flattens the tag groups into one list, stamping each sub-tag with its group's attr_name
        // as its type and keeping the group order.
        List<GameDetailTagBean> tagBeans = staticData.getNew_game_tag();
        if (tagBeans != null && tagBeans.size() > 0) {
            List<GameDetailSubTagBean> subTagBeans = new ArrayList<>();
            for (GameDetailTagBean gameDetailTagBean : tagBeans) {
                String type = gameDetailTagBean.getAttr_name();
                List<GameDetailSubTagBean> tags = gameDetailTagBean.getAttr();
                for (GameDetailSubTagBean subTagBean : tags) {
                    subTagBean.setType(type);
                    subTagBeans.add(subTagBean);
                }
            }
            tagAdapter.setDatas(subTagBeans);
        } else {
            // With no tags the recycler is hidden; when tags exist, this method does not change
            // its visibility.
            tagRecycler.setVisibility(View.GONE);
        }

        // Any exception while setting the intro or update text is swallowed, and the rest of the
        // binding goes on; the update layout then keeps whatever visibility it had.
        try {
            String intro = staticData.getIntro();
            introText.setLinkText(intro);
            if (TextUtils.isEmpty(staticData.getUpdatecontent())) {
                updateLayout.setVisibility(View.GONE);
            } else {
                updateLayout.setVisibility(View.VISIBLE);
                updateText.setLinkText(staticData.getUpdatecontent());
            }
        } catch (Exception e) {
        }
        // The announcement shows only when announce_status is "1" and is_booking equals 2; every
        // other case hides it.
        if ("1".equals(staticData.getAnnounce_status())) {          //预约信息
            if (staticData.getIs_booking() != 2) {
                announcementView.setVisibility(View.GONE);
            } else {
                announcementView.setVisibility(View.VISIBLE);
                announcementText.setText(staticData.getAnnouncement());
            }
        } else {
            announcementView.setVisibility(View.GONE);
        }

        if (staticData.getRebate() != null && staticData.getRebate().size() > 0) {
            rebateView.setVisibility(View.GONE);
        } else {
            rebateView.setVisibility(View.GONE);
        }

        // The service entry is shown and made clickable only when the list has entries; the click
        // always handles the first entry, and nothing here hides the view when the list is empty.
        if (staticData.getFanli_service() != null && staticData.getFanli_service().size() > 0) {
            fanliServiceView.setVisibility(View.VISIBLE);
            fanliServiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleService((GameServiceBean) staticData.getFanli_service().get(0));
                }
            });
        }

        // Class id "345" gets its own feedback text; other ids keep the text from the layout.
        if ("345".equals(classId)) {
            feedbackText.setText("此软件有问题？点击反馈");
        }

        // The developer-other entry is hidden for class ids "224" and "345".
        if ("224".equals(classId) || "345".equals(classId)) {
            developerOtherView.setVisibility(View.GONE);
        }

        // An isbaidu value of 1 hides the more button.
        if (staticData.getIsbaidu() == 1) {
            moreButton.setVisibility(View.GONE);
        }

        // Related games are requested here, so they load once, together with the first successful
        // bind.
        loadSameGames();
        String developers = staticData.getDevelopers();                                  //开发商
        String authorName = staticData.getAuthor_name();
        String authorTitle = staticData.getAuthor_title();
        String developersTitle = staticData.getDevelopers_title();                           //开发商标题
        int authorizationStatement = staticData.getAuthorization_statement();                            //授权声明
        int privacyPolicy = staticData.getPrivacy_policy();                                   //隐私政策

        // Rows are added in a fixed order: version, date, the two document rows, online info,
        // author, developer, then record number. Each InfoBean's flags decide whether InfoAdapter
        // shows a look link (isRead) and whether the row spans both columns (isSingleLine).
        List<InfoBean> infos = new ArrayList<>();
        infos.add(new InfoBean("游戏版本", staticData.getVersion(), false, false));
        infos.add(new InfoBean("更新时间", staticData.getDate(), false, false));
        // The permission and privacy document rows are offered only for non-booking games, each
        // only when its flag equals 1.
        if (staticData.getBooking_game() != 1) {
            if (authorizationStatement == 1) {
                infos.add(new InfoBean("权限说明", "", true, false));
            }
            if (privacyPolicy == 1) {
                infos.add(new InfoBean("隐私政策", "", true, false));
            }
        }
        GameStaticDataOnline online = staticData.online;
        if (online != null) {
            infos.add(new InfoBean(online.getTitle(), staticData.online.getContent(), false, false));
        }

        if (!TextUtils.isEmpty(authorName) && !TextUtils.isEmpty(authorTitle)) {
            infos.add(new InfoBean(authorTitle, authorName, false, true));
        }

        if (!TextUtils.isEmpty(developers) && !TextUtils.isEmpty(developersTitle)) {
            infos.add(new InfoBean(developersTitle, developers, false, true));
        }
        GameStaticDataBaxh baxh = staticData.baxh;
        if (baxh != null) {
            // This is the only row built with a URL, which InfoAdapter.openUrl later opens.
            infos.add(new InfoBean(baxh.getTitle(), staticData.baxh.getIcp_code(), false, true, staticData.baxh.getUrl()));
        }
        // A new two-column manager and adapter are built for each bind; the span lookup gives 2 to
        // single-line rows and 1 to others, so two one-span rows share a line while a single-line
        // row takes a whole line.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        infoGrid.setLayoutManager(gridLayoutManager2);
        InfoAdapter gridViewAdapter = new InfoAdapter(activity, infos);

        infoGrid.setAdapter(gridViewAdapter);
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (infos.get(position).isSingleLine()) {
                    return 2;
                }
                return 1;
            }
        });
        // Notes are passed only when detail_note exists; otherwise addNote creates the list later
        // and hands the data over itself.
        if (staticData.getDetail_note() != null) {
            noteAdapter.setData(staticData, dynamicData);
        }
    }

    /**
     * Finds every view and sets up the layout managers and adapters; it must run before bindData,
     * whose guard checks that screenshotList is set.
     */
    private void initViews() {
        screenshotList = rootView.findViewById(R.id.detail_recyclerview_horizontal);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Recycled children go back to the shared pool when the list is detached, instead of
        // staying attached to the layout manager.
        mLayoutManager.setRecycleChildrenOnDetach(true);
        screenshotList.setLayoutManager(mLayoutManager);

        LinearLayoutManager tagManager = new LinearLayoutManager(activity);
        tagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagManager.setRecycleChildrenOnDetach(true);
        tagRecycler = rootView.findViewById(R.id.detail_tag_recyclerview_horizontal);
        tagRecycler.setLayoutManager(tagManager);
        tagAdapter = new MultiTypeAdapter();
        // The binder is registered for GameDetailSubTagBean so the flat sub-tag list that bindData
        // passes to setDatas can be drawn.
        tagAdapter.register(GameDetailSubTagBean.class, new SubTagViewBinder(activity, 2));
        tagRecycler.setAdapter(tagAdapter);

        crackList = rootView.findViewById(R.id.detail_intro_crack_list);
        introText = rootView.findViewById(R.id.detail_intro_game_info);
        updateText = rootView.findViewById(R.id.detail_intro_game_update);
        crackContainer = rootView.findViewById(R.id.detail_intro_crack_forum);

        moreButton = rootView.findViewById(R.id.fragment_detail_intro_game_more);
        tagLayout = rootView.findViewById(R.id.detail_intro_tag);
        infoGrid = rootView.findViewById(R.id.detail_intro_gridview);

        announcementView = rootView.findViewById(R.id.detail_intro_cote_gonggao);
        rebateView = rootView.findViewById(R.id.detail_intro_cote_fanli);
        fanliList = rootView.findViewById(R.id.detail_intro_fanli);
        announcementText = rootView.findViewById(R.id.detail_intro_gonggao);
        feedbackText = rootView.findViewById(R.id.fragment_detail_intro_game_feedback);
        fanliServiceView = rootView.findViewById(R.id.detail_intro_fanli_kefu);
        updateLayout = rootView.findViewById(R.id.detail_intro_game_update_ly);

        newsList = rootView.findViewById(R.id.detail_related_information_list);
        relatedContainer = rootView.findViewById(R.id.detail_related_same_linearContent);

        relatedList = rootView.findViewById(R.id.detail_related_same_list);
        // Although declared as a LinearLayoutManager, this is a two-span grid laid out
        // horizontally, so related games fill two rows and scroll sideways; loadSameGames swaps in
        // the one-row gridManager for short lists.
        LinearLayoutManager linearLayoutManager2 = new GridLayoutManager(activity, 2);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridManager = new GridLayoutManager(activity, 1);
        gridManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedList.setLayoutManager(linearLayoutManager2);
        relatedAdapter = new SameGameAdapter(activity);
        relatedList.setAdapter(relatedAdapter);

        newsContainer = rootView.findViewById(R.id.detail_related_module_news);

        developerOtherView = rootView.findViewById(R.id.detail_related_developer_other);
        historyVersionView = rootView.findViewById(R.id.fragment_detail_intro_game_history_version);
        historyVersionView.setOnClickListener(this);
        // The history-version entry is hidden when the game has no history versions; this reads
        // staticData without a null check.
        if (staticData.getHistory_num() == 0) {
            historyVersionView.setVisibility(View.GONE);
        }
        rehButton = rootView.findViewById(R.id.detail_intro_btn_reh);
        rehButton.setOnClickListener(this);
        developerOtherView.setOnClickListener(this);
        // The default screen type is 2; class "224" uses 3 and "236" uses 4, e.g. class "236"
        // opens startGameMore with type 4. Class "345" instead goes to login or to the
        // software-more screen and returns before startGameMore.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (staticData != null) {
                    int type = 2;
                    if ("224".equals(staticData.getClass_id())) {
                        type = 3;
                    } else if ("236".equals(staticData.getClass_id())) {
                        type = 4;
                    } else if ("345".equals(staticData.getClass_id())) {
                        if (!UserManager.getInstance().isLogin()) {
                            AppNavigator.startLogin(activity);
                        } else {
                            AppNavigator.startSoftwareMore(activity, staticData.getId(), staticData.getTitle());
                        }
                        return;
                    }
                    AppNavigator.startGameMore(activity, type, staticData.getId(), staticData.getTitle());
                }
            }
        });

        noteList = rootView.findViewById(R.id.detail_note_list);
        LinearLayoutManager noteManager = new LinearLayoutManager(activity);
        noteManager.setOrientation(LinearLayoutManager.VERTICAL);
        noteList.setLayoutManager(noteManager);
        noteAdapter = new NoteAdapter(activity);
        noteList.setAdapter(noteAdapter);
        scrollView = (ScrollView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The scroll listener API needs Android M or later; on older versions the video is not
        // paused by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Without both video URL and first image there is no video entry at the head
                    // of the strip, so there is nothing to pause.
                    if (TextUtils.isEmpty(staticData.getVideourl()) || TextUtils.isEmpty(staticData.getFirst_image())) {
                        return;
                    }
                    // The threshold is half the strip's measured height: with a height of 600,
                    // playback pauses once scrollY reaches 300 and can resume when scrollY drops
                    // below 300.
                    if (scrollY >= screenshotList.getMeasuredHeight() / 2) {
                        // 滑动到播放器一半高度外时暂停播放
                        if (MediaPlayerManager.instance().getPlayerState() == MediaPlayerManager.PlayerState.PLAYING) {
                            pausedByScroll = true;
                            MediaPlayerManager.instance().pause();
                        }
                    } else {
                        // Playback restarts only if this listener paused it and the player is not
                        // already playing; the flag is cleared after the restart so a later manual
                        // pause is not undone.
                        if (pausedByScroll && MediaPlayerManager.instance().getPlayerState() != MediaPlayerManager.PlayerState.PLAYING) {
                            MediaPlayerManager.instance().start();
                            pausedByScroll = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests tag words for a class id (word_number 4) and shows them in tagLayout through a
     * TagAdapter; an empty result, no data or a failure hides tagLayout.
     */
    private void loadTags(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("word_number", 4);
        params.put("class_id", id);
        HttpClient.request(activity, ServiceInterface.game_t, params, new JsonCallback<List<String>>(activity, new TypeToken<List<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<String> response, int id) {
                // Only the success path checks activity for null before touching the views.
                if (activity == null) return;
                if (response != null && response.size() > 0) {
                    tagLayout.setVisibility(View.VISIBLE);
                    tagLayout.setAdapter(new TagAdapter(activity, response));
                } else {
                    tagLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNoData(int errorCode, String errorMsg) {
                tagLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                tagLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载相关游戏
     */
    private void loadSameGames() {
        // Sends the game id, plus the user's uid when logged in, and fills the related-games
        // section from the result.
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", staticData.getId());
        if (UserManager.getInstance().isLogin())
            params.put("uid", UserManager.getInstance().getUser().getWww_uid());
        HttpClient.request(activity, ServiceInterface.game_gsl, params, new JsonCallback<ArrayList<GameInfoBean>>(activity, new TypeToken<ArrayList<GameInfoBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(ArrayList<GameInfoBean> response, int id) {
                if (response != null && response.size() != 0) {
                    FilterGameUtils.Companion.getInstance().filter(response, "getSameGame");
                }
                // This check runs after filter, so if filter removes entries from the list, the
                // visibility and layout choice below use the remaining count.
                if (response == null || response.size() <= 0) {
                    relatedContainer.setVisibility(View.GONE);
                } else {
                    // Fewer than 7 games use the one-row manager, e.g. 5 games show in a single
                    // row while 10 fill two rows; nothing switches the manager back.
                    if (response.size() < 7) {
                        relatedList.setLayoutManager(gridManager);
                    }
                    relatedContainer.setVisibility(View.VISIBLE);
                    relatedAdapter.setData(response);
                }
            }

            // No-data and failure results leave the related section as it is.
            @Override
            public void onNoData(int errorCode, String errorMsg) {
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * The first note creates the list, shows the note list and gives the adapter the full data;
     * later notes are appended and reported through notifyNoteAdded. The kaifu list is replaced in
     * both cases.
     */
    public void addNote(GameDetailStaticData.DetailNoteBean noteBean, List<KaifuBean> kaifuBeans) {
        if (staticData.getDetail_note() == null) {
            staticData.setDetail_note(new ArrayList<>());
            staticData.getDetail_note().add(noteBean);
            staticData.setKaifu(kaifuBeans);
            noteList.setVisibility(View.VISIBLE);
            noteAdapter.setData(staticData, dynamicData);
        } else {
            staticData.getDetail_note().add(noteBean);
            staticData.setKaifu(kaifuBeans);
            noteAdapter.notifyNoteAdded(staticData, dynamicData);
        }
    }

    /**
     * Service types 1 and 2 go straight to AppUtils, and any other type except 3 is ignored. For
     * type 3 on Android M or later, a missing permission is requested with code 8 and this
     * fragment as the callback, and a denial is handled in onPermissionDenied.
     */
    private void handleService(GameServiceBean serviceBean) {
        if (serviceBean == null) return;
        switch (serviceBean.getService_type()) {
            case 1:
                AppUtils.contactService(activity, serviceBean.getPublic_value());
                break;
            case 2:
                AppUtils.openServicePage(activity, serviceBean.getPublic_value());
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionUtils.hasPermission(activity, 8)) {
                        PermissionUtils.requestPermission(activity, 8, this, true);
                    } else {
                        AppUtils.callService(activity, serviceBean.getPublic_value());
                    }
                } else {
                    AppUtils.callService(activity, serviceBean.getPublic_value());
                }
                break;
        }
    }

    private void hideNewsContainer() {
        newsContainer.setVisibility(View.GONE);
    }

    // 攻略||资讯
    private void loadStrategyNews() {
        // Asks for the first page of news with three rows and status 0 for this game.
        Map<String, Object> params = new HashMap<>();
        params.put("status", 0);
        params.put("page", 1);
        params.put("game_id", gameId);
        params.put("list_rows", 3);
        HttpClient.request(activity, ServiceInterface.news_l, params, new JsonCallback<ArrayList<GameStrategy>>(activity, new TypeToken<ArrayList<GameStrategy>>() {
        }.getType()) {
            @Override
            public void onFaild(int errorCode, String errorMsg) {
                newsContainer.setVisibility(View.GONE);
            }

            @Override
            public void onNoData(int errorCode, String errorMsg) {
                newsContainer.setVisibility(View.GONE);
            }

            // The news section is shown only when the list has items; an empty or null list, no
            // data or a failure keeps it hidden.
            @Override
            public void onSuccess(ArrayList<GameStrategy> response, int id) {
                if (response != null && response.size() > 0) {
                    newsContainer.setVisibility(View.VISIBLE);
                    newsList.setAdapter(new NewsAdapter(activity, response));
                } else {
                    newsContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Dispatches clicks for the two views that initViews registered with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_related_developer_other: //查看开发商其他游戏
                // A missing staticData sends an empty developer string instead of failing.
                String developers = staticData == null ? "" : staticData.getDevelopers();
                AppNavigator.startDeveloperGames(activity, developers);
                break;
            case R.id.fragment_detail_intro_game_history_version:
                AppNavigator.startHistoryVersion(activity, staticData);
                break;
        }
    }

    /**
     * An inner, non-static class so it can use the fragment's activity, gameId, staticData,
     * startActivity and showTextToast.
     */
    public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder> {
        List<InfoBean> infoList;
        private LayoutInflater inflater;

        public InfoAdapter(Context c, List<InfoBean> data) {
            infoList = data;
            inflater = LayoutInflater.from(c);
        }

        @NonNull
        @Override
        public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflating with a null parent means the layout params from the item root are not
            // applied when it is inflated.
            View convertView = inflater.inflate(R.layout.item_gridview_detail_instro, null);
            InfoViewHolder holder = new InfoViewHolder(convertView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull InfoViewHolder infoViewHolder, int i) {
            InfoBean data = infoList.get(i);
            // Rows with isRead show a look link instead of content; the row titled 权限说明 opens
            // document 26 and any other such row opens document 27 for this game.
            if (data.isRead()) {
                infoViewHolder.contentView.setVisibility(View.GONE);
                infoViewHolder.lookView.setVisibility(View.VISIBLE);
                infoViewHolder.titleView.setText(data.getShowTitle());
                infoViewHolder.lookView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("权限说明".equals(data.getTitle())) {
                            AppNavigator.startGameDocument(activity, gameId, 26, 1);
                        } else {
                            AppNavigator.startGameDocument(activity, gameId, 27, 1);
                        }
                    }
                });
            } else {
                infoViewHolder.contentView.setVisibility(View.VISIBLE);
                infoViewHolder.lookView.setVisibility(View.GONE);
                infoViewHolder.titleView.setText(data.getShowTitle());
                infoViewHolder.contentView.setText(data.getContent());
                // The update-request button shows only on the row titled 游戏版本, though its click
                // listener is set on every content row.
                if ("游戏版本".equals(data.getTitle())) {
                    infoViewHolder.updateView.setVisibility(View.VISIBLE);
                } else {
                    infoViewHolder.updateView.setVisibility(View.GONE);
                }

                infoViewHolder.updateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUpdateDialog();
                    }
                });
                // Only the row titled 备案号 is made clickable to open its URL.
                if ("备案号".equals(data.getTitle())) {
                    infoViewHolder.itemView.setOnClickListener(view -> {
                        openUrl(data, view);
                    });
                }
            }
        }

        /**
         * Builds an ACTION_VIEW intent from the row's URL and starts it through the fragment.
         */
        private void openUrl(InfoBean data, View view) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(data.getUrl());
            intent.setData(content_url);
            startActivity(intent);
        }

        // 显示更新提示
        private void showUpdateDialog() {
            // Only the commit button of the confirm dialog sends the request; other clicks do
            // nothing here.
            CommonDialog.createConfirmDialog(activity, "请求更新版本", "如果游戏上线了新版本，您可以提交申请，让青果尽快更新版本哦！", "请求更新", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.dialog_alert_commit:
                            // The values are built by concatenating with "", so a null gameId or
                            // version is sent as the text "null".
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("game_id", "" + gameId);
                            params.put("did", "" + DeviceUtils.getDeviceId());
                            params.put("version", "" + staticData.getVersion());
                            // All three outcomes show the same thank-you toast, so the user sees
                            // the same message whether or not the request went through.
                            HttpClient.submit(activity, ServiceInterface.game_gupr, params, new JsonCallback<String>(activity, String.class) {
                                @Override
                                public void onNoData(int errorCode, String errorMsg) {
                                    showTextToast("反馈成功，感谢有你");
                                }

                                @Override
                                public void onFaild(int errorCode, String errorMsg) {
                                    showTextToast("反馈成功，感谢有你");
                                }

                                @Override
                                public void onSuccess(String response, int id) {
                                    showTextToast("反馈成功，感谢有你");
                                }
                            });
                            break;
                    }
                }
            }).show();
        }

        @Override
        public int getItemCount() {
            // The count comes from the list built in bindData, which always has at least the
            // version and date rows.
            return infoList.size();
        }

        /**
         * Caches the title, content, look-link and update-button views of one grid item.
         */
        class InfoViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView contentView;
            TextView lookView;
            TextView updateView;

            public InfoViewHolder(@NonNull View convertView) {
                super(convertView);
                titleView = convertView.findViewById(R.id.text_title);
                contentView = convertView.findViewById(R.id.text_content);
                lookView = convertView.findViewById(R.id.text_look);
                updateView = convertView.findViewById(R.id.requestUpdate);
            }
        }
    }
}

/*
 * Tests the special card that CompositeSpecialViewBinder builds for game search results, and the
 * doc and banner binders inside it. One test runs a real search through the GameSearchActivityTest
 * helpers against the stub server and binds the SearchSpecialBean it returns. The other tests bind
 * beans parsed from lenient JSON. Each click's destination is read from the activity's next
 * started intent, or from MiniSDK's recorded launches for mini games. The GcmBean set on
 * UserManager by one test is cleared after every test so it cannot carry over.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.taltario.up7723.R;
import com.taltario.up7723.classic.ClassicTypeAdapter;
import com.taltario.up7723.game.GameSearchActivity;
import com.taltario.up7723.game.GameSearchActivityTest;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.SearchSpecialBean;
import com.taltario.up7723.http.UrlConfig;
import com.taltario.up7723.main.bean.GcmBean;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.view.DownLoadView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import com.tencent.qqmini.sdk.MiniSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchSpecialCardTest {
    private static final Gson GSON = new Gson();
    private static StubServer server;
    /**
     * Built per test instance, so started intents never carry over from one test to the next.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup parent = new FrameLayout(activity);

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void clearMarks() {
        UserManager.getInstance().setGcmBean(null);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Intents without a component are rendered as action plus data, for example a VIEW intent and
     * its URL; explicit intents are rendered as the class name after the last dot.
     */
    private String target(Intent intent) {
        if (intent.getComponent() == null) {
            return intent.getAction() + " " + intent.getData();
        }
        String name = intent.getComponent().getShortClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * Calls the binder's create and bind directly, with no RecyclerView, so the returned holder is
     * bound but not attached.
     */
    private CompositeSpecialViewBinder.CompositeSpecialViewHolder bind(SearchSpecialBean bean) {
        CompositeSpecialViewBinder binder = new CompositeSpecialViewBinder(activity);
        CompositeSpecialViewBinder.CompositeSpecialViewHolder holder = binder.onCreateViewHolder(LayoutInflater.from(activity), parent);
        binder.onBindViewHolder(holder, bean);
        return holder;
    }

    /**
     * Creates and binds a holder for one position without a layout pass, so items past the visible
     * area can be checked too.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Finds the card by the "X:101" signature among the search results; it is null until the
     * search response has been shown.
     */
    private static SearchSpecialBean special(GameSearchActivity search) {
        int at = GameSearchActivityTest.signs(search).indexOf("X:101");
        return at < 0 ? null : (SearchSpecialBean) GameSearchActivityTest.results(search).getItems().get(at);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theSearchedSpecialCardShowsTheGameItsEventsDocsMediaAndBanners() {
        // One GcmBean entry is set here, and the card's imgcontainer is expected to hold exactly
        // one child.
        UserManager.getInstance().setGcmBean(GSON.fromJson("{data:[{ll_type:1,icon:'/img/m1.png',width:20,height:12}]}", GcmBean.class));
        UrlConfig.baseUrl = server.baseUrl();
        GameSearchActivity search = GameSearchActivityTest.open("星海");
        // Waits until the card is present and its event_tool data is filled, and only then binds
        // it, so the event rows exist.
        GameSearchActivityTest.waitFor(() -> special(search) != null && special(search).getEvent_tool() != null);
        SearchSpecialBean special = special(search);
        View card = bind(special).itemView;

        assertEquals("星海远征", text(card, R.id.item_game_normal_title));
        assertEquals("驾驶战舰探索星海", text(card, R.id.item_game_normal_dec));
        assertEquals("下载", ((DownLoadView) card.findViewById(R.id.item_game_normal_btn_download)).downloadButton.getText().toString());
        assertEquals(4, ((ViewGroup) card.findViewById(R.id.item_game_normal_tags)).getChildCount());
        assertEquals(1, ((ViewGroup) card.findViewById(R.id.imgcontainer)).getChildCount());
        // 一个活动加一个工具：两行
        assertEquals(Arrays.asList("活动", "周年庆登录送舰船", "工具", "舰船图鉴"), Arrays.asList(text(card, R.id.tv_type_1),
                text(card, R.id.tv_more_1), text(card, R.id.tv_type_2), text(card, R.id.tv_more_2)));
        // The event row starts a web page with its url, and the tool row passes game_id 105.
        card.findViewById(R.id.ll_more_1).performClick();
        assertEquals("https://example.org/event", next().getStringExtra("url"));
        card.findViewById(R.id.ll_more_2).performClick();
        assertEquals("105", next().getStringExtra("game_id"));

        RecyclerView docs = card.findViewById(R.id.special_document_list);
        assertEquals(3, docs.getAdapter().getItemCount());
        assertEquals("星海远征新版本上线", text(row(docs, 0).itemView, R.id.content_text));
        RecyclerView banners = card.findViewById(R.id.special_banner_list);
        assertEquals(3, banners.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card.findViewById(R.id.special_more_title).getVisibility());

        RecyclerView media = card.findViewById(R.id.special_video_pic_list);
        assertEquals(3, media.getAdapter().getItemCount());
        row(media, 0).itemView.findViewById(R.id.view_round).performClick();
        // The video click starts its activity from the application context, so the intent is read
        // from the application's shadow, not the activity's.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/video/101.mp4", video.getStringExtra("url"));
        // Tapping the media item at adapter position 2 opens a viewer dialog whose pager starts at
        // page 1.
        row(media, 2).itemView.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewPager pager = findPager(viewer.getWindow().getDecorView());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Depth-first search of the view tree; it returns the first ViewPager found, or null.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTapOnTheCardOpensWhatTheGameSays() {
        // Five game shapes. A qq_appid launches through MiniSDK. is_jump with a localdownloadUrl
        // opens that URL with VIEW. An "up_" id opens UpResourceDetailActivity with the prefix
        // removed (501). A booked booking game opens the detail screen with from=subscribe. A
        // plain game opens it with no from.
        String[] games = {
                "{id:'106',class_id:'406',detail_show:1,qq_appid:'1110007723'}",
                "{id:'7',is_jump:1,localdownloadUrl:'https://example.org/get'}",
                "{id:'up_501'}",
                "{id:'102',booking_game:1,is_booking:1,up_style:2}",
                "{id:'103',up_style:1}"};
        // Registers an activity for the download URL's VIEW intent, so the package manager can
        // resolve it when the second game is clicked.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/get")), browser);
        List<String> opened = new ArrayList<>();
        for (String game : games) {
            SearchSpecialBean bean = new SearchSpecialBean();
            bean.game_data = GSON.fromJson(game, GameInfoBean.class);
            // The launch count is taken before the click; if it grows, the click went to MiniSDK
            // and there is no intent to read.
            int launches = MiniSDK.getLaunches().size();
            bind(bean).itemView.performClick();
            if (MiniSDK.getLaunches().size() > launches) {
                opened.add("MiniSDK " + MiniSDK.getLaunches().get(launches).appId);
                continue;
            }
            Intent intent = next();
            // The four extras are joined as strings, so each one that is absent shows up as
            // "null".
            opened.add(target(intent) + " " + intent.getStringExtra("qq_appid") + intent.getStringExtra("id")
                    + intent.getStringExtra("game_id") + intent.getStringExtra("from"));
        }
        assertEquals(Arrays.asList("MiniSDK 1110007723", "android.intent.action.VIEW https://example.org/get nullnullnullnull",
                "UpResourceDetailActivity null501nullnull", "DetailGameActivity nullnull102subscribe",
                "DetailGameActivity nullnull103null"), opened);
    }

    /**
     * Binds each item into a new holder, clicks the given view and records where it went. "-"
     * means nothing was started, and VIEW intents get no extras part, which leaves their trailing
     * space.
     */
    private List<String> clickAll(ClassicTypeAdapter adapter, List<?> items, int clickId) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setDatas(items);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            row(list, i).itemView.findViewById(clickId).performClick();
            Intent intent = next();
            opened.add(intent == null ? "-" : target(intent) + " " + (intent.getComponent() == null ? ""
                    : intent.getStringExtra("game_id") + intent.getStringExtra("from") + intent.getStringExtra("url")
                    + intent.getStringExtra("tid") + intent.getStringExtra("heji_id")));
        }
        return opened;
    }

    /**
     * One config per jump type from 1 to 7, with type 6 given twice, for gtype 1 and gtype 2.
     */
    private static final String CONFS = "[{jump_type:1,conf:{game_id:'101',booking_game:1}},{jump_type:2,conf:{url:'https://example.org/a'}},"
            + "{jump_type:3,conf:{url:'https://example.org/b'}},{jump_type:4,conf:{tid:70,fid:12}},{jump_type:5,conf:{game_id:'102'}},"
            + "{jump_type:6,conf:{game_id:'301',gtype:1}},{jump_type:6,conf:{game_id:'103',gtype:2}},{jump_type:7,conf:{}}]";

    /**
     * In the same order as CONFS. gtype 1 of type 6 opens HejiDetailActivity with heji_id 301,
     * gtype 2 opens the detail screen with from=libao, and type 7 starts nothing.
     */
    private static final List<String> TARGETS = Arrays.asList("DetailGameActivity 101subscribenullnullnull",
            "WebX5JsActivity nullnullhttps://example.org/anullnull", "android.intent.action.VIEW https://example.org/b ",
            "ThreadDetailActivity nullnullnull70null", "DetailGameActivity 102game_strategynullnullnull",
            "HejiDetailActivity nullnullnullnull301", "DetailGameActivity 103libaonullnullnull", "-");

    @Test
    public void eachDocumentJumpTypeOpensItsTarget() {
        // Reuses CONFS for docs by inserting a colour and content in front of jump_type in every
        // object, so docs and banners are checked against the same TARGETS.
        List<SearchSpecialBean.CustomDocBean> docs = Arrays.asList(GSON.fromJson(CONFS.replace("{jump_type", "{color_value:'#333333',content:'文',jump_type"),
                SearchSpecialBean.CustomDocBean[].class));
        ClassicTypeAdapter adapter = new ClassicTypeAdapter();
        adapter.register(SearchSpecialBean.CustomDocBean.class, new SpecialDocAdapter(activity));
        assertEquals(TARGETS, clickAll(adapter, docs, R.id.item_layout));
    }

    @Test
    public void eachBannerJumpTypeOpensItsTarget() {
        List<SearchSpecialBean.CustomBannerBean> banners = Arrays.asList(GSON.fromJson(CONFS, SearchSpecialBean.CustomBannerBean[].class));
        ClassicTypeAdapter adapter = new ClassicTypeAdapter();
        adapter.register(SearchSpecialBean.CustomBannerBean.class, new SpecialBannerBinder(activity, false));
        assertEquals(TARGETS, clickAll(adapter, banners, R.id.iv_special_banner));
    }

    @Test
    public void aCardWithoutDocsMediaOrEventsHidesThoseParts() {
        // The minimal bean has no docs, media or events, and an empty banner list.
        SearchSpecialBean bean = GSON.fromJson("{game_data:{id:'103',class_id:'406',down_total:0,newicon:''},custom_banner:{banner_list:[]}}", SearchSpecialBean.class);
        View card = bind(bean).itemView;
        assertEquals(View.GONE, card.findViewById(R.id.ll_document).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.special_video_title).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.special_more_title).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_more_bg).getVisibility());
        // 小游戏显示在玩人数，没有人数时原样显示
        assertEquals("0人在玩", text(card, R.id.item_game_normal_dec));
        // Binding alone starts no activity.
        assertNull(next());
    }
}

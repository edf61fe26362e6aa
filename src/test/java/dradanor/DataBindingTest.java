/*
 * Exercises the generated data-binding layer under Robolectric. It covers the mapper table that
 * links each binding layout to its binding class, the tag checks made when a view is bound, the BR
 * variable ids, and what several bindings put into their views. Each test inflates layouts through
 * DataBindingUtil against a fresh activity from setUp. It then sets variables and runs
 * executePendingBindings or idles the main looper to apply them. Image loading goes through Glide,
 * whose shared instance is torn down after each test.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.taltario.up7723.BR;
import com.taltario.up7723.DataBinderMapperImpl;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.TopModelBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /** 1x1 的 PNG */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // The set-up activity supplies themed resources, a window for setContentView, and a record
        // of started activities for the click tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    @After
    public void tearDown() {
        // Glide keeps one process-wide instance. Tearing it down after each test keeps requests
        // and caches from one test out of the next.
        Glide.tearDown();
    }

    /**
     * Inflates with no parent and without attaching. The binding type comes from the caller's
     * variable, so a layout of the wrong type fails with a ClassCastException at the assignment.
     */
    private <T extends ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        // Reads the mapper's private layout table by reflection, so every layout it knows is
        // inflated, not just the ones named below.
        Field field = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        field.setAccessible(true);
        SparseIntArray lookup = (SparseIntArray) field.get(null);
        // The size is pinned at 75, so adding or removing a binding layout means updating this
        // number.
        assertEquals(75, lookup.size());
        for (int i = 0; i < lookup.size(); i++) {
            int layoutId = lookup.keyAt(i);
            ViewDataBinding binding = inflate(layoutId);
            String name = activity.getResources().getResourceEntryName(layoutId);
            assertNotNull(name, binding);
            // 根视图的 tag 已清掉，再 bind 拿到的是同一个绑定
            assertNull(name, binding.getRoot().getTag());
            assertSame(name, binding, DataBindingUtil.bind(binding.getRoot()));
        }
        // 对应表点名的类，名字不同的几个
        assertTrue(inflate(R.layout.activity_detail_game_common) instanceof GameDetailBinding);
        assertTrue(inflate(R.layout.item_game_dialog) instanceof GameInfoBinding);
        assertTrue(inflate(R.layout.item_btbox_kingkong) instanceof TopModelItemBinding2);
        assertTrue(inflate(R.layout.item_home_game_tab_top_model) instanceof TopModelItemBinding);
        assertTrue(inflate(R.layout.speed_up) instanceof RefreshListBinding);
        assertTrue(inflate(R.layout.root_titlebar) instanceof TabHostBinding);
        assertTrue(inflate(R.layout.activity_modifierhost) instanceof TabLayoutBinding);
    }

    @Test
    public void mapperTagRulesAsWritten() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Only the exact tag of a known layout ending in _0 resolves. The same name ending in _1
        // gives 0, and so does a null tag.
        assertEquals(R.layout.item_latest_report, mapper.getLayoutId("layout/item_latest_report_0"));
        assertEquals(0, mapper.getLayoutId("layout/item_latest_report_1"));
        assertEquals(0, mapper.getLayoutId(null));

        View wrong = inflater.inflate(R.layout.speed_up, null, false);
        try {
            // The speed_up root carries its own speed_up tag. Asking for the item_latest_report
            // binder with it fails, and the message names the tag that was found.
            mapper.getDataBinder(null, wrong, R.layout.item_latest_report);
            fail("wrong tag");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("layout/speed_up_0"));
        }
        try {
            // A known layout whose view has no tag fails with exactly this message.
            mapper.getDataBinder(null, new FrameLayout(activity), R.layout.speed_up);
            fail("no tag");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // 不在表里的布局：不看 tag，返回 null
        assertNull(mapper.getDataBinder(null, new FrameLayout(activity), R.layout.activity_main));
        // 多个根视图的重载：表里的布局也只返回 null
        assertNull(mapper.getDataBinder(null, new View[]{wrong}, R.layout.speed_up));
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.speed_up));
        try {
            // A view that was never inflated from a binding layout cannot be bound.
            DataBindingUtil.bind(new FrameLayout(activity));
            fail("not a binding layout");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void brIdsMatchTheMapperTable() throws Exception {
        // Every public static BR id must map back to its own field name. An id not in BR, such as
        // 99, maps to null.
        for (Field f : BR.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                assertEquals(f.getName(), DataBindingUtil.convertBrIdToString(f.getInt(null)));
            }
        }
        assertNull(DataBindingUtil.convertBrIdToString(99));
    }

    @Test
    public void gameInfoBindingFillsIconAndName() throws Exception {
        // The icon is written to the cache dir so the binding can hand Glide a local file path.
        File png = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        GameInfoBinding binding = inflate(R.layout.item_game_dialog);
        GameInfoBean game = new GameInfoBean();
        game.setSimple_name("开心消消乐");
        game.setNewicon(png.getAbsolutePath());
        // setVariable returns true only for a variable the layout declares: gameInfo is accepted,
        // game is not.
        assertTrue(binding.setVariable(BR.gameInfo, game));
        assertFalse(binding.setVariable(BR.game, game));
        assertSame(game, binding.getGameInfo());
        // Setting a variable only queues the update; the title text appears once pending bindings
        // are run.
        binding.executePendingBindings();
        assertEquals("开心消消乐", binding.title.getText().toString());
        // Glide 等视图量好尺寸再加载
        activity.setContentView(binding.getRoot());
        // Polls for up to about two seconds, 100 rounds of 20 ms each. Every round idles the main
        // looper so Glide's finished load can reach the ImageView.
        for (int i = 0; i < 100 && binding.icon.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(binding.icon.getDrawable());
        assertNotNull(binding.btnDownload);
        assertNotNull(binding.container);

        // 名称为空时显示空串
        game.setSimple_name(null);
        binding.setGameInfo(game);
        // Calling the setter again, even with the same object, marks the binding pending.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("", binding.title.getText().toString());
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void topModelBindingsFillViewsAndClickThrough() {
        TopModelBean bean = new TopModelBean();
        bean.name = "排行榜";
        bean.game_id = "501";
        TopModelItemBinding2 kingkong = inflate(R.layout.item_btbox_kingkong);
        kingkong.setTopModel(bean);
        kingkong.executePendingBindings();
        assertEquals("排行榜", kingkong.headerHomeTextName.getText().toString());
        assertNotNull(kingkong.headerHomeImagePic);
        // A tap on the root opens DetailGameActivity, with the bean's game_id carried as the game
        // id extra.
        kingkong.getRoot().performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taltario.up7723.game.detail.DetailGameActivity", started.getComponent().getClassName());
        assertEquals("501", started.getStringExtra(AppNavigator.EXTRA_GAME_ID));

        // 变量号 bean 给 TopModelItemBinding，topModel 给 TopModelItemBinding2
        TopModelItemBinding top = inflate(R.layout.item_home_game_tab_top_model);
        // TopModelItemBinding declares bean, not topModel, so this call is refused and a tap opens
        // nothing.
        assertFalse(top.setVariable(BR.topModel, bean));
        top.executePendingBindings();
        top.getRoot().performClick();
        assertNull("no bean, no jump", shadowOf(activity).getNextStartedActivity());
        bean.game_id = "502";
        // The test expects the next tap to carry 502 without pending bindings being run first.
        assertTrue(top.setVariable(BR.bean, bean));
        top.getRoot().performClick();
        assertEquals("502", shadowOf(activity).getNextStartedActivity().getStringExtra(AppNavigator.EXTRA_GAME_ID));
        // The generated field name is checked against the resource id it holds.
        assertEquals("header_home_text_name", activity.getResources().getResourceEntryName(top.headerHomeTextName.getId()));
    }

    @Test
    public void detailBindingRunsItsIncludedBindings() {
        GameDetailBinding detail = inflate(R.layout.activity_detail_game_common);
        assertTrue(detail.header instanceof GameHeaderBinding);
        assertTrue(detail.header.btRoot instanceof LayoutDetailGameHeaderBtBinding);
        assertTrue(detail.titleBar instanceof LayoutDetailGameTitleBarBinding);
        assertTrue(detail.installTypeChoiceLy instanceof LayoutInstallTypeChoiceBinding);
        assertTrue(detail.bottom instanceof DownloadItemBinding);
        // The root of this layout is also exposed as gameDetailContentView1, and the included
        // header sits directly inside topViewLayout.
        assertSame(detail.getRoot(), detail.gameDetailContentView1);
        assertSame(detail.topViewLayout, detail.header.getRoot().getParent());
        assertNotNull(detail.detailGamePictureWall);
        assertNotNull(detail.idStickynavlayoutViewpager);
        assertNotNull(detail.header.detailHeaderRankNum);
        assertNotNull(detail.bottom.detailBtnRightChannel);
        assertSame(detail.bottom.getRoot(), detail.bottom.rootLayout);

        // 外层执行时带上 include 进来的绑定
        assertTrue(detail.header.btRoot.hasPendingBindings());
        assertTrue(detail.hasPendingBindings());
        detail.executePendingBindings();
        assertFalse(detail.hasPendingBindings());
        assertFalse(detail.header.hasPendingBindings());
        assertFalse(detail.header.btRoot.hasPendingBindings());
        assertFalse(detail.bottom.hasPendingBindings());

        // 子绑定要求重绑时交给外层，在主线程下一轮执行
        detail.header.btRoot.invalidateAll();
        assertTrue(detail.hasPendingBindings());
        // This first idle runs while the root is still detached. The check is made only after the
        // root is attached to the window and the looper is idled again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.setContentView(detail.getRoot());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.header.btRoot.hasPendingBindings());
    }

    @Test
    public void viewOnlyBindingsFindTheirViews() {
        ReportItemBinding report = inflate(R.layout.item_latest_report);
        assertEquals(R.id.report_nums_small, report.reportNumsSmall.getId());
        assertEquals(R.id.report_image_big, report.reportImageBig.getId());
        RefreshListBinding refresh = inflate(R.layout.speed_up);
        // These ids are reached through the R classes of the androidx.media and XPopup libraries.
        assertEquals(androidx.media.R.id.title, refresh.title.getId());
        assertEquals(com.lxj.xpopup.R.id.content, refresh.content.getId());
        // The direct parent of recyclerView is the content view.
        assertSame(refresh.content, refresh.recyclerView.getParent());
        TabHostBinding tabHost = inflate(R.layout.root_titlebar);
        // The root doubles as rootLayout, and tab2 sits directly inside mytabhost.
        assertSame(tabHost.getRoot(), tabHost.rootLayout);
        assertSame(tabHost.mytabhost, tabHost.tab2.getParent());
        TabLayoutBinding tabLayout = inflate(R.layout.activity_modifierhost);
        assertSame(tabLayout.getRoot(), tabLayout.content);
        // tabcontent uses the platform id, not one of the app's own.
        assertEquals(android.R.id.tabcontent, tabLayout.tabcontent.getId());
        assertNotNull(tabLayout.modDefaultloadingView);
        DownloadItemBinding download = inflate(R.layout.layout_detail_game_download_btn);
        assertEquals(R.id.accelerate_bt, download.accelerateBt.getId());
        assertEquals(R.id.common_local_image, download.commonLocalImage.getId());
        // 没有变量：任何号都接受，什么也不存
        assertTrue(download.setVariable(BR.bean, new Object()));

        // 挂到 parent 上填充：绑定的是新加进去的那个视图
        FrameLayout parent = new FrameLayout(activity);
        // The parent already holds one child, so the attached layout lands at index 1. That new
        // view, not the parent, is the binding's root.
        parent.addView(new View(activity));
        ReportItemBinding attached = DataBindingUtil.inflate(inflater, R.layout.item_latest_report, parent, true);
        assertSame(parent.getChildAt(1), attached.getRoot());
    }

    @Test
    public void setContentViewBindsTheActivityLayout() {
        // setContentView inflates into the activity's window, so the tabhost field is the same
        // view that findViewById returns from the activity.
        TabLayoutBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_modifierhost);
        assertSame(binding.tabhost, activity.findViewById(android.R.id.tabhost));
        // 挂到窗口上后，排队的重绑在主线程执行
        binding.invalidateAll();
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}

/*
 * Sends analytics events to MobclickAgent from screens and services across the app, mostly with
 * one static method per event id. Each method copies its arguments, and sometimes fields of a bean
 * or the logged-in user from the UserManager singleton, into a String-to-String map. It then calls
 * MobclickAgent.onEvent with a fixed event id and either the caller's activity, that activity's
 * application context, or the process-wide MyApplication context. Most methods catch any exception
 * so that sending a statistic cannot break the caller, though some let exceptions through and a
 * few only write a log line. The class keeps no fields, so calls need no setup and may come in any
 * order.
 */
package com.taltario.up7723.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import dradanor.DeviceInfoUtils;

import com.umeng.analytics.MobclickAgent;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.main.bean.ForumBean;
import com.taltario.up7723.main.bean.HomePicConfigBean;
import com.taltario.up7723.main.bean.ReportBean;
import com.taltario.up7723.main.bean.SubjectDynamicCommentBean;
import com.taltario.up7723.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so callers use it without creating an instance.
 */
public class AppBootHelper {

    /**
     * Sends the event with no attributes. A null activity skips the send, and any exception from
     * onEvent is swallowed without a log.
     */
    public static void reportDynamicTopicMore(Activity activity) {
        if (activity != null) {
            try {
                MobclickAgent.onEvent(activity, "dynamic_topic_click_more_id");
            } catch (Exception e) {

            }
        }
    }


    /**
     * Has no null check and no try block, so any exception from onEvent reaches the caller. The
     * linear value is sent unchanged under tab_linear.
     */
    public static void reportHejiTabClick(Activity context, String linear) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tab_linear", linear);
        MobclickAgent.onEvent(context, "heji_tab_click", map);

    }

    /**
     * Turns the numeric page type into a fixed label under mode_title. Each case from 1 to 10 has
     * its own label, and type 9 has one even though it carries no case comment.
     */
    public static void reportBaoliaoClick(Activity activity, int type) {
        if (activity != null) {
            try {
                Map<String, String> map = new HashMap<String, String>();
                switch (type) {
                    case 1: //游戏
                        map.put("mode_title", "游戏详情");
                        break;
                    case 2: //up详情
                        map.put("mode_title", "up详情");
                        break;
                    case 3: //合集详情
                        map.put("mode_title", "合集详情");
                        break;
                    case 4: //帖子
                        map.put("mode_title", "帖子详情");
                        break;
                    case 5://活动
                        map.put("mode_title", "活动详情");
                        break;
                    case 6://h5
                        map.put("mode_title", "h5页面");
                        break;
                    case 7://标签列表
                        map.put("mode_title", "标签列表");
                        break;
                    case 8://腾讯专区
                        map.put("mode_title", "腾讯专区");
                        break;
                    case 9:
                        map.put("mode_title", "版块详情");
                        break;
                    case 10://官方活动
                        map.put("mode_title", "官方活动");
                        break;
                }
                // A type outside 1 to 10 matches no case, so the event is still sent, but with an
                // empty attribute map.
                MobclickAgent.onEvent(activity, "home_baoliao_click", map);
            } catch (Exception e) {

            }

        }
    }

    // 添加游戏时报数
    public static void reportRootAddApk(Activity context) {
        // Hands onEvent the application context rather than the activity. The sibling counters
        // below that take an Activity follow the same null-check, try and print pattern.
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "root_add_apk");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //首页底部tab点击统计
    public static void reportHomeBottomTab(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "home_bottom_tab_root");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    // 开游时报数
    public static void reportBoxStartGame(Context context, Intent intent) {
        if (context != null) {
            try {
                Map<String, String> map = new HashMap<String, String>();
                // Intent.getPackage returns null when the intent names no explicit package, so the
                // map then holds a null value and the log shows "null". A null intent throws here,
                // and the exception is caught and printed.
                String pkg = intent.getPackage();
                map.put("package", pkg);
                LogUtil.tagInfo("Jpor", "UMEventID_box_start_game:" + pkg);
                MobclickAgent.onEvent(context, "box_start_game", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 添加应用时报数
    public static void reportRootAddApp(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "root_add_app");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    // 首冲管理
    public static void reportBtBox0FirstRecharge(Context context) {
        // Accepts any Context, not only an Activity, and still sends through its application
        // context.
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "bt_box_0_first_rechange");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 648币中心
    public static void reportBtBox648Center(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "bt_box_648_center_id");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 新游预告
    public static void reportBtBoxNewgame(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "bt_box_newgame_id");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 老BT专区
    public static void reportBtBoxOldBt(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "bt_box_old_bt_id");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 排行
    public static void reportBtBoxRank(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "bt_box_rank_id");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    // 代金券中心
    public static void reportBtBoxVercherCenter(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "bt_box_vercher_center_id");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 新首页精品推荐
    public static void reportHomeJingangCommon(int type) {
        // Only types 8 and 9 produce an event, each under its own id, and any other type returns
        // without logging or sending. The context comes from MyApplication, so callers pass
        // nothing but the type.
        try {
            if (type == 8) {// 游戏
                LogUtil.debug("MobclickAgent home_jingang_common_8");
                MobclickAgent.onEvent(MyApplication.getContext(), "home_jingang_common_8");
            } else if (type == 9) {// 应用
                LogUtil.debug("MobclickAgent home_jingang_common_9");
                MobclickAgent.onEvent(MyApplication.getContext(), "home_jingang_common_9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 新首页最新上架
    public static void reportHomeRecentMore(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "home_recent_more");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 新首页金刚区（秒开）
    public static void reportHomeJingangMiaokai() {
        // Needs no arguments because the context comes from MyApplication. The debug log line is
        // written before the send, inside the same try.
        try {
            LogUtil.debug("MobclickAgent home_jingang_miaokai");
            MobclickAgent.onEvent(MyApplication.getContext(), "home_jingang_miaokai");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 新首页金刚区（h5工具）
    public static void reportHomeJingangToolsH5() {
        try {
            LogUtil.debug("MobclickAgent home_jingang_tools_h5");
            MobclickAgent.onEvent(MyApplication.getContext(), "home_jingang_tools_h5");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //首页爆料点击
    public static void reportHomeItemBaoliao(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "home_item_baoliao");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //精品首页爆料
    public static void reportHomeJingangBaoliao(Activity context) {
        if (context != null) {
            try {
                MobclickAgent.onEvent(context.getApplicationContext(), "home_jingang_baoliao");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //推送-游戏更新
    public static void reportPushGameUpdate(Activity context) {
        // Sends an empty map with the event. There is no null check, so a null activity throws at
        // getApplicationContext inside the try, and the exception is only printed.
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            MobclickAgent.onEvent(context.getApplicationContext(), "push_game_update", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 渠道统计：主包
    private static void reportQdMain() {
        // One of three private counters whose event ids differ only in their suffix: main,
        // zhushou_32 and zhushou_64. Each sends through the MyApplication context with no
        // attributes.
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "qd_7723_main");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 渠道统计：32位助手
    private static void reportQdZhushou32() {
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "qd_7723_zhushou_32");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 渠道统计：64位助手
    private static void reportQdZhushou64() {
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "qd_7723_zhushou_64");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //下载集事件
    public static void reportDownCollection(Context context, Map<String, String> map) {
        // Forwards the caller's map unchanged as the event attributes. Any failure, including a
        // null context, is logged under the TaskHandler tag rather than printed.
        try {
            MobclickAgent.onEvent(context.getApplicationContext(), "down_collection", map);
        } catch (Exception e) {
            LogUtil.tagError("TaskHandler", "提交下载集事件出错！！！");
        }
    }

    //更新点击後切換模式
    public static void reportDownClickUpdateMode(Activity context, String clickMode) {
        // Sends clickMode unchanged under the clickMode key. Exceptions are swallowed silently.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("clickMode", clickMode);
            MobclickAgent.onEvent(context, "down_click_update_mode", map);
        } catch (Exception e) {

        }
    }

    /**
     * 圖庫模式點擊
     */
    public static void reportHomeLibraryModeClick(Activity activity, String title, String gName, String gId) {
        // Sends the three caller strings as mode_title, mode_game and mode_gameid. A null activity
        // throws at getApplicationContext, and the event is dropped without a log.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mode_title", title);
            map.put("mode_game", gName);
            map.put("mode_gameid", gId);
            MobclickAgent.onEvent(activity.getApplicationContext(), "home_library_mode_click", map);
        } catch (Exception e) {

        }
    }

    /**
     * 上报首页图片配置的显示
     */
    public static void reportHomePicConfig(Activity activity, HomePicConfigBean homePicConfigBean, int event) {
        // Turns each bean value into text by prefixing an empty string, so numbers become their
        // digits and null objects become "null". The time attribute joins start and end, so start
        // 100 and end 200 give "start-end=100-200". A null bean throws, and the event is silently
        // dropped.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("show_mode", "" + homePicConfigBean.getLl_frequency());
            map.put("show_type", "" + homePicConfigBean.getLl_type());
            map.put("show_event", "" + event);
            map.put("show_relateid", "" + homePicConfigBean.getLl_related_id());
            map.put("time", "start-end=" + homePicConfigBean.getStart_time() + "-" + homePicConfigBean.getEnd_time());
            MobclickAgent.onEvent(activity.getApplicationContext(), "home_pic_config", map);
        } catch (Exception e) {

        }
    }

    //空
    public static void reportWyKong(Activity activity, String title) {
        // Sends only the title attribute. A null activity skips the send, and other failures are
        // printed.
        if (activity != null) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("title", title);
                MobclickAgent.onEvent(activity.getApplicationContext(), "wy_kong", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //爆料
    public static void reportWyBaoliao(Activity context, ReportBean reportBean, String type) {
        // Reads the bean's fields directly. The id and lm_id values are converted by appending an
        // empty string, while ll_title is stored as is. A null reportBean throws inside the try,
        // so the trace is printed and nothing is sent.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("report_id", reportBean.id + "");
            map.put("report_title", reportBean.ll_title);
            map.put("report_lm_id", reportBean.lm_id+"");
            MobclickAgent.onEvent(context.getApplicationContext(), "wy_baoliao", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //横幅
    public static void reportWyBanner(Activity context, String ad_id_type, String title_mode, String mode_game, String mode_gameid) {
        // Appending an empty string to ad_id_type turns a null argument into the text "null". The
        // other three strings are stored unchanged, nulls included.
        if (context != null) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("ad_id_type", ad_id_type + "");
                map.put("mode_title", title_mode);
                map.put("mode_game", mode_game);
                map.put("mode_gameid", mode_gameid);
                MobclickAgent.onEvent(context.getApplicationContext(), "wy_banner", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //专栏标题点击
    public static void reportWyColumn(Activity context, String title) {
        // Sends the title unchanged under title, with the same null guard and printed failure as
        // the methods above.
        if (context != null) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("title", title);
                MobclickAgent.onEvent(context.getApplicationContext(), "wy_column", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no null check on the activity, so a null one fails at getApplicationContext and only the
     * stack trace is printed. A null gameid is sent as the text "null".
     */
    public static void reportWyColumnGame(Activity context, String type, String gameid, String gamename) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("game_id", gameid + "");
            map.put("game_name", gamename);
            MobclickAgent.onEvent(context.getApplicationContext(), "wy_column_game", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Has no try block, so failures reach the caller. When UserManager reports a login, three user
     * fields are added, and getUser() is called once for each of them.
     */
    public static void reportSocialItem(Activity mActivity, String type, String gameid, String title) {
        Map<String, String> maps = new HashMap<>();
        maps.put("type", type);
        maps.put("gameid", gameid);
        maps.put("title", title);
        if (UserManager.getInstance().isLogin()) {
            maps.put("wwwuid", UserManager.getInstance().getUser().getWww_uid());
            maps.put("userid", UserManager.getInstance().getUser().getUid());
            maps.put("username", UserManager.getInstance().getUser().getUsername());
        }
        MobclickAgent.onEvent(mActivity, "social_item", maps);
    }

    /**
     * Flattens the game's id, short name, class type, class id and second type into the map, then
     * adds the result of AppUtils.getVersionName under version. With no try block, a null gameInfo
     * or activity throws to the caller.
     */
    public static void reportDetailClick(Activity context,GameInfoBean gameInfo,String type){
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("type", type);
        maps.put("gameid", gameInfo.getId() + "");
        maps.put("gamename", gameInfo.getSimple_name());
        maps.put("game_class_type", gameInfo.getClass_type());
        maps.put("game_class_typeid", gameInfo.getClass_id());
        maps.put("game_second_type", gameInfo.getSecond_type());
        maps.put("version" ,AppUtils.getVersionName(context));
        MobclickAgent.onEvent(context.getApplicationContext(), "detail_click_id", maps);
    }



    public static void reportDetailModeClick(Activity mActivity, String mode, String id, String sname, String clz_id) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("mode", mode);
        // Joins mode and id with no separator, so mode "banner" and id "5" give "banner5".
        maps.put("click_id", mode + id);
        maps.put("sname", sname);
        maps.put("clz_id", clz_id);
        // Adds the same three user fields as reportSocialItem, only for a logged-in user.
        if (UserManager.getInstance().isLogin()) {
            maps.put("wwwuid", UserManager.getInstance().getUser().getWww_uid());
            maps.put("userid", UserManager.getInstance().getUser().getUid());
            maps.put("username", UserManager.getInstance().getUser().getUsername());
        }
        MobclickAgent.onEvent(mActivity, "click_detail_mode", maps);
    }

    /**
     * Sends sType unchanged as type_mode. With no null check or try block, failures propagate.
     */
    public static void reportSplashClick(Activity mActivity, String sType) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("type_mode", sType);
        MobclickAgent.onEvent(mActivity, "click_splash", maps);
    }

    public static void reportDjColumnClick(String column) {
        // Logs before the try, so the log line is written even when sending fails. The failure
        // itself goes to LogUtil.error.
        LogUtil.info("UMEventID_dj_column_click column = " + column);
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("column", column);
            MobclickAgent.onEvent(MyApplication.getContext(), "dj_column_click", map);
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    /*
     * 模拟器/端游板块分类点击，只打日志
     */
    public static void reportSimulatorTagClick(String type) {
        // The type value appears only in this log line, and MobclickAgent is never called.
        LogUtil.info("UMEventID_simulator_tag_click type = " + type);
    }

    /*
     * 模拟器/端游板块游戏点击，只打日志
     */
    public static void reportSimulatorGameClick(String type) {
        // Like reportSimulatorTagClick, it writes a single info line and returns.
        LogUtil.info("UMEventID_simulator_game_click type = " + type);
    }

    // 沙箱板块点击
    public static void reportSandboxColumnClick(String column) {
        // Uses the same log-then-send pattern as reportDjColumnClick, under a different event id.
        LogUtil.info("UMEventID_sandbox_column_click column = " + column);
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("column", column);
            MobclickAgent.onEvent(MyApplication.getContext(), "sandbox_column_click", map);
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //qq游戏专栏点击
    public static void reportQzColumnClick(String column) {
        LogUtil.info("UMEventID_qz_column_click column = " + column);
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("column", column);
            MobclickAgent.onEvent(MyApplication.getContext(), "qz_column_click", map);
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //qq游戏专栏：四大图点击
    public static void reportQqgameFourBigPicClick() {
        // Sends the event with no attributes. This log, try and LogUtil.error shape repeats for
        // each parameterless counter down to reportHomeFloatWindowClick.
        LogUtil.info("UMEventID_qqgame_four_big_pic_click");
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "qqgame_four_big_pic_click");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //qq游戏专栏：修改成双行固定显示点击
    public static void reportQqgameDoubleFixedAutoClick() {
        LogUtil.info("UMEventID_qqgame_double_fixed_auto_click");
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "qqgame_double_fixed_auto_click");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //qq游戏专栏：点击退出框的快速游戏按钮
    public static void reportQqgameExitQuickStartClick() {
        LogUtil.info("UMEventID_qqgame_exit_quick_start_click");
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "qqgame_exit_quick_start_click");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //qq游戏专栏：点击退出框的推荐下载按钮
    public static void reportQqgameExitRecommendClick() {
        LogUtil.info("UMEventID_qqgame_exit_recommend_click");
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "qqgame_exit_recommend_click");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }


    //qq搜索：热门搜索点击
    public static void reportQqSearchHotClick() {
        LogUtil.info("UMEventID_qq_search_hot_click");
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "qq_search_hot_click");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    /**
     * Sends no attributes and needs no caller context.
     */
    public static void reportHomeFloatWindowClick() {
        LogUtil.info("UMEventID_home_float_window_click");
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "home_float_window_click");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //动态版块名字点击
    public static void reportDynamicForumClick(Activity mActivity, ForumBean forumBean) {
        if (mActivity != null) {
            try {
                Map<String, String> map = new HashMap<>();
                // Stores name as returned, and converts fid and ll_type with an empty-string
                // suffix. A null forumBean throws, and the event is silently dropped.
                map.put("name", forumBean.getName());
                map.put("fid", forumBean.getId() + "");
                map.put("ll_type", forumBean.getLl_type() + "");
                MobclickAgent.onEvent(mActivity, "dynamic_forum_click_id", map);
            } catch (Exception e) {

            }
        }
    }

    //动态版块更多点击
    public static void reportDynamicForumMoreClick(Activity mActivity) {
        if (mActivity != null) {
            try {
                MobclickAgent.onEvent(mActivity, "dynamic_forum_click_more_id");
            } catch (Exception e) {

            }
        }
    }

    //动态条目点击
    public static void reportDynamicItemClick(Activity mActivity, SubjectDynamicCommentBean bean) {
        if (mActivity != null) {
            try {
                Map<String, String> map = new HashMap<>();
                // The null check comes after the map is built but before the bean is read, so a
                // null bean ends the method with nothing sent.
                if (null == bean) return;
                int authorId = bean.getWww_uid();
                int cid = bean.getCid();
                int fid = bean.getFid();
                map.put("author_www_uid", authorId + "");
                map.put("cid", cid + "");
                map.put("fid", fid + "");
                map.put("clickid", bean.getId() + "");
                // Adds www_uid, the current user's id from UserManager, only when someone is
                // logged in. author_www_uid always comes from the bean.
                if (UserManager.getInstance().isLogin()) {
                    map.put("www_uid", UserManager.getInstance().getUser().getWww_uid());
                }

                MobclickAgent.onEvent(mActivity, "dynamic_item_click_id", map);
            } catch (Exception e) {

            }
        }
    }

    //动态话题点击
    public static void reportDynamicTopicClick(Activity mActivity, String topic_id, int type, String title) {
        if (mActivity != null) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("key_id", topic_id);
                // Converts the int type to text by appending an empty string, so 2 becomes "2".
                // topic_id and title are stored unchanged.
                map.put("type", type + "");
                map.put("title", title);
                MobclickAgent.onEvent(mActivity, "dynamic_topic_click_id", map);
            } catch (Exception e) {

            }
        }
    }

    //动态筛选点击
    public static void reportDynamicFilterClick(Activity mActivity, int filterId) {
        if (mActivity != null) {
            try {
                Map<String, String> map = new HashMap<>();
                // Only filter ids 1, 2 and 3 set sort. Any other id sends the event with an empty
                // map.
                if (filterId == 1) {
                    map.put("sort", "全部");
                } else if (filterId == 2) {
                    map.put("sort", "游戏板块");
                } else if (filterId == 3) {
                    map.put("sort", "休闲板块");
                }
                MobclickAgent.onEvent(mActivity, "dynamic_filtter_click_id", map);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 模式点击更多
     */
    public static void reportHomeModeMoreClick(Activity mActivity, String type, int modeId) {
        // Fixes type to a constant label and sends the caller's type argument as modeName, while
        // modeId 7 becomes "7". With no try block, a null activity throws to the caller.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("type", "首页");
        maps.put("modeId", modeId + "");
        maps.put("modeName", type);
        maps.put("version", AppUtils.getVersionName(mActivity));
        MobclickAgent.onEvent(mActivity.getApplicationContext(), "home_mode_more_click_id", maps);
    }

    /**
     * 搜索详情点击
     */
    public static void reportSearchClick(Activity mActivity, String name) {
        // Sends name under key. With no try block, exceptions propagate.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("key", name);
        MobclickAgent.onEvent(mActivity, "search", maps);
    }

    /**
     * Builds the same four attributes as reportWyBanner, with the same null-to-"null" conversion
     * of ad_id_type, but sends them under bt_box_banner.
     */
    public static void reportBtBoxBanner(Activity context, String ad_id_type, String title_mode, String mode_game, String mode_gameid) {
        if (context != null) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("ad_id_type", ad_id_type + "");
                map.put("mode_title", title_mode);
                map.put("mode_game", mode_game);
                map.put("mode_gameid", mode_gameid);
                MobclickAgent.onEvent(context.getApplicationContext(), "bt_box_banner", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 搜索点击详情
     */
    public static void reportSearchUpClick(Activity mActivity) {
        // Sends no attributes and swallows any failure silently.
        try {
            MobclickAgent.onEvent(mActivity, "search_up_click");
        } catch (Exception e) {

        }
    }

    /**
     * 上报young模式的进入方式
     */
    public static void reportYoungModeClick(Activity activity, int clickMode) {
        if (activity != null) {
            try {
                Map<String, String> map = new HashMap<>();
                // clickMode 1 gives one label, and every other value, including 0 and negatives,
                // gives the other.
                if (clickMode == 1) {
                    map.put("click_mode", "首页进入");
                } else {
                    map.put("click_mode", "设置进入");
                }
                MobclickAgent.onEvent(activity, "young_mode_click_id", map);
            } catch (Exception e) {

            }
        }
    }

    public static void reportCommunityItemType(Activity activity, String Moderator, String mode, String mid, String mname, String mtype) {
        Map<String, String> map = new HashMap<>();
        map.put("mode", mode);
        map.put("mid", mid);
        map.put("mname", mname);
        // Adds the moderator key only when TextUtils.isEmpty is false, that is, for a non-null,
        // non-empty string.
        if (!TextUtils.isEmpty(Moderator)) {
            map.put("moderator", Moderator);
        }
        // Always sets muser, to the logged-in user's id or to a fixed anonymous label. With no try
        // block, failures reach the caller.
        if (UserManager.getInstance().isLogin()) {
            map.put("muser", UserManager.getInstance().getUser().getWww_uid());
        } else {
            map.put("muser", "匿名");
        }
        map.put("mtype", mtype);
        MobclickAgent.onEvent(activity, "community_item_type", map);
    }

    //search_hot_click
    public static void reportSearchHotClick() {
        LogUtil.info("UMEventID_search_hot_click");
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "search_hot_click");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //search_news_click
    public static void reportSearchNewsClick() {
        LogUtil.info("UMEventID_search_news_click");
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "search_news_click");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //详情页的点击
    public static void reportDetailGameClickWithName(String gameId, String gameName, String type) {
        LogUtil.info("detail_game_click gameId = " + gameId + " gameName = " + gameName + " type = " + type);
        try {
            Map<String, String> map = new HashMap<String, String>();
            // Uses the caller's type as the attribute key and joins id and name with a hyphen, so
            // type "x", id "12" and name "Foo" give {x: "12-Foo"}.
            map.put(type, gameId + "-" + gameName);
            MobclickAgent.onEvent(MyApplication.getContext(), "detail_game_click", map);
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //详情页的点击
    public static void reportDetailGameClick(String gameIdName, String type) {
        LogUtil.info("detail_game_click gameIdName = " + gameIdName + " type = " + type);
        try {
            Map<String, String> map = new HashMap<String, String>();
            // Shares the event id with reportDetailGameClickWithName, but here the caller supplies
            // the already joined text.
            map.put(type, gameIdName);
            MobclickAgent.onEvent(MyApplication.getContext(), "detail_game_click", map);
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }


    //视频下载MP4点击
    public static void reportVideoDownloadClick() {
        LogUtil.info("UMEventID_video_download_click");
        try {
            MobclickAgent.onEvent(MyApplication.getContext(), "video_download_click");
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    //视频播放时插播广告统计
    public static void reportVideoAdShow(Activity activity, String channle, String action, String wwwuid, String playtime, String TaskVideoId) {
        // Sends all five arguments unchanged under their keys. Exceptions are swallowed with no
        // log.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("channle", channle);
            map.put("action", action);
            map.put("wwwuid", wwwuid);
            map.put("playTime", playtime);
            map.put("taskVideoId", TaskVideoId);
            MobclickAgent.onEvent(activity, "video_ad_show", map);
        } catch (Exception e) {

        }

    }

    /**
     * up页tab点击次数追踪
     */
    public static void reportUpNtabClick(Activity activity, String tab_name) {
        // Sends tab_name unchanged and swallows failures.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("tab_name", tab_name);
            MobclickAgent.onEvent(activity, "up_ntab_click", map);
        } catch (Exception e) {

        }
    }

    /**
     * KJ广告展示
     */
    public static void reportKjAdShow(Activity mActivity) {
        try {
            // Sends the event without attributes and ignores failures.
            MobclickAgent.onEvent(mActivity, "KJ_AD_show");
        } catch (Exception e) {

        }
    }

    /**
     * Writes into the caller's map instead of a new one, so maps must be non-null and mutable.
     * Existing entries under these keys are overwritten, and the other entries are sent too. The
     * map keeps these additions after the call returns, and with no try block any exception
     * reaches the caller.
     */
    public static void reportRankTabClick(Activity mActivity, Map<String, String> maps, String id, String name, String clstype, String clsid, String secondtype) {
        maps.put("type", "排行榜模块");
        maps.put("gameid", id + "");
        maps.put("gamename", name);
        maps.put("game_class_type", clstype);
        maps.put("game_class_typeid", clsid);
        maps.put("game_second_type", secondtype);
        maps.put("version", AppUtils.getVersionName(mActivity));
        MobclickAgent.onEvent(mActivity.getApplicationContext(), "rank_tab_click", maps);
    }

    public static void reportCpuType(Context context) {
        if (context != null) {
            try {
                Map<String, String> map = new HashMap<String, String>();
                int sdk = Build.VERSION.SDK_INT;
                String android = DeviceInfoUtils.INSTANCE.getAndroidVersion();
                map.put("android", android);
                map.put("sdk", sdk + "");
                // SUPPORTED_32_BIT_ABIS and SUPPORTED_64_BIT_ABIS exist only from API 21, which is
                // why this check guards their use.
                if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                    boolean cpu32bit = Build.SUPPORTED_32_BIT_ABIS.length != 0;
                    boolean cpu64bit = Build.SUPPORTED_64_BIT_ABIS.length != 0;
                    // There are three outcomes. Only 32-bit ABIs send cpu_32, only 64-bit ABIs
                    // send cpu_64, and any other mix, both present or both empty, sends cpu_32_64.
                    // A device listing arm64-v8a and armeabi-v7a therefore sends cpu_32_64.
                    if (cpu32bit && !cpu64bit) {
                        MobclickAgent.onEvent(context, "cpu_32", map);
                        LogUtil.info("UMEvent_cpu_type cpu_32");
                    } else if (!cpu32bit && cpu64bit) {
                        MobclickAgent.onEvent(context, "cpu_64", map);
                        LogUtil.info("UMEvent_cpu_type cpu_64");
                    } else {
                        MobclickAgent.onEvent(context, "cpu_32_64", map);
                        LogUtil.info("UMEvent_cpu_type cpu_32_64");
                    }
                } else {
                    // Devices below API 21 always count as cpu_32, and they carry an extra type
                    // attribute marking this branch.
                    map.put("type", "小于Android5.0");
                    MobclickAgent.onEvent(context, "cpu_32", map);
                    LogUtil.debug("UMEvent_cpu_type cpu_32 " + "小于Android5.0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 首页模块点击次数追踪
     */
    public static void reportHomeDynamicTabClick(Activity activity, int type) {
        if (activity != null) {
            try {
                Map<String, String> map = new HashMap<>();
                // Only types 0, 1 and 2 set click_mode. Other values still send the event, with an
                // empty map.
                switch (type) {
                    case 0:
                        map.put("click_mode", "关注");
                        break;
                    case 1:
                        map.put("click_mode", "推荐");
                        break;
                    case 2:
                        map.put("click_mode", "板块");
                        break;
                }
                MobclickAgent.onEvent(activity, "home_dynamic_tab_click_id", map);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 首页栏目点击
     */
    public static void reportHomeColumnClick(Activity mActivity, String sid, String sname, String type) {
        Map<String, String> map = new HashMap<>();
        // Adds userId only for a logged-in user. The empty-string prefix on sid and sname turns
        // null into "null", and with no try block, failures propagate.
        if (UserManager.getInstance().isLogin()) {
            map.put("userId", UserManager.getInstance().getUser().getWww_uid());
        }
        map.put("type", type);
        map.put("tabId", "" + sid);
        map.put("tabName", "" + sname);
        MobclickAgent.onEvent(mActivity.getApplicationContext(), "home_column_click", map);
    }

    /**
     * 首页自定义tab点击
     */
    public static void reportHomeCustomTabClick(Context context, String tab) {
        // Sends the tab text under tabName, with a null guard and failures swallowed.
        if (context != null) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("tabName", tab);
                MobclickAgent.onEvent(context, "home_custom_tab_click", map);
            } catch (Exception e) {

            }
        }
    }

    /**
     * QQ小游戏专栏点击
     */
    public static void reportQqminigameColumnClick(Activity activity, String eventName, String title, String cid) {
        // Takes the event id from the caller's eventName instead of a fixed string, so this one
        // method can feed several events with the same two attributes.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("qqminigame_column_title", title);
            map.put("qqminigame_column_id", cid);
            MobclickAgent.onEvent(activity.getApplicationContext(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 换一批点击
     */
    public static void reportQqminigameChangeBatch(Activity activity, String title) {
        // Sends only the column title. A null activity throws inside the try, and the trace is
        // printed.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("qqminigame_column_title", title);
            MobclickAgent.onEvent(activity.getApplicationContext(), "qqminigame_change_batch", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * QQ小游戏打开游戏
     */
    public static void reportQqminigameOpenGame(Activity activity, String title, String name, String id) {
        // Sends the column title together with the game's name and id. Failures are printed and
        // the event is dropped.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("qqminigame_column_title", title);
            map.put("qqminigame_name", name);
            map.put("qqminigame_id", id);
            MobclickAgent.onEvent(activity.getApplicationContext(), "qqminigame_open_game", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 启动应用，只打日志
    public static void reportLaunchApp() {
        // Writes only a debug log line and sends no event.
        LogUtil.debug("MobclickAgent UMEvent_launch_app");
    }

}

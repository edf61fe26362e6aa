/*
 * Holds one game as a flat record used by the list, search, update-check and detail beans, with
 * server-style snake_case field names. Most fields have a plain getter and setter with no checks,
 * so null strings and lists pass straight through; unset ints and longs read 0 and booleans false.
 * The class is Serializable and contains itself through simulator, feature_package and
 * download_tool, plus DiffInfoBean, SandBoxBean, HoverBean and GameEventsListBean. Serializing one
 * game therefore writes the whole tree, and every non-null nested object must be Serializable too.
 */
package com.taltario.up7723.game.bean;

import com.taltario.up7723.bean.GameEventsListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏列表与详情中的一个游戏，由 Gson 按接口字段填充
 */
public class GameInfoBean implements Serializable {
    private int uc_type;
    private String button_msg;
    private String one_word;
    private String time_line;
    private String time_text;
    /**
     * Read through isQQMiniGame; there is no setter, so only parsing or deserialization sets it.
     */
    private boolean qqMiniGame;
    private List<String> game_corner_mark;
    private String new_class_type;
    /**
     * A raw List: elements are untyped, so readers cast each item themselves, and a wrong cast
     * fails only when that item is used.
     */
    private List new_sxbiao;
    /**
     * Getter only, and false whenever the payload leaves it out.
     */
    private boolean showInListFirst;
    private String ad_name;
    /**
     * The id is a String, so comparisons must use equals rather than ==.
     */
    private String id;
    private String apk_pkg;
    private String simple_name;
    private String newicon;
    private String icon;
    private String title;
    private String intro;
    private String type;
    /**
     * size is text, not a number; any math on it needs parsing first.
     */
    private String size;
    /**
     * down_total is an int, so counts above Integer.MAX_VALUE cannot be held.
     */
    private int down_total;
    private String version;
    /**
     * versionCode is a long while version is a String; the two are independent fields and neither
     * is derived from the other.
     */
    private long versionCode;
    private String soft_type;
    private int is_apk;
    private String class_id;
    /**
     * class_type and second_type are Strings while game_type and up_style are ints, so each must
     * be compared with a value of its own type.
     */
    private String class_type;
    private String second_type;
    private int is_frame;
    private int is_local;
    private int is_limit;
    /**
     * url, localdownloadUrl and backupUrl are three separate fields with their own accessors; none
     * is derived from another.
     */
    private String url;
    private String localdownloadUrl;
    private String backupUrl;
    private String data_path;
    private String downmsg;
    private int is_chenglight;
    private String chenglight_file;
    /**
     * simulator, feature_package and download_tool hold whole nested GameInfoBean objects, each
     * with its own nested fields, so a chain of getters can meet null at any level.
     */
    private GameInfoBean simulator;
    private int isbaidu;
    private int game_type;
    private String rom_name;
    /**
     * size_compare and size_compare_tips are stored apart, and nothing in this class keeps them
     * consistent.
     */
    private int size_compare;
    private String size_compare_tips;
    private SandBoxBean sandbox;
    private HoverBean hover;
    private GameInfoBean feature_package;
    private GameInfoBean download_tool;
    private int is_booking;
    private int look_forward;
    /**
     * booking_date is kept as a String; no date parsing happens in this class.
     */
    private String booking_date;
    private int booking_num;
    private String booking_text;
    private int booking_game;
    private int up_style;
    private String game_sign;
    private String ll_wangpan;
    /**
     * download_gather and accelerate_down_gather are distinct lists; setting one does not touch
     * the other.
     */
    private List<String> download_gather;
    private String nfid;
    private String channel;
    private String download_type;
    /**
     * channel_id is kept as a String; the detail subclass adds an int overload that stores its
     * decimal text here.
     */
    private String channel_id;
    private String channel_pkg_id;
    private String h5link;
    /**
     * h5screen is an int, and its setter takes any value without a range check.
     */
    private int h5screen;
    /**
     * diff_info stays null unless set, so diff data must be null-checked before use.
     */
    private DiffInfoBean diff_info;
    private int is_encrypt;
    private int download_manager_type;
    /**
     * file_md5 and accelerate_md5 are separate strings; nothing in this class computes or checks
     * either.
     */
    private String file_md5;
    private int unInstall;
    private List<String> accelerate_down_gather;
    private String accelerate_game_sign;
    private String accelerate_md5;
    /**
     * accelerate_versionCode is a long like versionCode, but it is stored separately and the two
     * are not linked.
     */
    private long accelerate_versionCode;
    private int task_count;
    private String start_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApk_pkg() {
        return apk_pkg;
    }

    public void setApk_pkg(String apk_pkg) {
        this.apk_pkg = apk_pkg;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public String getNewicon() {
        return newicon;
    }

    public void setNewicon(String newicon) {
        this.newicon = newicon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getDown_total() {
        return down_total;
    }

    public void setDown_total(int down_total) {
        this.down_total = down_total;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getSoft_type() {
        return soft_type;
    }

    public void setSoft_type(String soft_type) {
        this.soft_type = soft_type;
    }

    public int getIs_apk() {
        return is_apk;
    }

    public void setIs_apk(int is_apk) {
        this.is_apk = is_apk;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getSecond_type() {
        return second_type;
    }

    public void setSecond_type(String second_type) {
        this.second_type = second_type;
    }

    public int getIs_frame() {
        return is_frame;
    }

    public void setIs_frame(int is_frame) {
        this.is_frame = is_frame;
    }

    public int getIs_local() {
        return is_local;
    }

    public void setIs_local(int is_local) {
        this.is_local = is_local;
    }

    public int getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(int is_limit) {
        this.is_limit = is_limit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocaldownloadUrl() {
        return localdownloadUrl;
    }

    public void setLocaldownloadUrl(String localdownloadUrl) {
        this.localdownloadUrl = localdownloadUrl;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public String getData_path() {
        return data_path;
    }

    public void setData_path(String data_path) {
        this.data_path = data_path;
    }

    public String getDownmsg() {
        return downmsg;
    }

    public void setDownmsg(String downmsg) {
        this.downmsg = downmsg;
    }

    public int getIs_chenglight() {
        return is_chenglight;
    }

    public void setIs_chenglight(int is_chenglight) {
        this.is_chenglight = is_chenglight;
    }

    public String getChenglight_file() {
        return chenglight_file;
    }

    public void setChenglight_file(String chenglight_file) {
        this.chenglight_file = chenglight_file;
    }

    public GameInfoBean getSimulator() {
        return simulator;
    }

    public void setSimulator(GameInfoBean simulator) {
        this.simulator = simulator;
    }

    public int getIsbaidu() {
        return isbaidu;
    }

    public void setIsbaidu(int isbaidu) {
        this.isbaidu = isbaidu;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getRom_name() {
        return rom_name;
    }

    public void setRom_name(String rom_name) {
        this.rom_name = rom_name;
    }

    public int getSize_compare() {
        return size_compare;
    }

    public void setSize_compare(int size_compare) {
        this.size_compare = size_compare;
    }

    public String getSize_compare_tips() {
        return size_compare_tips;
    }

    public void setSize_compare_tips(String size_compare_tips) {
        this.size_compare_tips = size_compare_tips;
    }

    public SandBoxBean getSandbox() {
        return sandbox;
    }

    public void setSandbox(SandBoxBean sandbox) {
        this.sandbox = sandbox;
    }

    public HoverBean getHover() {
        return hover;
    }

    public void setHover(HoverBean hover) {
        this.hover = hover;
    }

    public GameInfoBean getFeature_package() {
        // The declared type is GameInfoBean, so a subclass instance such as FeatureBean can be
        // stored here.
        return feature_package;
    }

    public void setFeature_package(GameInfoBean feature_package) {
        this.feature_package = feature_package;
    }

    public GameInfoBean getDownload_tool() {
        return download_tool;
    }

    public void setDownload_tool(GameInfoBean download_tool) {
        this.download_tool = download_tool;
    }

    public int getIs_booking() {
        return is_booking;
    }

    public void setIs_booking(int is_booking) {
        this.is_booking = is_booking;
    }

    public int getLook_forward() {
        return look_forward;
    }

    public void setLook_forward(int look_forward) {
        this.look_forward = look_forward;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public int getBooking_num() {
        return booking_num;
    }

    public void setBooking_num(int booking_num) {
        this.booking_num = booking_num;
    }

    public String getBooking_text() {
        return booking_text;
    }

    public void setBooking_text(String booking_text) {
        this.booking_text = booking_text;
    }

    public int getBooking_game() {
        return booking_game;
    }

    public void setBooking_game(int booking_game) {
        this.booking_game = booking_game;
    }

    public int getUp_style() {
        return up_style;
    }

    public void setUp_style(int up_style) {
        this.up_style = up_style;
    }

    public String getGame_sign() {
        return game_sign;
    }

    public void setGame_sign(String game_sign) {
        this.game_sign = game_sign;
    }

    public String getLl_wangpan() {
        return ll_wangpan;
    }

    public void setLl_wangpan(String ll_wangpan) {
        this.ll_wangpan = ll_wangpan;
    }

    public List<String> getDownload_gather() {
        // Returns the stored list itself, not a copy, so changes through it affect this bean.
        return download_gather;
    }

    public void setDownload_gather(List<String> download_gather) {
        // Stores the caller's list reference; later changes to that list show here.
        this.download_gather = download_gather;
    }

    public String getNfid() {
        return nfid;
    }

    public void setNfid(String nfid) {
        this.nfid = nfid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDownload_type() {
        return download_type;
    }

    public void setDownload_type(String download_type) {
        this.download_type = download_type;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_pkg_id() {
        return channel_pkg_id;
    }

    public void setChannel_pkg_id(String channel_pkg_id) {
        this.channel_pkg_id = channel_pkg_id;
    }

    public String getH5link() {
        return h5link;
    }

    public void setH5link(String h5link) {
        this.h5link = h5link;
    }

    public int getH5screen() {
        return h5screen;
    }

    public void setH5screen(int h5screen) {
        this.h5screen = h5screen;
    }

    public DiffInfoBean getDiff_info() {
        return diff_info;
    }

    public void setDiff_info(DiffInfoBean diff_info) {
        this.diff_info = diff_info;
    }

    public int getIs_encrypt() {
        return is_encrypt;
    }

    public void setIs_encrypt(int is_encrypt) {
        this.is_encrypt = is_encrypt;
    }

    public int getDownload_manager_type() {
        return download_manager_type;
    }

    public void setDownload_manager_type(int download_manager_type) {
        this.download_manager_type = download_manager_type;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public int getUnInstall() {
        return unInstall;
    }

    public void setUnInstall(int unInstall) {
        this.unInstall = unInstall;
    }

    public List<String> getAccelerate_down_gather() {
        return accelerate_down_gather;
    }

    public void setAccelerate_down_gather(List<String> accelerate_down_gather) {
        this.accelerate_down_gather = accelerate_down_gather;
    }

    public String getAccelerate_game_sign() {
        return accelerate_game_sign;
    }

    public void setAccelerate_game_sign(String accelerate_game_sign) {
        this.accelerate_game_sign = accelerate_game_sign;
    }

    public String getAccelerate_md5() {
        return accelerate_md5;
    }

    public void setAccelerate_md5(String accelerate_md5) {
        this.accelerate_md5 = accelerate_md5;
    }

    public long getAccelerate_versionCode() {
        return accelerate_versionCode;
    }

    public void setAccelerate_versionCode(long accelerate_versionCode) {
        this.accelerate_versionCode = accelerate_versionCode;
    }

    /**
     * From here to getAd_name, all accessors are getters only except for new_sxbiao, which also
     * has a setter. The other values change only through parsing or deserialization.
     */
    public int getUc_type() {
        return uc_type;
    }

    public String getButton_msg() {
        return button_msg;
    }

    public String getOne_word() {
        return one_word;
    }

    public String getTime_line() {
        return time_line;
    }

    public String getTime_text() {
        return time_text;
    }

    public boolean isQQMiniGame() {
        return qqMiniGame;
    }

    public List<String> getGame_corner_mark() {
        return game_corner_mark;
    }

    public String getNew_class_type() {
        return new_class_type;
    }

    public List getNew_sxbiao() {
        return new_sxbiao;
    }

    public void setNew_sxbiao(List new_sxbiao) {
        this.new_sxbiao = new_sxbiao;
    }

    public boolean isShowInListFirst() {
        return showInListFirst;
    }

    public String getAd_name() {
        return ad_name;
    }

    public int getTask_count() {
        // task_count has both accessors, while start_url below has a getter only.
        return task_count;
    }

    public void setTask_count(int task_count) {
        this.task_count = task_count;
    }

    public String getStart_url() {
        return start_url;
    }
    /**
     * These fields are declared after the accessors, but they belong to the same object and are
     * serialized like the rest.
     */
    private int detail_show;
    private String qq_appid;
    private int is_jump;
    private String highlight;
    private String orignal_name;
    /**
     * event_tool is a nested bean, so it must be Serializable whenever it is set for this class to
     * serialize.
     */
    private GameEventsListBean event_tool;
    private boolean hiddivider;

    public int getDetail_show() {
        return detail_show;
    }

    public String getQq_appid() {
        return qq_appid;
    }

    public int getIs_jump() {
        return is_jump;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getOrignal_name() {
        return orignal_name;
    }

    public GameEventsListBean getEvent_tool() {
        return event_tool;
    }

    public void setEvent_tool(GameEventsListBean event_tool) {
        // Stores the reference as given, null included.
        this.event_tool = event_tool;
    }

    public boolean isHiddivider() {
        // hiddivider is false unless set, since Java booleans default to false.
        return hiddivider;
    }

    public void setHiddivider(boolean hiddivider) {
        this.hiddivider = hiddivider;
    }
}

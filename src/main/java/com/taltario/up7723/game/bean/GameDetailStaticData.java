package com.taltario.up7723.game.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltario.up7723.bean.GameDetailTagBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情的静态数据（详情接口返回，页面间传递）
 */
public class GameDetailStaticData implements Serializable, Parcelable {
    private int is_frame;
    private int is_local;
    private int is_limit;
    private String localdownloadUrl;
    private String apk_pkg;
    private int down_total;
    private String id;
    private String newicon;
    private String intro;
    private String simple_name;
    private String size;
    private String title;
    private String type;
    private String soft_type;
    private long versionCode;
    private String version;
    private int is_apk;
    private String data_path;
    private String downmsg;
    private int is_chenglight;
    private String chenglight_file;
    private GameInfoBean simulator;
    private int isbaidu;
    private String class_id;
    private int game_type;
    private String backupUrl;
    private String rom_name;
    private int size_compare;
    private String size_compare_tips;
    private SandBoxBean sandbox;
    private HoverBean hover;
    private int extend_is_booking;
    private int look_forward;
    private String booking_date;
    private int booking_num;
    private String booking_text;
    private ExtendBookingInfo extend_booking_info = new ExtendBookingInfo();
    private int up_style;
    private String game_sign;
    private String ll_wangpan;
    private List<String> download_gather;
    private String nfid;
    private String channel;
    private String download_type;
    private String channel_id;
    private String channel_pkg_id;
    private String h5link;
    private int h5screen;
    private GameInfoBean feature_package;
    private GameInfoBean download_tool;
    private String class_type;
    private String lock;
    private String videourl;
    private String first_image;
    private int is_more;
    private int cpu_arch;
    private String kefu_status;
    private List<GameServiceBean> service;
    private List<TabBean> detail_tab;
    private int booking_game;
    private int is_booking;
    private String bbs_mes;
    private List<String> accelerate_download_gather;
    private int new_booking_num;
    private List<String> game_corner_mark;
    private ArrayList<GamePicBean> picture_wall;
    private String ad_name;
    private String h5share_link;
    private String limit_comment;
    private List<String> download_btn_sort;
    private int history_num;
    private String[] screencap;
    private String crackInfo;
    private String disclaimer;
    private List<GameDetailTagBean> new_game_tag;
    private String updatecontent;
    private String announce_status;
    private String announcement;
    private List<String> rebate;
    private List<GameServiceBean> fanli_service;
    private String developers;
    private String author_name;
    private String author_title;
    private String developers_title;
    private int authorization_statement;
    private int privacy_policy;
    private String date;
    private List<DetailNoteBean> detail_note;
    private List<KaifuBean> kaifu;
    private List<String> accelerate_plugin_module;
    private String accelerate_explain;
    private String lottery;
    public GameStaticDataOnline online;
    public GameStaticDataBaxh baxh;

    /**
     * 预约扩展信息：extend_booking 为 1 时是预约游戏
     */
    public static class ExtendBookingInfo implements Serializable {
        private int extend_booking;
        private int extend_booking_game_id;

        public int getExtend_booking() {
            return extend_booking;
        }

        public void setExtend_booking(int extend_booking) {
            this.extend_booking = extend_booking;
        }

        /**
         * 关联的预约游戏，0 为没有
         */
        public int getExtend_booking_game_id() {
            return extend_booking_game_id;
        }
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

    public String getLocaldownloadUrl() {
        return localdownloadUrl;
    }

    public void setLocaldownloadUrl(String localdownloadUrl) {
        this.localdownloadUrl = localdownloadUrl;
    }

    public String getApk_pkg() {
        return apk_pkg;
    }

    public void setApk_pkg(String apk_pkg) {
        this.apk_pkg = apk_pkg;
    }

    public int getDown_total() {
        return down_total;
    }

    public void setDown_total(int down_total) {
        this.down_total = down_total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewicon() {
        return newicon;
    }

    public void setNewicon(String newicon) {
        this.newicon = newicon;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSoft_type() {
        return soft_type;
    }

    public void setSoft_type(String soft_type) {
        this.soft_type = soft_type;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIs_apk() {
        return is_apk;
    }

    public void setIs_apk(int is_apk) {
        this.is_apk = is_apk;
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

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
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

    public int getExtend_is_booking() {
        return extend_is_booking;
    }

    public void setExtend_is_booking(int extend_is_booking) {
        this.extend_is_booking = extend_is_booking;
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

    public ExtendBookingInfo getExtend_booking_info() {
        return extend_booking_info;
    }

    public void setExtend_booking_info(ExtendBookingInfo extend_booking_info) {
        this.extend_booking_info = extend_booking_info;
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
        return download_gather;
    }

    public void setDownload_gather(List<String> download_gather) {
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

    public GameInfoBean getFeature_package() {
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

    public String getClass_type() {
        return class_type;
    }

    public String getLock() {
        return lock;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getFirst_image() {
        return first_image;
    }

    public int getIs_more() {
        return is_more;
    }

    public int getCpu_arch() {
        return cpu_arch;
    }

    public String getKefu_status() {
        return kefu_status;
    }

    public List<GameServiceBean> getService() {
        return service;
    }

    public List<TabBean> getDetail_tab() {
        return detail_tab;
    }

    public int getBooking_game() {
        return booking_game;
    }

    public int getIs_booking() {
        return is_booking;
    }

    public void setIs_booking(int is_booking) {
        this.is_booking = is_booking;
    }

    public String getBbs_mes() {
        return bbs_mes;
    }

    public List<String> getAccelerate_download_gather() {
        return accelerate_download_gather;
    }

    public int getNew_booking_num() {
        return new_booking_num;
    }

    public List<String> getGame_corner_mark() {
        return game_corner_mark;
    }

    public ArrayList<GamePicBean> getPicture_wall() {
        return picture_wall;
    }

    public void setPicture_wall(ArrayList<GamePicBean> picture_wall) {
        this.picture_wall = picture_wall;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getH5share_link() {
        return h5share_link;
    }

    public String getLimit_comment() {
        return limit_comment;
    }

    public List<String> getDownload_btn_sort() {
        return download_btn_sort;
    }

    public int getHistory_num() {
        return history_num;
    }

    public String[] getScreencap() {
        return screencap;
    }

    public String getCrackInfo() {
        return crackInfo;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public List<GameDetailTagBean> getNew_game_tag() {
        return new_game_tag;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }

    public String getAnnounce_status() {
        return announce_status;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public List<String> getRebate() {
        return rebate;
    }

    public List<GameServiceBean> getFanli_service() {
        return fanli_service;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_title() {
        return author_title;
    }

    public String getDevelopers_title() {
        return developers_title;
    }

    public int getAuthorization_statement() {
        return authorization_statement;
    }

    public int getPrivacy_policy() {
        return privacy_policy;
    }

    public String getDate() {
        return date;
    }

    public List<DetailNoteBean> getDetail_note() {
        return detail_note;
    }

    public void setDetail_note(List<DetailNoteBean> detail_note) {
        this.detail_note = detail_note;
    }

    public List<KaifuBean> getKaifu() {
        return kaifu;
    }

    public void setKaifu(List<KaifuBean> kaifu) {
        this.kaifu = kaifu;
    }

    public List<String> getAccelerate_plugin_module() {
        return accelerate_plugin_module;
    }

    public String getAccelerate_explain() {
        return accelerate_explain;
    }

    public String getLottery() {
        return lottery;
    }

    /**
     * 详情简介里的一条说明
     */
    public static class DetailNoteBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<GameDetailStaticData> CREATOR = new Creator<GameDetailStaticData>() {
        @Override
        public GameDetailStaticData createFromParcel(Parcel in) {
            return (GameDetailStaticData) in.readSerializable();
        }

        @Override
        public GameDetailStaticData[] newArray(int size) {
            return new GameDetailStaticData[size];
        }
    };
}

/*
 * Binds a search result entry that combines a game header (icon, title, tags, description,
 * download button) with optional document, video and screenshot, banner, and activity or tool rows
 * inside one RecyclerView item. The outer binder inflates the layout, hands all view filling to
 * the holder's bind, and attaches a row click that opens a mini game, a browser or a game detail
 * screen depending on fields of game_data. The holder fills the header first, then each optional
 * list, and shows or hides the section titles from the booleans the list setters return. Last, it
 * picks a one-row or two-row layout for activities and tools. The Activity given to the
 * constructor is shared by the binder and every holder it creates, for both view setup and
 * navigation.
 */
package dradanor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.MyApplication;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.bean.GameEventsActivityBean;
import com.taltario.up7723.bean.GameEventsToolsBean;
import com.taltario.up7723.classic.ClassicTypeAdapter;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.game.bean.SearchSpecialBean;
import com.taltario.up7723.game.qqminigame.QQMiniGameFragment;
import com.taltario.up7723.game.qqminigame.bean.QQMiniGameListBean;
import com.taltario.up7723.http.download.DownloadManager;
import com.taltario.up7723.main.bean.GcmBean;
import com.taltario.up7723.search.SearchSpecialAdapter;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.view.DownLoadView;
import com.taltario.up7723.widget.view.LabelView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Registered for SearchSpecialBean items; a single instance serves every row of that type, so it
 * keeps no per-item state beyond the shared Activity.
 */
public class CompositeSpecialViewBinder extends ItemViewBinder<SearchSpecialBean, CompositeSpecialViewBinder.CompositeSpecialViewHolder> {

    /**
     * Tag for the holder's debug logs from the document, banner and video setters.
     */
    private static final String LOG_TAG = "CompositeSpecialViewBinder2";
    private final Activity activity;

    public CompositeSpecialViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected CompositeSpecialViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.special_game_composite_list2, parent, false);
        return new CompositeSpecialViewHolder(view, activity);
    }

    @Override
    protected void onBindViewHolder(@NonNull CompositeSpecialViewHolder holder, @NonNull SearchSpecialBean specialBean) {
        GameInfoBean item = specialBean.game_data;
        // The holder is filled before the click is attached; the lambda captures this item's
        // game_data, so each rebind of a recycled holder replaces the previous item's listener.
        holder.bind(specialBean);
        bindItemClick(holder, item);
    }

    private void bindItemClick(CompositeSpecialViewHolder holder, GameInfoBean item) {
        holder.itemView.setOnClickListener(view -> handleGameClick(item, view));
    }

    private void handleGameClick(GameInfoBean gameInfo, View view) {
        // Checks run in priority order and each match returns, so class_id "406" with detail_show
        // 1 wins over the jump flag and over the detail pages. Integer.parseInt needs getId to be
        // a plain decimal string here, otherwise it throws NumberFormatException.
        if ("406".equals(gameInfo.getClass_id()) && gameInfo.getDetail_show() == 1) {
            QQMiniGameListBean qqMiniGame = new QQMiniGameListBean();
            qqMiniGame.setId(Integer.parseInt(gameInfo.getId()));
            qqMiniGame.setQq_appid(gameInfo.getQq_appid());
            qqMiniGame.setSimple_name(gameInfo.getSimple_name());
            qqMiniGame.setNewicon(gameInfo.getNewicon());
            QQMiniGameFragment.launchMiniGame(activity, qqMiniGame);
            return;
        }
        // is_jump 1 sends the user to the local download URL in a browser instead of any detail
        // screen.
        if (gameInfo.getIs_jump() == 1) {
            AppUtils.openBrowser(activity, gameInfo.getLocaldownloadUrl());
            return;
        }

        String gameId = gameInfo.getId();
        // For ids carrying "up_", substring(3) drops the first three characters, e.g. "up_123"
        // becomes "123" for the UP detail screen.
        if (gameId.contains("up_")) {
            AppNavigator.startUpDetail(activity, gameId.substring(3));
        } else {
            // These global fields on MyApplication are set before navigating. apk_pkg is only
            // written when non-empty, so an earlier package name stays in place otherwise.
            MyApplication.isFrame = gameInfo.getIs_frame();
            if (!TextUtils.isEmpty(gameInfo.getApk_pkg())) {
                MyApplication.frame_isInstall_PKG = gameInfo.getApk_pkg();
            }
            // Bookable games open the detail page in "subscribe" mode, with is_booking passed as a
            // string (e.g. 1 becomes "1").
            if (1 == gameInfo.getBooking_game()) {
                AppNavigator.openGameDetail(
                        activity,
                        gameId,
                        "subscribe",
                        gameInfo.getIs_booking() + "",
                        gameInfo.getUp_style()
                );
            } else {
                AppNavigator.startGameDetail(activity, gameId, gameInfo.getUp_style());
            }
        }
    }

    /**
     * Looks up every child view once in the constructor and reuses it on each bind. Each section
     * setter sets its own visibility, so a recycled holder hides sections the new item lacks.
     */
    static class CompositeSpecialViewHolder extends RecyclerView.ViewHolder {
        private final Activity context;
        private final TextView title, desc;
        private final ImageView icon;
        private final RelativeLayout imageContainer;
        private final LabelView tags;
        private final DownLoadView downloadButton;

        private final View documentContainer;
        private final RecyclerView documentList, videoPicList, bannerList;

        private final LinearLayout moreBg, moreLayout1, moreLayout2;
        private final LinearLayout moreBg1, moreBg2;

        private final ImageView icon1, icon2;
        private final TextView type1, type2, more1, more2;

        private final TextView videoTitle, moreTitle;

        public CompositeSpecialViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            this.context = activity;

            title = itemView.findViewById(R.id.item_game_normal_title);
            icon = itemView.findViewById(R.id.item_game_normal_icon);
            imageContainer = itemView.findViewById(R.id.imgcontainer);
            tags = itemView.findViewById(R.id.item_game_normal_tags);
            desc = itemView.findViewById(R.id.item_game_normal_dec);
            downloadButton = itemView.findViewById(R.id.item_game_normal_btn_download);

            documentContainer = itemView.findViewById(R.id.ll_document);
            documentList = itemView.findViewById(R.id.special_document_list);

            videoPicList = itemView.findViewById(R.id.special_video_pic_list);
            bannerList = itemView.findViewById(R.id.special_banner_list);

            videoTitle = itemView.findViewById(R.id.special_video_title);
            moreTitle = itemView.findViewById(R.id.special_more_title);

            moreBg = itemView.findViewById(R.id.ll_more_bg);
            moreLayout1 = itemView.findViewById(R.id.ll_more_1);
            moreLayout2 = itemView.findViewById(R.id.ll_more_2);

            moreBg1 = itemView.findViewById(R.id.ll_more_bg_1);
            moreBg2 = itemView.findViewById(R.id.ll_more_bg_2);

            icon1 = itemView.findViewById(R.id.iv_icon_1);
            icon2 = itemView.findViewById(R.id.iv_icon_2);
            type1 = itemView.findViewById(R.id.tv_type_1);
            type2 = itemView.findViewById(R.id.tv_type_2);
            more1 = itemView.findViewById(R.id.tv_more_1);
            more2 = itemView.findViewById(R.id.tv_more_2);
        }

        /**
         * bindGameInfo returns early on a null game_data, but the list sections below are still
         * bound from the other fields of the item.
         */
        public void bind(SearchSpecialBean item) {
            bindGameInfo(item.game_data);

            // Each setter shows or hides its own RecyclerView and returns whether it had data;
            // those results drive the section headings below.
            boolean hasDoc = setDocumentList(item);
            boolean hasVideo = setVideoPicList(item);
            boolean hasBanner = setBannerList(item);

            // Show/Hide document container based on if data exists
            documentContainer.setVisibility(hasDoc ? View.VISIBLE : View.GONE);

            // Show/Hide video title based on if list exists
            videoTitle.setVisibility(hasVideo ? View.VISIBLE : View.GONE);

            // Show/Hide more title based on banner list
            moreTitle.setVisibility(hasBanner ? View.VISIBLE : View.GONE);

            bindEventTools(item);
        }

        private boolean setDocumentList(SearchSpecialBean item) {
            // Null and empty custom_doc both count as no documents and hide the list.
            boolean hasDoc = item.custom_doc != null && item.custom_doc.size() != 0;
            LogUtil.debug(LOG_TAG, "setDocumentList hasDoc:" + hasDoc);
            if (item.custom_doc == null || item.custom_doc.size() == 0) {
                documentList.setVisibility(View.GONE);
                return hasDoc;
            }
            LogUtil.debug(LOG_TAG, "setDocumentList hasDoc size:" + item.custom_doc.size());
            // A fresh layout manager and adapter are created on every bind, so a recycled holder
            // never shows the previous item's rows.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            documentList.setLayoutManager(mLayoutManager);
            documentList.setVisibility(View.VISIBLE);
            ClassicTypeAdapter adapt = new ClassicTypeAdapter();
            documentList.setAdapter(adapt);
            // The CustomDocBean binder is registered before setDatas so the adapter can map every
            // row to it.
            adapt.register(SearchSpecialBean.CustomDocBean.class, new SpecialDocAdapter(context));
            adapt.setDatas(item.custom_doc);

            return hasDoc;
        }

        private boolean setBannerList(SearchSpecialBean item) {
            // Banners show only when custom_banner, its banner_list and at least one entry all
            // exist; this also guarantees a span count of at least 1 below.
            boolean hasBanner = item.custom_banner != null && item.custom_banner.banner_list != null && item.custom_banner.banner_list.size() != 0;
            LogUtil.debug(LOG_TAG, "setBannerList hasBanner:" + hasBanner);
            if (hasBanner) {
                List<SearchSpecialBean.CustomBannerBean> bannerList = item.custom_banner.banner_list;
                LogUtil.debug(LOG_TAG, "setBannerList bannerList.size():" + bannerList.size());
                // Indices are written into the beans before the adapter is built, so each banner
                // carries its 0-based slot, e.g. 0, 1, 2 for three banners.
                assignBannerPositions(bannerList);
                // Span count equals the banner count so all banners share one row, e.g. three
                // banners give three equal columns.
                GridLayoutManager mLayoutManager = new GridLayoutManager(context, bannerList.size());
                this.bannerList.setLayoutManager(mLayoutManager);
                this.bannerList.setVisibility(View.VISIBLE);

                setBannerHeight(bannerList);

                ClassicTypeAdapter adapt = new ClassicTypeAdapter();
                this.bannerList.setAdapter(adapt);
                // The banner binder is told whether any banner has a title, the same test
                // setBannerHeight uses to add title space.
                adapt.register(SearchSpecialBean.CustomBannerBean.class, new SpecialBannerBinder(context, hasBannerTitle(bannerList)));
                adapt.setDatas(bannerList);
            } else {
                this.bannerList.setVisibility(View.GONE);
            }

            return hasBanner;
        }

        private void assignBannerPositions(List<SearchSpecialBean.CustomBannerBean> bannerList) {
            for (int i = 0; i < bannerList.size(); i++) {
                bannerList.get(i).position = i;
            }
        }

        private void setBannerHeight(List<SearchSpecialBean.CustomBannerBean> bannerList) {
            boolean hasTitle = hasBannerTitle(bannerList);
            // The cast requires the banner list's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.bannerList.getLayoutParams();
            // Height is 9/40 of the screen width minus 15dp margins on each side. Example: 1080px
            // wide at density 3 gives (1080 - 90) * 9 / 40 = 8910 / 40 = 222 after integer
            // division, plus 20dp (60px) when a title exists, for 282.
            int height = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 15) * 2) * 9 / 40;
            if (hasTitle) {
                params.height = height + DensityUtils.dp2px(context, 20);
            } else {
                params.height = height;
            }
            this.bannerList.setLayoutParams(params);
        }

        /**
         * Returns true on the first banner with a non-empty title; an empty list gives false.
         */
        private boolean hasBannerTitle(List<SearchSpecialBean.CustomBannerBean> bannerList) {
            boolean hasTitle = false;
            for (SearchSpecialBean.CustomBannerBean banner : bannerList) {
                if (!TextUtils.isEmpty(banner.title)) {
                    hasTitle = true;
                    break;
                }
            }
            return hasTitle;
        }

        /**
         * The strip shows when either custom_video has entries or screencap is non-empty. With
         * only a screenshot, custom_video may still be null when passed to the adapter.
         */
        private boolean setVideoPicList(SearchSpecialBean item) {
            boolean hasVideo = item.custom_video != null && item.custom_video.size() != 0;
            boolean hasPic = !TextUtils.isEmpty(item.screencap);
            LogUtil.debug(LOG_TAG, "setVideoPicList hasVideo:" + hasVideo + " hasPic:" + hasPic);
            if (!hasVideo && !hasPic) {
                videoPicList.setVisibility(View.GONE);
                return false;
            }
            if (hasVideo)
                LogUtil.debug(LOG_TAG, "setVideoPicList custom_video.size():" + item.custom_video.size());
            if (hasPic)
                LogUtil.debug(LOG_TAG, "setVideoPicList screencap:" + item.getPicList().size());
            // Horizontal orientation lays videos and pictures out as a sideways-scrolling strip.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            videoPicList.setLayoutManager(mLayoutManager);
            videoPicList.setVisibility(View.VISIBLE);
            SearchSpecialAdapter adapt = new SearchSpecialAdapter(context,
                    item.getPicList(), item.custom_video);
            videoPicList.setAdapter(adapt);

            return true;
        }

        private void bindEventTools(SearchSpecialBean item) {
            // The count adds the activity list size to the tool list's reported total, not its
            // list size. The total picks the layout: 0 hides the block; 1, or more than 2 when all
            // are tools, gives one 27.5dp row; other counts of 2 or more give two rows at 55dp.
            int totalCount = 0;
            int actSize = 0;
            int toolSize = 0;

            // 1. Count activities and tools
            if (item.getEvent_tool() != null) {
                if (item.getEvent_tool().getActivity_list() != null) {
                    actSize = item.getEvent_tool().getActivity_list().size();
                    totalCount += actSize;
                }
                if (item.getEvent_tool().getTool_list() != null) {
                    toolSize = item.getEvent_tool().getTool_list().getTotal();
                    totalCount += toolSize;
                }

                LogUtil.info(item.game_data.getSimple_name() + ",总数量:" + totalCount + ",活动数量:" + actSize
                        + ",工具数量:" + toolSize);
            }

            // 2. Select the layout
            if (totalCount == 0) {
                // A null event_tool also leaves totalCount at 0, so the block is hidden.
                moreBg.setVisibility(View.GONE);
            } else if (totalCount == 1 || (totalCount > 2 && toolSize == totalCount)) {
                // Layout for 1 item
                ViewGroup.LayoutParams layoutParams = moreBg.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(context, 27.5f);
                moreBg.setVisibility(View.VISIBLE);
                moreLayout1.setVisibility(View.VISIBLE);
                moreLayout2.setVisibility(View.GONE);

                // Logic for 1 item
                if (actSize != 0) {
                    // With one row, an activity is preferred; actSize is non-zero here only when
                    // the total is 1.
                    bindActivityItem1(item.getEvent_tool().getActivity_list().get(0));
                } else if (toolSize > 2) {
                    // Reached only when there are more than two tools and no activity. The row
                    // first binds the first tool, then overwrites more1 with the module name and
                    // color. bindGameClick then replaces the tool click with the game's
                    // event-tools page, so these calls must stay in this order.
                    bindToolItem1(item.getEvent_tool().getTool_list().getList().get(0));
                    more1.setText(item.getEvent_tool().getModule_name());
                    setColorSafely(more1, item.getEvent_tool().getModule_color());

                    // The game's original name falls back to the simple name when empty.
                    String originalName = TextUtils.isEmpty(item.game_data.getOrignal_name())
                            ? item.game_data.getSimple_name() : item.game_data.getOrignal_name();
                    bindGameClick(moreLayout1, item.game_data.getId(), originalName);
                } else {
                    bindToolItem1(item.getEvent_tool().getTool_list().getList().get(0));
                }

            } else if (totalCount >= 2) {
                // Layout for 2+ items
                ViewGroup.LayoutParams layoutParams = moreBg.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(context, 55);
                moreBg.setVisibility(View.VISIBLE);
                moreLayout1.setVisibility(View.VISIBLE);
                moreLayout2.setVisibility(View.VISIBLE);

                // A. Two tools
                if (actSize == 0) {
                    if (toolSize == 2) {
                        bindToolItem1(item.getEvent_tool().getTool_list().getList().get(0));
                        bindToolItem2(item.getEvent_tool().getTool_list().getList().get(1));
                    }
                }
                // B. One activity plus tools
                else if (actSize == 1) {
                    if (toolSize == 1) {
                        bindActivityItem1(item.getEvent_tool().getActivity_list().get(0));
                        bindToolItem2(item.getEvent_tool().getTool_list().getList().get(0));
                    } else {
                        // Activity plus module entry
                        bindActivityItem1(item.getEvent_tool().getActivity_list().get(0));
                        bindToolItem2(item.getEvent_tool().getTool_list().getList().get(0));
                        more2.setText(item.getEvent_tool().getModule_name());
                        String originalName = TextUtils.isEmpty(item.game_data.getOrignal_name())
                                ? item.game_data.getSimple_name() : item.game_data.getOrignal_name();
                        bindGameClick(moreLayout2, item.game_data.getId(), originalName);
                    }
                }
                // C. Two Activities
                else if (actSize == 2) {
                    bindActivityItem1(item.getEvent_tool().getActivity_list().get(0));
                    bindActivityItem2(item.getEvent_tool().getActivity_list().get(1));
                }
            }
        }

        /**
         * Sets orange as the default type color, which setColorSafely then overrides with the
         * activity's own color when it parses. Any exception in the block is logged so binding of
         * the rest of the item continues.
         */
        @SuppressLint("SetTextI18n")
        private void bindActivityItem1(GameEventsActivityBean activityBean) {
            try {
                icon1.setImageResource(R.drawable.composite_icon1);
                type1.setText(activityBean.getName());
                type1.setTextColor(context.getResources().getColor(R.color.color_FF9827));
                moreBg1.setBackgroundResource(R.drawable.shape_search_special_item_bg2);
                setColorSafely(type1, activityBean.getColor());
                more1.setText(activityBean.getTitle());
                more1.setTextColor(context.getResources().getColor(R.color.black_333));
                bindActivityClick(moreLayout1, activityBean);
            } catch (Exception e) {
                LogUtil.e("Jpor", e.getMessage(), e);
            }
        }

        /**
         * Same as bindActivityItem1 but fills the second row's views and click.
         */
        @SuppressLint("SetTextI18n")
        private void bindActivityItem2(GameEventsActivityBean activityBean) {
            try {
                icon2.setImageResource(R.drawable.composite_icon1);
                type2.setText(activityBean.getName());
                type2.setTextColor(context.getResources().getColor(R.color.color_FF9827));
                moreBg2.setBackgroundResource(R.drawable.shape_search_special_item_bg2);
                setColorSafely(type2, activityBean.getColor());
                more2.setText(activityBean.getTitle());
                more2.setTextColor(context.getResources().getColor(R.color.black_333));
                bindActivityClick(moreLayout2, activityBean);
            } catch (Exception e) {
                LogUtil.e("Jpor", e.getMessage(), e);
            }
        }

        /**
         * Tool rows use a fixed label, the green color and the alternate background, with the
         * tool's name as the row text.
         */
        @SuppressLint("SetTextI18n")
        private void bindToolItem1(GameEventsToolsBean toolsBean) {
            try {
                icon1.setImageResource(R.drawable.composite_icon2);
                type1.setText("工具");
                type1.setTextColor(context.getResources().getColor(R.color.green_23BA6F));
                moreBg1.setBackgroundResource(R.drawable.shape_search_special_item_bg);
                more1.setText(toolsBean.getName());
                more1.setTextColor(context.getResources().getColor(R.color.black_333));
                bindToolClick(moreLayout1, toolsBean);
            } catch (Exception e) {
                LogUtil.e("Jpor", e.getMessage(), e);
            }
        }

        /**
         * Same as bindToolItem1 but fills the second row's views and click.
         */
        @SuppressLint("SetTextI18n")
        private void bindToolItem2(GameEventsToolsBean toolsBean) {
            try {
                icon2.setImageResource(R.drawable.composite_icon2);
                type2.setText("工具");
                type2.setTextColor(context.getResources().getColor(R.color.green_23BA6F));
                moreBg2.setBackgroundResource(R.drawable.shape_search_special_item_bg);
                more2.setText(toolsBean.getName());
                more2.setTextColor(context.getResources().getColor(R.color.black_333));
                bindToolClick(moreLayout2, toolsBean);
            } catch (Exception e) {
                LogUtil.e("Jpor", e.getMessage(), e);
            }
        }

        /**
         * A null id or view skips attaching, leaving whatever listener the view already had.
         */
        private void bindGameClick(View moreGameIdItem, String gameId, String gameName) {
            if (gameId == null || moreGameIdItem == null) {
                return;
            }
            moreGameIdItem.setOnClickListener(view -> onTopicClick(gameId, gameName, view));
        }

        private void bindToolClick(View moreLayout, GameEventsToolsBean toolsBean) {
            if (toolsBean == null || moreLayout == null) {
                return;
            }
            moreLayout.setOnClickListener(view -> onToolClick(toolsBean, view));
        }

        private void bindActivityClick(View moreLayout, GameEventsActivityBean activityBean) {
            if (activityBean == null || moreLayout == null) {
                return;
            }
            moreLayout.setOnClickListener(view -> onActivityClick(activityBean, view));
        }

        /**
         * Opens the event-tools page for the whole game, used by the module-name rows.
         */
        private void onTopicClick(String gameId, String gameName, View view) {
            AppNavigator.startGameEventTools(context, gameId, gameName);
        }

        private void onToolClick(GameEventsToolsBean toolsBean, View view) {
            // tool_type 1 opens app_id as a web page address, 2 opens it as a game detail id, and
            // any other value does nothing.
            int jumpType = toolsBean.getTool_type();
            if (jumpType == 1) {
                AppNavigator.openWebPage(context, "", toolsBean.getApp_id(), null);
            } else if (jumpType == 2) {
                AppNavigator.startGameDetail(context, toolsBean.getApp_id(), 0);
            }
        }

        private void onActivityClick(GameEventsActivityBean activityBean, View view) {
            // jump_add is read as an event id for type 1, a web address for types 2 and 3, and a
            // game id for type 4; other types do nothing.
            int jumpType = activityBean.getJump_type();
            if (jumpType == 1) {
                AppNavigator.startEventDetail(context, activityBean.getJump_add(), null, false, 0);
            } else if (jumpType == 2 || jumpType == 3) {
                AppNavigator.openWebPage(context, "", activityBean.getJump_add(), null);
            } else if (jumpType == 4) {
                AppNavigator.startGameDetail(context, activityBean.getJump_add(), 0);
            }
        }

        private void bindGameInfo(GameInfoBean item) {
            if (item == null) {
                return;
            }
            // Bold Title
            title.getPaint().setFakeBoldText(true);
            // The title text is chosen by AppUtils from the title, highlight, simple name, class
            // type and ad name.
            AppUtils.setAdOrTitleText(title, item.getTitle(), item.getHighlight(), item.getSimple_name(), item.getClass_type(), item.getAd_name());

            // Corner marks are touched only when the global corner-mark config has entries. Each
            // mark code on the game is matched against every config entry by ll_type, and every
            // match adds one image. Integer.parseInt needs each code to be numeric.
            GcmBean gcmBean = UserManager.getInstance().getGcmBean();
            if (gcmBean != null && gcmBean.getData() != null && gcmBean.getData().size() > 0) {
                List<String> corner_mark = item.getGame_corner_mark();

                if (corner_mark != null && corner_mark.size() > 0) {
                    // Clearing first stops marks from piling up when a recycled holder is rebound.
                    imageContainer.removeAllViews();
                    for (int i = 0; i < corner_mark.size(); i++) {
                        for (int j = 0; j < gcmBean.getData().size(); j++) {
                            GcmBean.DataDTO dataDTO = gcmBean.getData().get(j);
                            if (dataDTO != null && Integer.parseInt(corner_mark.get(i)) == dataDTO.getLl_type()) {
                                // A null context stops adding further marks for this item.
                                if (context == null) return;
                                addCornerMark(dataDTO);
                            }
                        }
                    }
                } else {
                    imageContainer.removeAllViews();
                }
            }

            ImageLoader.with(context).placeholder(R.drawable.ic_7_loading).error(R.drawable.ic_7_loading).load(item.getNewicon()).into(icon);

            // A null new_sxbiao is replaced on the bean itself with an empty list before being
            // handed to the tags view.
            if (item.getNew_sxbiao() == null) {
                item.setNew_sxbiao(new ArrayList());
            }
            // H5 games show a formatted play count in the tags where other games show their size.
            if ("H5".equals(item.getClass_type())) {
                tags.setData(AppUtils.formatPlayingCount(item.getDown_total()), item.getNew_class_type(), item.getNew_sxbiao());
            } else {
                tags.setData(item.getSize(), item.getNew_class_type(), item.getNew_sxbiao());
            }

            if (!TextUtils.isEmpty(item.getIntro())) {
                desc.setText(item.getIntro());
            } else {
                desc.setText("");
            }
            // The download button gets the shared DownloadManager and the game bean.
            downloadButton.setData(context, DownloadManager.getInstance(), item, 0, 0);

            // Class "406" overrides the tags and description set above, so this block must stay
            // after them. A zero count gives the count followed by a fixed suffix, e.g. 0 followed
            // by that suffix.
            if ("406".equals(item.getClass_id())) {
                tags.setData("", "", item.getNew_sxbiao());
                if (item.getDown_total() > 0) {
                    desc.setText(AppUtils.formatPlayingCount(item.getDown_total()));
                } else {
                    desc.setText(item.getDown_total() + "人在玩");
                }
            }
        }

        private void addCornerMark(GcmBean.DataDTO dataDTO) {
            ImageView iv = new ImageView(context);
            iv.measure(0, 0);
            // Width and height come from the config in dp and are converted to pixels. The margins
            // are used as raw pixel values, with coordx as the top margin and coordy as the left
            // margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, dataDTO.getWidth()), DensityUtils.dp2px(context, dataDTO.getHeight()));
            layoutParams.topMargin = dataDTO.getCoordx();
            layoutParams.leftMargin = dataDTO.getCoordy();
            iv.setLayoutParams(layoutParams);
            ImageLoader.with(context).load(dataDTO.getIcon()).placeholder(R.drawable.touming_onepx).error(R.drawable.touming_onepx).into(iv);
            imageContainer.addView(iv);
        }

        /**
         * Any failure, such as a null or unparseable color string, is logged and the text keeps
         * its current color.
         */
        private void setColorSafely(TextView textView, String colorString) {
            try {
                textView.setTextColor(Color.parseColor(colorString));
            } catch (Exception e) {
                LogUtil.e("Jpor", e.getMessage(), e);
            }
        }
    }
}

/*
 * Turns an Android layout resource id, plus the tagged root view of an inflated layout, into the
 * matching data binding object, and answers the reverse lookups that a data binding mapper must
 * provide. getDataBinder first maps the resource id to a small case number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is exactly "layout/<name>_0"
 * before constructing that layout's binding class. getLayoutId goes the other way, from such a tag
 * string back to the resource id, and convertBrIdToString turns a numeric binding variable id into
 * its name. All tables are static, filled once in static initializers and afterwards only read, so
 * the constants, both layout tables and the switch must be kept in step; collectDependencies names
 * one further mapper.
 */
package com.taltario.up7723;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dradanor.ActivityGameCommonReportBinding;
import dradanor.ActivityVerifyIdBinding;
import dradanor.ItemGameCommonRecyclerPagerItemSBinding;
import dradanor.ItemGameToolsBinding;
import dradanor.ItemViewpageViewBinding;
import dradanor.MineSaveActivityBinding;
import dradanor.ActivityGameHistoryListBinding;
import dradanor.DialogGameBinding;
import dradanor.ItemGameCommonTimerPagerItemBinding;
import dradanor.ItemHomeGameRecentBinding;
import dradanor.LayoutArchiveListFragmentBinding;
import dradanor.RecentTitlebarBinding;
import dradanor.ActivityGameHotSaveListBinding;
import dradanor.FragmentBtrankBinding;
import dradanor.ItemGameCommonTimerPagerItemSBinding;
import dradanor.TopModelItemBinding;
import dradanor.DownloadItemBinding;
import dradanor.TabHostBinding;
import dradanor.ActivityGameManagerBinding;
import dradanor.FragmentDetailGameOldBinding;
import dradanor.GameInfoBinding;
import dradanor.ReportItemBinding;
import dradanor.GameHeaderBinding;
import dradanor.RefreshListBinding;
import dradanor.ActivityGameMySaveListBinding;
import dradanor.GameTagBinding;
import dradanor.ItemGameHistoryBinding;
import dradanor.ItemModeratorBanDaysBinding2;
import dradanor.LayoutDetailGameHeaderBtBinding;
import dradanor.ActivityGameRecentBinding;
import dradanor.HomeGameModelBarBinding;
import dradanor.ItemGameHotSaveBinding;
import dradanor.ItemModeratorBanNoteBinding;
import dradanor.LayoutDetailGameTitleBarBinding;
import dradanor.ActivityGameToolsListBinding;
import dradanor.ItemApplymoderatorBinding;
import dradanor.ItemGameMySaveBinding;
import dradanor.ItemModeratorverifyBinding;
import dradanor.LayoutGameArchiveFragmentBinding;
import dradanor.ActivityApplymoderatorBinding;
import dradanor.ActivityInstallorapkBinding;
import dradanor.ItemArchiveDetailinfoBinding;
import dradanor.ItemGameNewOnlineGridBinding;
import dradanor.ItemMoreVersionMineBinding;
import dradanor.LayoutGameArchiveSearchFragmentBinding;
import dradanor.ActivityBtboxMainBinding;
import dradanor.ActivityLatestReportBinding;
import dradanor.ItemArchiveLimitBinding;
import dradanor.ItemGameOnlineOpenTestItemBinding;
import dradanor.ItemMoreVersionOtherBinding;
import dradanor.LayoutInstallTypeChoiceBinding;
import dradanor.ActivityBtrankManagerBinding;
import dradanor.ActivityModeratorverifyBinding;
import dradanor.ItemBtboxCustomviewBinding;
import dradanor.ItemGameOnlineOpenTestItemSBinding;
import dradanor.ItemPluginIntroBinding;
import dradanor.LayoutMyArchiveActivityBinding;
import dradanor.GameDetailBinding;
import dradanor.TabLayoutBinding;
import dradanor.TopModelItemBinding2;
import dradanor.ItemGameRecentBinding2;
import dradanor.ItemSpecialBannerBinding2;
import dradanor.LayoutOnlineGameNewBinding2;
import dradanor.ActivityDraftboxBinding;
import dradanor.ActivityRecentgameplayBinding;
import dradanor.ItemDraftboxBinding;
import dradanor.ItemGameSizeOrderBinding;
import dradanor.ItemSpecialDocumentBinding;
import dradanor.LayoutRootnewActivityBinding;
import dradanor.ActivityGameCommonBinding;
import dradanor.ActivitySizeOrderGameListBinding;
import dradanor.ItemGameCommonPagerItemBinding;
import dradanor.ItemGameTagBinding;
import dradanor.ItemSpeedUpContentBinding2;
import dradanor.LayoutRootnewFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses androidx DataBinderMapper, and a null return from getDataBinder means this mapper has
 * no binding for the layout. Adding a layout takes four matching edits: a new LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case checking the "layout/<name>_0" tag, and a put
 * into InnerLayoutIdLookup with the same tag string. Missing the first put makes getDataBinder
 * return null for that layout. Missing the case leaves a recognized id that passes the tag-null
 * check, matches no case and also returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold and getDataBinder reads 0 as "not one of ours". The values only need to be distinct and
   * positive; here they run from 1 to 75 in alphabetical order of the layout names.
   */
  private static final int LAYOUT_ACTIVITYAPPLYMODERATOR = 1;
  private static final int LAYOUT_ACTIVITYBTBOXMAIN = 2;
  private static final int LAYOUT_ACTIVITYBTRANKMANAGER = 3;
  private static final int LAYOUT_ACTIVITYDETAILGAMECOMMON = 4;
  private static final int LAYOUT_ACTIVITYDRAFTBOX = 5;
  private static final int LAYOUT_ACTIVITYGAMECOMMON = 6;
  private static final int LAYOUT_ACTIVITYGAMECOMMONREPORT = 7;
  private static final int LAYOUT_ACTIVITYGAMEHISTORYLIST = 8;
  private static final int LAYOUT_ACTIVITYGAMEHOTSAVELIST = 9;
  private static final int LAYOUT_ACTIVITYGAMEMANAGER = 10;
  private static final int LAYOUT_ACTIVITYGAMEMYSAVELIST = 11;
  private static final int LAYOUT_ACTIVITYGAMERECENT = 12;
  private static final int LAYOUT_ACTIVITYGAMETOOLSLIST = 13;
  private static final int LAYOUT_ACTIVITYINSTALLORAPK = 14;
  private static final int LAYOUT_ACTIVITYLATESTREPORT = 15;
  private static final int LAYOUT_ACTIVITYMODERATORVERIFY = 16;
  private static final int LAYOUT_ACTIVITYMODIFIERHOST = 17;
  private static final int LAYOUT_ACTIVITYRECENTGAMEPLAY = 18;
  private static final int LAYOUT_ACTIVITYSIZEORDERGAMELIST = 19;
  private static final int LAYOUT_ACTIVITYVERIFYID = 20;
  private static final int LAYOUT_DIALOGGAME = 21;
  private static final int LAYOUT_FRAGMENTBTRANK = 22;
  private static final int LAYOUT_FRAGMENTDETAILGAMEOLD = 23;
  private static final int LAYOUT_GAMETAG = 24;
  private static final int LAYOUT_HOMEGAMEMODELBAR = 25;
  private static final int LAYOUT_ITEMAPPLYMODERATOR = 26;
  private static final int LAYOUT_ITEMARCHIVEDETAILINFO = 27;
  private static final int LAYOUT_ITEMARCHIVELIMIT = 28;
  private static final int LAYOUT_ITEMBTBOXCUSTOMVIEW = 29;
  private static final int LAYOUT_ITEMBTBOXKINGKONG = 30;
  private static final int LAYOUT_ITEMDRAFTBOX = 31;
  private static final int LAYOUT_ITEMGAMECOMMONPAGERITEM = 32;
  private static final int LAYOUT_ITEMGAMECOMMONRECYCLERPAGERITEMS = 33;
  private static final int LAYOUT_ITEMGAMECOMMONTIMERPAGERITEM = 34;
  private static final int LAYOUT_ITEMGAMECOMMONTIMERPAGERITEMS = 35;
  private static final int LAYOUT_ITEMGAMEDIALOG = 36;
  private static final int LAYOUT_ITEMGAMEHISTORY = 37;
  private static final int LAYOUT_ITEMGAMEHOTSAVE = 38;
  private static final int LAYOUT_ITEMGAMEMYSAVE = 39;
  private static final int LAYOUT_ITEMGAMENEWONLINEGRID = 40;
  private static final int LAYOUT_ITEMGAMEONLINEOPENTESTITEM = 41;
  private static final int LAYOUT_ITEMGAMEONLINEOPENTESTITEMS = 42;
  private static final int LAYOUT_ITEMGAMERECENT = 43;
  private static final int LAYOUT_ITEMGAMESIZEORDER = 44;
  private static final int LAYOUT_ITEMGAMETAG = 45;
  private static final int LAYOUT_ITEMGAMETOOLS = 46;
  private static final int LAYOUT_ITEMHOMEGAMERECENT = 47;
  private static final int LAYOUT_ITEMHOMEGAMETABTOPMODEL = 48;
  private static final int LAYOUT_ITEMLATESTREPORT = 49;
  private static final int LAYOUT_ITEMMODERATORBANDAYS = 50;
  private static final int LAYOUT_ITEMMODERATORBANNOTE = 51;
  private static final int LAYOUT_ITEMMODERATORVERIFY = 52;
  private static final int LAYOUT_ITEMMOREVERSIONMINE = 53;
  private static final int LAYOUT_ITEMMOREVERSIONOTHER = 54;
  private static final int LAYOUT_ITEMPLUGININTRO = 55;
  private static final int LAYOUT_ITEMSPECIALBANNER = 56;
  private static final int LAYOUT_ITEMSPECIALDOCUMENT = 57;
  private static final int LAYOUT_ITEMSPEEDUPCONTENT = 58;
  private static final int LAYOUT_ITEMVIEWPAGEVIEW = 59;
  private static final int LAYOUT_LAYOUTARCHIVELISTFRAGMENT = 60;
  private static final int LAYOUT_LAYOUTDETAILGAMEDOWNLOADBTN = 61;
  private static final int LAYOUT_LAYOUTDETAILGAMEHEADER = 62;
  private static final int LAYOUT_LAYOUTDETAILGAMEHEADERBT = 63;
  private static final int LAYOUT_LAYOUTDETAILGAMETITLEBAR = 64;
  private static final int LAYOUT_LAYOUTGAMEARCHIVEFRAGMENT = 65;
  private static final int LAYOUT_LAYOUTGAMEARCHIVESEARCHFRAGMENT = 66;
  private static final int LAYOUT_LAYOUTINSTALLTYPECHOICE = 67;
  private static final int LAYOUT_LAYOUTMYARCHIVEACTIVITY = 68;
  private static final int LAYOUT_LAYOUTONLINEGAMENEW = 69;
  private static final int LAYOUT_LAYOUTROOTNEWACTIVITY = 70;
  private static final int LAYOUT_LAYOUTROOTNEWFRAGMENT = 71;
  private static final int LAYOUT_MINESAVEACTIVITY = 72;
  private static final int LAYOUT_RECENTTITLEBAR = 73;
  private static final int LAYOUT_ROOTTITLEBAR = 74;
  /**
   * The last case number, 75, equals the number of layouts, which is also the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP and to the HashMap in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SPEEDUP = 75;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ case numbers above. A SparseIntArray
   * avoids boxing the int keys and values, and its capacity of 75 holds all 75 puts below without
   * growing. It is filled when this class initializes, so the table is complete before any
   * getDataBinder call can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // The order of the puts does not matter, since SparseIntArray keeps its keys sorted for binary
    // search; only each pairing matters. For example, R.layout.dialog_game is stored with 21, so
    // getDataBinder later lands in case LAYOUT_DIALOGGAME for that id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_applymoderator, LAYOUT_ACTIVITYAPPLYMODERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_btbox_main, LAYOUT_ACTIVITYBTBOXMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_btrank_manager, LAYOUT_ACTIVITYBTRANKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_detail_game_common, LAYOUT_ACTIVITYDETAILGAMECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_draftbox, LAYOUT_ACTIVITYDRAFTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_game_common, LAYOUT_ACTIVITYGAMECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_game_common_report, LAYOUT_ACTIVITYGAMECOMMONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_game_history_list, LAYOUT_ACTIVITYGAMEHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_game_hot_save_list, LAYOUT_ACTIVITYGAMEHOTSAVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_game_manager, LAYOUT_ACTIVITYGAMEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_game_my_save_list, LAYOUT_ACTIVITYGAMEMYSAVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_game_recent, LAYOUT_ACTIVITYGAMERECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_game_tools_list, LAYOUT_ACTIVITYGAMETOOLSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_installorapk, LAYOUT_ACTIVITYINSTALLORAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_latest_report, LAYOUT_ACTIVITYLATESTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_moderatorverify, LAYOUT_ACTIVITYMODERATORVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_modifierhost, LAYOUT_ACTIVITYMODIFIERHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_recentgameplay, LAYOUT_ACTIVITYRECENTGAMEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_size_order_game_list, LAYOUT_ACTIVITYSIZEORDERGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.activity_verify_id, LAYOUT_ACTIVITYVERIFYID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.dialog_game, LAYOUT_DIALOGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.fragment_btrank, LAYOUT_FRAGMENTBTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.fragment_detail_game_old, LAYOUT_FRAGMENTDETAILGAMEOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.game_tag, LAYOUT_GAMETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.home_game_model_bar, LAYOUT_HOMEGAMEMODELBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_applymoderator, LAYOUT_ITEMAPPLYMODERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_archive_detailinfo, LAYOUT_ITEMARCHIVEDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_archive_limit, LAYOUT_ITEMARCHIVELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_btbox_customview, LAYOUT_ITEMBTBOXCUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_btbox_kingkong, LAYOUT_ITEMBTBOXKINGKONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_draftbox, LAYOUT_ITEMDRAFTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_common_pager_item, LAYOUT_ITEMGAMECOMMONPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_common_recycler_pager_item_s, LAYOUT_ITEMGAMECOMMONRECYCLERPAGERITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_common_timer_pager_item, LAYOUT_ITEMGAMECOMMONTIMERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_common_timer_pager_item_s, LAYOUT_ITEMGAMECOMMONTIMERPAGERITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_dialog, LAYOUT_ITEMGAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_history, LAYOUT_ITEMGAMEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_hot_save, LAYOUT_ITEMGAMEHOTSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_my_save, LAYOUT_ITEMGAMEMYSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_new_online_grid, LAYOUT_ITEMGAMENEWONLINEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_online_open_test_item, LAYOUT_ITEMGAMEONLINEOPENTESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_online_open_test_item_s, LAYOUT_ITEMGAMEONLINEOPENTESTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_recent, LAYOUT_ITEMGAMERECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_size_order, LAYOUT_ITEMGAMESIZEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_tag, LAYOUT_ITEMGAMETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_game_tools, LAYOUT_ITEMGAMETOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_home_game_recent, LAYOUT_ITEMHOMEGAMERECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_home_game_tab_top_model, LAYOUT_ITEMHOMEGAMETABTOPMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_latest_report, LAYOUT_ITEMLATESTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_moderator_ban_days, LAYOUT_ITEMMODERATORBANDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_moderator_ban_note, LAYOUT_ITEMMODERATORBANNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_moderatorverify, LAYOUT_ITEMMODERATORVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_more_version_mine, LAYOUT_ITEMMOREVERSIONMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_more_version_other, LAYOUT_ITEMMOREVERSIONOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_plugin_intro, LAYOUT_ITEMPLUGININTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_special_banner, LAYOUT_ITEMSPECIALBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_special_document, LAYOUT_ITEMSPECIALDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_speed_up_content, LAYOUT_ITEMSPEEDUPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.item_viewpage_view, LAYOUT_ITEMVIEWPAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_archive_list_fragment, LAYOUT_LAYOUTARCHIVELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_detail_game_download_btn, LAYOUT_LAYOUTDETAILGAMEDOWNLOADBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_detail_game_header, LAYOUT_LAYOUTDETAILGAMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_detail_game_header_bt, LAYOUT_LAYOUTDETAILGAMEHEADERBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_detail_game_title_bar, LAYOUT_LAYOUTDETAILGAMETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_game_archive_fragment, LAYOUT_LAYOUTGAMEARCHIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_game_archive_search_fragment, LAYOUT_LAYOUTGAMEARCHIVESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_install_type_choice, LAYOUT_LAYOUTINSTALLTYPECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_my_archive_activity, LAYOUT_LAYOUTMYARCHIVEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_online_game_new, LAYOUT_LAYOUTONLINEGAMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_rootnew_activity, LAYOUT_LAYOUTROOTNEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.layout_rootnew_fragment, LAYOUT_LAYOUTROOTNEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.mine_save_activity, LAYOUT_MINESAVEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.recent_titlebar, LAYOUT_RECENTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.root_titlebar, LAYOUT_ROOTTITLEBAR);
    // The last of 75 puts, matching the 75 constants and the capacity given above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.taltario.up7723.R.layout.speed_up, LAYOUT_SPEEDUP);
  }

  /**
   * Builds the binding for one inflated root view in three steps. First it turns layoutId into a
   * case number, and an id not in the table returns null without touching the view. Second, it
   * requires a non-null tag. Third, it picks the case by number and compares the tag with that
   * layout's exact string, returning a new binding on a match and throwing
   * IllegalArgumentException otherwise. Example: R.layout.dialog_game gives 21; the tag
   * "layout/dialog_game_0" yields a new DialogGameBinding, while "layout/game_tag_0" throws with
   * "The tag for dialog_game is invalid".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get(key) returns 0 when the key is absent, so any layout id that was never
    // put into the table comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are case numbers; 0 skips straight to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is recognized, so an untagged view for an unknown layout
      // gets null rather than an exception.
      final Object tag = view.getTag();
      // A recognized layout whose root view carries no tag fails here with RuntimeException, so no
      // binding constructor below is ever called with an untagged view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 75 cases either returns a binding or throws, so for a case number that came
      // from the table the switch never falls through to the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLYMODERATOR: {
          // Calling equals on the literal rather than on tag means a non-String tag simply
          // compares false and reaches the throw, with no cast needed. Only the "_0" suffix is
          // accepted, so a root tag ending in any other number is rejected for this layout.
          if ("layout/activity_applymoderator_0".equals(tag)) {
            return new ActivityApplymoderatorBinding(component, view);
          }
          // The message names the layout expected and appends the tag actually found, via its
          // toString, so a mismatch between the inflated view and layoutId shows both sides.
          throw new IllegalArgumentException("The tag for activity_applymoderator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBTBOXMAIN: {
          if ("layout/activity_btbox_main_0".equals(tag)) {
            return new ActivityBtboxMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_btbox_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBTRANKMANAGER: {
          if ("layout/activity_btrank_manager_0".equals(tag)) {
            return new ActivityBtrankManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_btrank_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILGAMECOMMON: {
          if ("layout/activity_detail_game_common_0".equals(tag)) {
            // For activity_detail_game_common the class built is GameDetailBinding, whose name
            // does not follow the layout name; to find the binding for a layout, read its case
            // rather than guessing from the class name.
            return new GameDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_game_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAFTBOX: {
          if ("layout/activity_draftbox_0".equals(tag)) {
            return new ActivityDraftboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draftbox is invalid. Received: " + tag);
        }
        // The case is chosen by layoutId, and the tag only confirms it. If layoutId says
        // activity_game_common but the root is tagged "layout/activity_game_common_report_0",
        // equality fails and this case throws instead of building the report binding of case 7.
        case  LAYOUT_ACTIVITYGAMECOMMON: {
          if ("layout/activity_game_common_0".equals(tag)) {
            return new ActivityGameCommonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMECOMMONREPORT: {
          if ("layout/activity_game_common_report_0".equals(tag)) {
            return new ActivityGameCommonReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_common_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEHISTORYLIST: {
          if ("layout/activity_game_history_list_0".equals(tag)) {
            return new ActivityGameHistoryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEHOTSAVELIST: {
          if ("layout/activity_game_hot_save_list_0".equals(tag)) {
            return new ActivityGameHotSaveListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_hot_save_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEMANAGER: {
          if ("layout/activity_game_manager_0".equals(tag)) {
            return new ActivityGameManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEMYSAVELIST: {
          if ("layout/activity_game_my_save_list_0".equals(tag)) {
            return new ActivityGameMySaveListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_my_save_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMERECENT: {
          if ("layout/activity_game_recent_0".equals(tag)) {
            return new ActivityGameRecentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMETOOLSLIST: {
          if ("layout/activity_game_tools_list_0".equals(tag)) {
            return new ActivityGameToolsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_tools_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTALLORAPK: {
          if ("layout/activity_installorapk_0".equals(tag)) {
            return new ActivityInstallorapkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_installorapk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLATESTREPORT: {
          if ("layout/activity_latest_report_0".equals(tag)) {
            return new ActivityLatestReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_latest_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODERATORVERIFY: {
          if ("layout/activity_moderatorverify_0".equals(tag)) {
            return new ActivityModeratorverifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moderatorverify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFIERHOST: {
          if ("layout/activity_modifierhost_0".equals(tag)) {
            // activity_modifierhost is bound with TabLayoutBinding; as with the other bindings
            // whose names differ from their layouts, the class name gives no hint of the layout.
            return new TabLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modifierhost is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTGAMEPLAY: {
          if ("layout/activity_recentgameplay_0".equals(tag)) {
            return new ActivityRecentgameplayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recentgameplay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIZEORDERGAMELIST: {
          if ("layout/activity_size_order_game_list_0".equals(tag)) {
            return new ActivitySizeOrderGameListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_size_order_game_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYID: {
          if ("layout/activity_verify_id_0".equals(tag)) {
            return new ActivityVerifyIdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_id is invalid. Received: " + tag);
        }
        // dialog_game (case 21) and item_game_dialog (case 36) are distinct layouts, with distinct
        // tags and distinct binding classes: DialogGameBinding here and GameInfoBinding there.
        case  LAYOUT_DIALOGGAME: {
          if ("layout/dialog_game_0".equals(tag)) {
            return new DialogGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBTRANK: {
          if ("layout/fragment_btrank_0".equals(tag)) {
            return new FragmentBtrankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_btrank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILGAMEOLD: {
          if ("layout/fragment_detail_game_old_0".equals(tag)) {
            return new FragmentDetailGameOldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_game_old is invalid. Received: " + tag);
        }
        // game_tag here and item_game_tag at case 45 build different classes, GameTagBinding and
        // ItemGameTagBinding; their tags differ by the "item_" prefix, which the whole-string
        // comparison keeps apart.
        case  LAYOUT_GAMETAG: {
          if ("layout/game_tag_0".equals(tag)) {
            return new GameTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for game_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEGAMEMODELBAR: {
          if ("layout/home_game_model_bar_0".equals(tag)) {
            return new HomeGameModelBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_game_model_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLYMODERATOR: {
          if ("layout/item_applymoderator_0".equals(tag)) {
            return new ItemApplymoderatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_applymoderator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARCHIVEDETAILINFO: {
          if ("layout/item_archive_detailinfo_0".equals(tag)) {
            return new ItemArchiveDetailinfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_archive_detailinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARCHIVELIMIT: {
          if ("layout/item_archive_limit_0".equals(tag)) {
            return new ItemArchiveLimitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_archive_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBTBOXCUSTOMVIEW: {
          if ("layout/item_btbox_customview_0".equals(tag)) {
            return new ItemBtboxCustomviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_btbox_customview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBTBOXKINGKONG: {
          if ("layout/item_btbox_kingkong_0".equals(tag)) {
            // item_btbox_kingkong is bound with TopModelItemBinding2, while
            // item_home_game_tab_top_model at case 48 uses TopModelItemBinding; the two classes
            // are separate even though their names are close.
            return new TopModelItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_btbox_kingkong is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAFTBOX: {
          if ("layout/item_draftbox_0".equals(tag)) {
            return new ItemDraftboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_draftbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECOMMONPAGERITEM: {
          if ("layout/item_game_common_pager_item_0".equals(tag)) {
            return new ItemGameCommonPagerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_common_pager_item is invalid. Received: " + tag);
        }
        // The "_s" layouts at cases 33, 35 and 42 have tags that differ from their partners only
        // by "_s" before "_0". Exact equality keeps, for example,
        // "item_game_common_timer_pager_item_0" and "item_game_common_timer_pager_item_s_0" from
        // matching each other's case.
        case  LAYOUT_ITEMGAMECOMMONRECYCLERPAGERITEMS: {
          if ("layout/item_game_common_recycler_pager_item_s_0".equals(tag)) {
            return new ItemGameCommonRecyclerPagerItemSBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_common_recycler_pager_item_s is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECOMMONTIMERPAGERITEM: {
          if ("layout/item_game_common_timer_pager_item_0".equals(tag)) {
            return new ItemGameCommonTimerPagerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_common_timer_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECOMMONTIMERPAGERITEMS: {
          if ("layout/item_game_common_timer_pager_item_s_0".equals(tag)) {
            return new ItemGameCommonTimerPagerItemSBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_common_timer_pager_item_s is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDIALOG: {
          if ("layout/item_game_dialog_0".equals(tag)) {
            // item_game_dialog is bound with GameInfoBinding, not a class named after the layout.
            return new GameInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEHISTORY: {
          if ("layout/item_game_history_0".equals(tag)) {
            return new ItemGameHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEHOTSAVE: {
          if ("layout/item_game_hot_save_0".equals(tag)) {
            return new ItemGameHotSaveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_hot_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEMYSAVE: {
          if ("layout/item_game_my_save_0".equals(tag)) {
            return new ItemGameMySaveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_my_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMENEWONLINEGRID: {
          if ("layout/item_game_new_online_grid_0".equals(tag)) {
            return new ItemGameNewOnlineGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_new_online_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEONLINEOPENTESTITEM: {
          if ("layout/item_game_online_open_test_item_0".equals(tag)) {
            return new ItemGameOnlineOpenTestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_online_open_test_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEONLINEOPENTESTITEMS: {
          if ("layout/item_game_online_open_test_item_s_0".equals(tag)) {
            return new ItemGameOnlineOpenTestItemSBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_online_open_test_item_s is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMERECENT: {
          if ("layout/item_game_recent_0".equals(tag)) {
            // item_game_recent uses ItemGameRecentBinding2, whereas item_home_game_recent at case
            // 47 uses ItemHomeGameRecentBinding.
            return new ItemGameRecentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESIZEORDER: {
          if ("layout/item_game_size_order_0".equals(tag)) {
            return new ItemGameSizeOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_size_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETAG: {
          if ("layout/item_game_tag_0".equals(tag)) {
            return new ItemGameTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETOOLS: {
          if ("layout/item_game_tools_0".equals(tag)) {
            return new ItemGameToolsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEGAMERECENT: {
          if ("layout/item_home_game_recent_0".equals(tag)) {
            return new ItemHomeGameRecentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_game_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEGAMETABTOPMODEL: {
          if ("layout/item_home_game_tab_top_model_0".equals(tag)) {
            return new TopModelItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_game_tab_top_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLATESTREPORT: {
          if ("layout/item_latest_report_0".equals(tag)) {
            // item_latest_report is bound with ReportItemBinding, while activity_latest_report at
            // case 15 uses the name-matched ActivityLatestReportBinding.
            return new ReportItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_latest_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODERATORBANDAYS: {
          if ("layout/item_moderator_ban_days_0".equals(tag)) {
            // item_moderator_ban_days is bound with ItemModeratorBanDaysBinding2; the tag checked
            // is still the plain layout name followed by "_0", with nothing from the class name.
            return new ItemModeratorBanDaysBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moderator_ban_days is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODERATORBANNOTE: {
          if ("layout/item_moderator_ban_note_0".equals(tag)) {
            return new ItemModeratorBanNoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moderator_ban_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODERATORVERIFY: {
          if ("layout/item_moderatorverify_0".equals(tag)) {
            return new ItemModeratorverifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moderatorverify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOREVERSIONMINE: {
          if ("layout/item_more_version_mine_0".equals(tag)) {
            return new ItemMoreVersionMineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_version_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOREVERSIONOTHER: {
          if ("layout/item_more_version_other_0".equals(tag)) {
            return new ItemMoreVersionOtherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_version_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLUGININTRO: {
          if ("layout/item_plugin_intro_0".equals(tag)) {
            return new ItemPluginIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plugin_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIALBANNER: {
          if ("layout/item_special_banner_0".equals(tag)) {
            // item_special_banner is bound with ItemSpecialBannerBinding2, and
            // item_speed_up_content at case 58 likewise with ItemSpeedUpContentBinding2.
            return new ItemSpecialBannerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_special_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIALDOCUMENT: {
          if ("layout/item_special_document_0".equals(tag)) {
            return new ItemSpecialDocumentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_special_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPEEDUPCONTENT: {
          if ("layout/item_speed_up_content_0".equals(tag)) {
            return new ItemSpeedUpContentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speed_up_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPAGEVIEW: {
          if ("layout/item_viewpage_view_0".equals(tag)) {
            return new ItemViewpageViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_viewpage_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTARCHIVELISTFRAGMENT: {
          if ("layout/layout_archive_list_fragment_0".equals(tag)) {
            return new LayoutArchiveListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_archive_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILGAMEDOWNLOADBTN: {
          if ("layout/layout_detail_game_download_btn_0".equals(tag)) {
            // layout_detail_game_download_btn is bound with DownloadItemBinding, and
            // layout_detail_game_header at case 62 with GameHeaderBinding, while
            // layout_detail_game_header_bt at case 63 keeps a name-matched class.
            return new DownloadItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_game_download_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILGAMEHEADER: {
          if ("layout/layout_detail_game_header_0".equals(tag)) {
            return new GameHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_game_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILGAMEHEADERBT: {
          if ("layout/layout_detail_game_header_bt_0".equals(tag)) {
            return new LayoutDetailGameHeaderBtBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_game_header_bt is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILGAMETITLEBAR: {
          if ("layout/layout_detail_game_title_bar_0".equals(tag)) {
            return new LayoutDetailGameTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_game_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMEARCHIVEFRAGMENT: {
          if ("layout/layout_game_archive_fragment_0".equals(tag)) {
            return new LayoutGameArchiveFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_archive_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMEARCHIVESEARCHFRAGMENT: {
          if ("layout/layout_game_archive_search_fragment_0".equals(tag)) {
            return new LayoutGameArchiveSearchFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_archive_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINSTALLTYPECHOICE: {
          if ("layout/layout_install_type_choice_0".equals(tag)) {
            return new LayoutInstallTypeChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_install_type_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYARCHIVEACTIVITY: {
          if ("layout/layout_my_archive_activity_0".equals(tag)) {
            return new LayoutMyArchiveActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_archive_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONLINEGAMENEW: {
          if ("layout/layout_online_game_new_0".equals(tag)) {
            // layout_online_game_new is bound with LayoutOnlineGameNewBinding2.
            return new LayoutOnlineGameNewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_online_game_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROOTNEWACTIVITY: {
          if ("layout/layout_rootnew_activity_0".equals(tag)) {
            return new LayoutRootnewActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rootnew_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROOTNEWFRAGMENT: {
          if ("layout/layout_rootnew_fragment_0".equals(tag)) {
            return new LayoutRootnewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rootnew_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MINESAVEACTIVITY: {
          if ("layout/mine_save_activity_0".equals(tag)) {
            return new MineSaveActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_save_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTTITLEBAR: {
          if ("layout/recent_titlebar_0".equals(tag)) {
            return new RecentTitlebarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOTTITLEBAR: {
          if ("layout/root_titlebar_0".equals(tag)) {
            // root_titlebar is bound with TabHostBinding, and speed_up at case 75 with
            // RefreshListBinding; recent_titlebar just above keeps a name-matched class.
            return new TabHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for root_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEEDUP: {
          if ("layout/speed_up_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for speed_up is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was absent from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // recognized case number returns or throws inside the switch.
    return null;
  }

  /**
   * Overload that takes several root views for one layout. A null or empty array returns null
   * before any lookup. For a recognized layout id only views[0] is inspected, and it must carry a
   * tag. The switch below holds no cases, so after that check the method returns null. It
   * therefore either returns null or throws RuntimeException, and no layout here is built from a
   * view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check runs before views[0] is read, so neither a null array nor a zero-length one
    // causes an exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on the other elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels the switch matches nothing, so control always falls to the null return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: it maps a root tag such as "layout/speed_up_0"
   * to R.layout.speed_up. A null tag, or any string not stored, such as "layout/speed_up_1",
   * yields 0, which callers can treat as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag is answered with 0 at once, before InnerLayoutIdLookup is touched.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers, and get returns null for a missing key. The null check comes
    // before unboxing, since unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to the name stored in InnerBrLookup; for example, 17 gives
   * "viewmode" and 18 gives "viewmodel". The first read of InnerBrLookup.sKeys here is what
   * initializes that nested class, so its table is built on the first call rather than when this
   * mapper loads.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold. Callers therefore get null, not an
    // exception, for any id outside 0 through 24.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The looked-up value is returned unchanged, including null.
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and ids this one does not cover. Each call builds a new
   * ArrayList with capacity 1 holding one new instance of the base adapters mapper, so callers
   * never share the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper is written fully qualified because the simple name DataBinderMapperImpl would
    // otherwise refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names for convertBrIdToString. As a nested static class it is
   * initialized by the JVM only on the first use of sKeys, so a process that never asks for a name
   * never builds the table.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 25 matches the ids 0 through 24 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Id 0 maps to "_all". Ids 1 to 19 follow in alphabetical order of their names, for
      // example 8 -> "game" and 14 -> "name". Ids 20 to 24 came later and follow on, in the same
      // order among themselves, so no earlier id shifts. They must match com.taltario.up7723.BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "check");
      sKeys.put(3, "checkFlag");
      sKeys.put(4, "data");
      sKeys.put(5, "date");
      sKeys.put(6, "desc");
      sKeys.put(7, "draftbox");
      sKeys.put(8, "game");
      sKeys.put(9, "gameIcon");
      sKeys.put(10, "gameName");
      sKeys.put(11, "gameid");
      sKeys.put(12, "icon");
      sKeys.put(13, "imgList");
      sKeys.put(14, "name");
      sKeys.put(15, "taskBean");
      sKeys.put(16, "user");
      // "viewmode" (17) and "viewmodel" (18) are two separate variables, as are "data" (4) and
      // "date" (5). Because lookups go by number alone, an id that is off by one returns the
      // neighbouring name with no error.
      sKeys.put(17, "viewmode");
      sKeys.put(18, "viewmodel");
      sKeys.put(19, "visiable");
      sKeys.put(20, "archiveInfo");
      sKeys.put(21, "detailData");
      sKeys.put(22, "gameInfo");
      sKeys.put(23, "recentGameModel");
      sKeys.put(24, "topModel");
    }
  }

  /**
   * Holds the tag-to-resource-id table read by getLayoutId. Like InnerBrLookup it is a nested
   * static class, so its 75 puts run on the first getLayoutId call with a non-null tag, not when
   * the mapper loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 75 gives a table of 128 buckets at the default load factor of 0.75,
     * so the resize threshold is 96 and the 75 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Each key must be the exact literal that the matching switch case in getDataBinder compares
      // against. Round trip: "layout/dialog_game_0" maps to R.layout.dialog_game,
      // INTERNAL_LAYOUT_ID_LOOKUP maps that to 21, and case 21 accepts exactly
      // "layout/dialog_game_0". A spelling difference in either place breaks one direction of the
      // lookup without affecting the other.
      sKeys.put("layout/activity_applymoderator_0", com.taltario.up7723.R.layout.activity_applymoderator);
      sKeys.put("layout/activity_btbox_main_0", com.taltario.up7723.R.layout.activity_btbox_main);
      sKeys.put("layout/activity_btrank_manager_0", com.taltario.up7723.R.layout.activity_btrank_manager);
      sKeys.put("layout/activity_detail_game_common_0", com.taltario.up7723.R.layout.activity_detail_game_common);
      sKeys.put("layout/activity_draftbox_0", com.taltario.up7723.R.layout.activity_draftbox);
      sKeys.put("layout/activity_game_common_0", com.taltario.up7723.R.layout.activity_game_common);
      sKeys.put("layout/activity_game_common_report_0", com.taltario.up7723.R.layout.activity_game_common_report);
      sKeys.put("layout/activity_game_history_list_0", com.taltario.up7723.R.layout.activity_game_history_list);
      sKeys.put("layout/activity_game_hot_save_list_0", com.taltario.up7723.R.layout.activity_game_hot_save_list);
      sKeys.put("layout/activity_game_manager_0", com.taltario.up7723.R.layout.activity_game_manager);
      sKeys.put("layout/activity_game_my_save_list_0", com.taltario.up7723.R.layout.activity_game_my_save_list);
      sKeys.put("layout/activity_game_recent_0", com.taltario.up7723.R.layout.activity_game_recent);
      sKeys.put("layout/activity_game_tools_list_0", com.taltario.up7723.R.layout.activity_game_tools_list);
      sKeys.put("layout/activity_installorapk_0", com.taltario.up7723.R.layout.activity_installorapk);
      sKeys.put("layout/activity_latest_report_0", com.taltario.up7723.R.layout.activity_latest_report);
      sKeys.put("layout/activity_moderatorverify_0", com.taltario.up7723.R.layout.activity_moderatorverify);
      sKeys.put("layout/activity_modifierhost_0", com.taltario.up7723.R.layout.activity_modifierhost);
      sKeys.put("layout/activity_recentgameplay_0", com.taltario.up7723.R.layout.activity_recentgameplay);
      sKeys.put("layout/activity_size_order_game_list_0", com.taltario.up7723.R.layout.activity_size_order_game_list);
      sKeys.put("layout/activity_verify_id_0", com.taltario.up7723.R.layout.activity_verify_id);
      sKeys.put("layout/dialog_game_0", com.taltario.up7723.R.layout.dialog_game);
      sKeys.put("layout/fragment_btrank_0", com.taltario.up7723.R.layout.fragment_btrank);
      sKeys.put("layout/fragment_detail_game_old_0", com.taltario.up7723.R.layout.fragment_detail_game_old);
      sKeys.put("layout/game_tag_0", com.taltario.up7723.R.layout.game_tag);
      sKeys.put("layout/home_game_model_bar_0", com.taltario.up7723.R.layout.home_game_model_bar);
      sKeys.put("layout/item_applymoderator_0", com.taltario.up7723.R.layout.item_applymoderator);
      sKeys.put("layout/item_archive_detailinfo_0", com.taltario.up7723.R.layout.item_archive_detailinfo);
      sKeys.put("layout/item_archive_limit_0", com.taltario.up7723.R.layout.item_archive_limit);
      sKeys.put("layout/item_btbox_customview_0", com.taltario.up7723.R.layout.item_btbox_customview);
      sKeys.put("layout/item_btbox_kingkong_0", com.taltario.up7723.R.layout.item_btbox_kingkong);
      sKeys.put("layout/item_draftbox_0", com.taltario.up7723.R.layout.item_draftbox);
      sKeys.put("layout/item_game_common_pager_item_0", com.taltario.up7723.R.layout.item_game_common_pager_item);
      sKeys.put("layout/item_game_common_recycler_pager_item_s_0", com.taltario.up7723.R.layout.item_game_common_recycler_pager_item_s);
      sKeys.put("layout/item_game_common_timer_pager_item_0", com.taltario.up7723.R.layout.item_game_common_timer_pager_item);
      sKeys.put("layout/item_game_common_timer_pager_item_s_0", com.taltario.up7723.R.layout.item_game_common_timer_pager_item_s);
      sKeys.put("layout/item_game_dialog_0", com.taltario.up7723.R.layout.item_game_dialog);
      sKeys.put("layout/item_game_history_0", com.taltario.up7723.R.layout.item_game_history);
      sKeys.put("layout/item_game_hot_save_0", com.taltario.up7723.R.layout.item_game_hot_save);
      sKeys.put("layout/item_game_my_save_0", com.taltario.up7723.R.layout.item_game_my_save);
      sKeys.put("layout/item_game_new_online_grid_0", com.taltario.up7723.R.layout.item_game_new_online_grid);
      sKeys.put("layout/item_game_online_open_test_item_0", com.taltario.up7723.R.layout.item_game_online_open_test_item);
      sKeys.put("layout/item_game_online_open_test_item_s_0", com.taltario.up7723.R.layout.item_game_online_open_test_item_s);
      sKeys.put("layout/item_game_recent_0", com.taltario.up7723.R.layout.item_game_recent);
      sKeys.put("layout/item_game_size_order_0", com.taltario.up7723.R.layout.item_game_size_order);
      sKeys.put("layout/item_game_tag_0", com.taltario.up7723.R.layout.item_game_tag);
      sKeys.put("layout/item_game_tools_0", com.taltario.up7723.R.layout.item_game_tools);
      sKeys.put("layout/item_home_game_recent_0", com.taltario.up7723.R.layout.item_home_game_recent);
      sKeys.put("layout/item_home_game_tab_top_model_0", com.taltario.up7723.R.layout.item_home_game_tab_top_model);
      sKeys.put("layout/item_latest_report_0", com.taltario.up7723.R.layout.item_latest_report);
      sKeys.put("layout/item_moderator_ban_days_0", com.taltario.up7723.R.layout.item_moderator_ban_days);
      sKeys.put("layout/item_moderator_ban_note_0", com.taltario.up7723.R.layout.item_moderator_ban_note);
      sKeys.put("layout/item_moderatorverify_0", com.taltario.up7723.R.layout.item_moderatorverify);
      sKeys.put("layout/item_more_version_mine_0", com.taltario.up7723.R.layout.item_more_version_mine);
      sKeys.put("layout/item_more_version_other_0", com.taltario.up7723.R.layout.item_more_version_other);
      sKeys.put("layout/item_plugin_intro_0", com.taltario.up7723.R.layout.item_plugin_intro);
      sKeys.put("layout/item_special_banner_0", com.taltario.up7723.R.layout.item_special_banner);
      sKeys.put("layout/item_special_document_0", com.taltario.up7723.R.layout.item_special_document);
      sKeys.put("layout/item_speed_up_content_0", com.taltario.up7723.R.layout.item_speed_up_content);
      sKeys.put("layout/item_viewpage_view_0", com.taltario.up7723.R.layout.item_viewpage_view);
      sKeys.put("layout/layout_archive_list_fragment_0", com.taltario.up7723.R.layout.layout_archive_list_fragment);
      sKeys.put("layout/layout_detail_game_download_btn_0", com.taltario.up7723.R.layout.layout_detail_game_download_btn);
      sKeys.put("layout/layout_detail_game_header_0", com.taltario.up7723.R.layout.layout_detail_game_header);
      sKeys.put("layout/layout_detail_game_header_bt_0", com.taltario.up7723.R.layout.layout_detail_game_header_bt);
      sKeys.put("layout/layout_detail_game_title_bar_0", com.taltario.up7723.R.layout.layout_detail_game_title_bar);
      sKeys.put("layout/layout_game_archive_fragment_0", com.taltario.up7723.R.layout.layout_game_archive_fragment);
      sKeys.put("layout/layout_game_archive_search_fragment_0", com.taltario.up7723.R.layout.layout_game_archive_search_fragment);
      sKeys.put("layout/layout_install_type_choice_0", com.taltario.up7723.R.layout.layout_install_type_choice);
      sKeys.put("layout/layout_my_archive_activity_0", com.taltario.up7723.R.layout.layout_my_archive_activity);
      sKeys.put("layout/layout_online_game_new_0", com.taltario.up7723.R.layout.layout_online_game_new);
      sKeys.put("layout/layout_rootnew_activity_0", com.taltario.up7723.R.layout.layout_rootnew_activity);
      sKeys.put("layout/layout_rootnew_fragment_0", com.taltario.up7723.R.layout.layout_rootnew_fragment);
      sKeys.put("layout/mine_save_activity_0", com.taltario.up7723.R.layout.mine_save_activity);
      sKeys.put("layout/recent_titlebar_0", com.taltario.up7723.R.layout.recent_titlebar);
      sKeys.put("layout/root_titlebar_0", com.taltario.up7723.R.layout.root_titlebar);
      // The last of 75 entries, one per LAYOUT_ constant, covering the same layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP, so each tag that getDataBinder accepts can be turned back into
      // its resource id here.
      sKeys.put("layout/speed_up_0", com.taltario.up7723.R.layout.speed_up);
    }
  }
}

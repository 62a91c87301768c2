/*
 * Turns a layout resource id plus the tag on an inflated root view into the matching
 * ViewDataBinding subclass for the layouts this module owns. It also maps tag strings back to
 * resource ids and binding-variable ids to names. A static SparseIntArray first turns each
 * R.layout id into a dense local number from 1 to 88. getDataBinder then sends numbers 1–50 to
 * internalGetViewDataBinding0 and 51–88 to internalGetViewDataBinding1, where the tag string picks
 * the default or alternate-folder binding class. InnerLayoutIdLookup holds the reverse table from
 * tag to R.layout id for getLayoutId, and InnerBrLookup names variable ids for
 * convertBrIdToString. All tables are filled in static initializers and this class only reads them
 * afterwards.
 */
package com.tencent.zx.msg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.databinding.ActivityAcademyAnnouncementsBindingImpl;
import com.tencent.zx.msg.databinding.ActivityAcademyAnnouncementsBindingLandImpl;
import com.tencent.zx.msg.databinding.ActivityAcademyNoticesSearchBindingImpl;
import com.tencent.zx.msg.databinding.ActivityAcademyNoticesSearchBindingLandImpl;
import com.tencent.zx.msg.databinding.ActivityAddAddressForBookBindingImpl;
import com.tencent.zx.msg.databinding.ActivityAddGroupNoticeBindingImpl;
import com.tencent.zx.msg.databinding.ActivityAddressListForBookBindingImpl;
import com.tencent.zx.msg.databinding.ActivityAnnualReportBindingImpl;
import com.tencent.zx.msg.databinding.ActivityAnnualReportBindingLandImpl;
import com.tencent.zx.msg.databinding.ActivityApplyFriendBindingImpl;
import com.tencent.zx.msg.databinding.ActivityAtGroupMembersSelectBindingImpl;
import com.tencent.zx.msg.databinding.ActivityAtGroupMembersSelectBindingLandImpl;
import com.tencent.zx.msg.databinding.ActivityChatBgBindingImpl;
import com.tencent.zx.msg.databinding.ActivityChatHistorySearchBindingImpl;
import com.tencent.zx.msg.databinding.ActivityDataSearchBindingImpl;
import com.tencent.zx.msg.databinding.ActivityDigestBindingImpl;
import com.tencent.zx.msg.databinding.ActivityDigestBindingLandImpl;
import com.tencent.zx.msg.databinding.ActivityFoldConversationBindingImpl;
import com.tencent.zx.msg.databinding.ActivityFriendApplicationListBindingImpl;
import com.tencent.zx.msg.databinding.ActivityFriendProfileBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupLookMemberSearchResultBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMemberSearchResultBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMembersBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMembersManageBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMembersSelectBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMsgLookBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMsgLookBindingLandImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMsgLookDetailBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMsgLookDetailBindingLandImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMsgReadStateBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupMsgSettingsBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupNoticeListBindingImpl;
import com.tencent.zx.msg.databinding.ActivityGroupSettingsBindingImpl;
import com.tencent.zx.msg.databinding.ActivityHistoryFileSearchBindingImpl;
import com.tencent.zx.msg.databinding.ActivityLeadReadingBindingImpl;
import com.tencent.zx.msg.databinding.ActivityLiveDetailBindingImpl;
import com.tencent.zx.msg.databinding.ActivityMainMembersBindingImpl;
import com.tencent.zx.msg.databinding.ActivityMapBindingImpl;
import com.tencent.zx.msg.databinding.ActivityMessageTopListLayoutBindingImpl;
import com.tencent.zx.msg.databinding.ActivityMsgTopDetailBindingImpl;
import com.tencent.zx.msg.databinding.ActivityPicAndVideoSearchBindingImpl;
import com.tencent.zx.msg.databinding.ActivityReadingGuideBindingImpl;
import com.tencent.zx.msg.databinding.ActivityReadingGuideBindingLandImpl;
import com.tencent.zx.msg.databinding.ActivityReadingGuideNewBindingImpl;
import com.tencent.zx.msg.databinding.ActivityReadingGuideSearchBindingImpl;
import com.tencent.zx.msg.databinding.ActivityReadingGuideSearchBindingLandImpl;
import com.tencent.zx.msg.databinding.ActivityReportBindingImpl;
import com.tencent.zx.msg.databinding.ActivitySearchGroupMsgLookDetailBindingImpl;
import com.tencent.zx.msg.databinding.ActivitySelectBooksBindingImpl;
import com.tencent.zx.msg.databinding.ActivitySignUpListBindingImpl;
import com.tencent.zx.msg.databinding.ActivitySignUpSearchBindingImpl;
import com.tencent.zx.msg.databinding.ActivitySpeakingBindingImpl;
import com.tencent.zx.msg.databinding.ActivityTimedMsgBindingImpl;
import com.tencent.zx.msg.databinding.ActivityTimedMsgListBindingImpl;
import com.tencent.zx.msg.databinding.ChatActivityBindingImpl;
import com.tencent.zx.msg.databinding.FragmentAcademyNoticesSearchBindingImpl;
import com.tencent.zx.msg.databinding.FragmentDigestListBindingImpl;
import com.tencent.zx.msg.databinding.FragmentGroupLookListBindingImpl;
import com.tencent.zx.msg.databinding.FragmentLeadReadingListBindingImpl;
import com.tencent.zx.msg.databinding.FragmentMsgBindingImpl;
import com.tencent.zx.msg.databinding.FragmentMsgBindingLandImpl;
import com.tencent.zx.msg.databinding.FragmentMsgLookBindingImpl;
import com.tencent.zx.msg.databinding.FragmentMsgReadStateBindingImpl;
import com.tencent.zx.msg.databinding.FragmentReadingGuideSearchBindingImpl;
import com.tencent.zx.msg.databinding.FragmentSpeakingListBindingImpl;
import com.tencent.zx.msg.databinding.GroupLiveActivityViewMembersBindingImpl;
import com.tencent.zx.msg.databinding.GroupLiveHistoryActivityBindingImpl;
import com.tencent.zx.msg.databinding.GroupLiveHistoryDetailActivityBindingImpl;
import com.tencent.zx.msg.databinding.GroupLiveHistoryItemBindingImpl;
import com.tencent.zx.msg.databinding.GroupLiveHistorySearchActivityBindingImpl;
import com.tencent.zx.msg.databinding.ItemFriendApplicationListBindingImpl;
import com.tencent.zx.msg.databinding.ItemGroupLookBinding2300x1590Impl;
import com.tencent.zx.msg.databinding.ItemGroupLookBindingImpl;
import com.tencent.zx.msg.databinding.ItemGroupLookMemberSearchBindingImpl;
import com.tencent.zx.msg.databinding.ItemGroupMemberSearchBindingImpl;
import com.tencent.zx.msg.databinding.ItemGroupMemberSelectBindingImpl;
import com.tencent.zx.msg.databinding.ItemHistoryFileSearchBindingImpl;
import com.tencent.zx.msg.databinding.ItemMessageTopBindingImpl;
import com.tencent.zx.msg.databinding.ItemMsgHistorySearchBindingImpl;
import com.tencent.zx.msg.databinding.ItemPicAndVideoSearchBindingImpl;
import com.tencent.zx.msg.databinding.ItemSelectMemberBindingImpl;
import com.tencent.zx.msg.databinding.ItemTimedMsgBindingImpl;
import com.tencent.zx.msg.databinding.LiveItemViewMemberBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemAcademyNoticeBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemAcademyNoticeBindingLandImpl;
import com.tencent.zx.msg.databinding.MsgItemAddressForBookBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemCommonBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemDataSearchBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemDigestBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemDigestBindingLandImpl;
import com.tencent.zx.msg.databinding.MsgItemGroupLookCollectionBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemGroupMsgSettingsBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemGroupNoticeBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemGroupSettingsMemberBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemHistoryFileSearchBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemMapAddressBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemReadStateBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemReadingGuideBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemReadingGuideBindingLandImpl;
import com.tencent.zx.msg.databinding.MsgItemReferInfoBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemSelectBookBindingImpl;
import com.tencent.zx.msg.databinding.MsgItemSignUpBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Every layout owned here appears in several tables that must stay in step: a LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in one internalGetViewDataBinding helper with its
 * label repeated in getDataBinder, and one InnerLayoutIdLookup entry per folder variant. If any
 * one of them is missing, that layout resolves to null, throws, or reports id 0, depending on
 * which table lacks it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for an absent key, and
   * getDataBinder reads 0 as a layout that belongs elsewhere. The constants run from 1 to 88 with
   * no gaps, in alphabetical order of layout file name. Every use in this class refers to the
   * names rather than the numbers, so renumbering is safe as long as the helper split at 50 is
   * respected.
   */
  private static final int LAYOUT_ACTIVITYACADEMYANNOUNCEMENTS = 1;

  private static final int LAYOUT_ACTIVITYACADEMYNOTICESSEARCH = 2;

  private static final int LAYOUT_ACTIVITYADDADDRESSFORBOOK = 3;

  private static final int LAYOUT_ACTIVITYADDGROUPNOTICE = 4;

  private static final int LAYOUT_ACTIVITYADDRESSLISTFORBOOK = 5;

  private static final int LAYOUT_ACTIVITYANNUALREPORT = 6;

  private static final int LAYOUT_ACTIVITYAPPLYFRIEND = 7;

  private static final int LAYOUT_ACTIVITYATGROUPMEMBERSSELECT = 8;

  private static final int LAYOUT_ACTIVITYCHATBG = 9;

  private static final int LAYOUT_ACTIVITYCHATHISTORYSEARCH = 10;

  private static final int LAYOUT_ACTIVITYDATASEARCH = 11;

  /**
   * activity_digest is one of the layouts with both a layout/ and a layout-land/ form. Both forms
   * share this single number and are told apart only later, by the view's tag.
   */
  private static final int LAYOUT_ACTIVITYDIGEST = 12;

  private static final int LAYOUT_ACTIVITYFOLDCONVERSATION = 13;

  private static final int LAYOUT_ACTIVITYFRIENDAPPLICATIONLIST = 14;

  private static final int LAYOUT_ACTIVITYFRIENDPROFILE = 15;

  private static final int LAYOUT_ACTIVITYGROUPLOOKMEMBERSEARCHRESULT = 16;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERSEARCHRESULT = 17;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERS = 18;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERSMANAGE = 19;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERSSELECT = 20;

  private static final int LAYOUT_ACTIVITYGROUPMSGLOOK = 21;

  private static final int LAYOUT_ACTIVITYGROUPMSGLOOKDETAIL = 22;

  private static final int LAYOUT_ACTIVITYGROUPMSGREADSTATE = 23;

  private static final int LAYOUT_ACTIVITYGROUPMSGSETTINGS = 24;

  private static final int LAYOUT_ACTIVITYGROUPNOTICELIST = 25;

  private static final int LAYOUT_ACTIVITYGROUPSETTINGS = 26;

  private static final int LAYOUT_ACTIVITYHISTORYFILESEARCH = 27;

  private static final int LAYOUT_ACTIVITYLEADREADING = 28;

  private static final int LAYOUT_ACTIVITYLIVEDETAIL = 29;

  private static final int LAYOUT_ACTIVITYMAINMEMBERS = 30;

  private static final int LAYOUT_ACTIVITYMAP = 31;

  private static final int LAYOUT_ACTIVITYMESSAGETOPLISTLAYOUT = 32;

  private static final int LAYOUT_ACTIVITYMSGTOPDETAIL = 33;

  private static final int LAYOUT_ACTIVITYPICANDVIDEOSEARCH = 34;

  private static final int LAYOUT_ACTIVITYREADINGGUIDE = 35;

  private static final int LAYOUT_ACTIVITYREADINGGUIDENEW = 36;

  private static final int LAYOUT_ACTIVITYREADINGGUIDESEARCH = 37;

  private static final int LAYOUT_ACTIVITYREPORT = 38;

  private static final int LAYOUT_ACTIVITYSEARCHGROUPMSGLOOKDETAIL = 39;

  private static final int LAYOUT_ACTIVITYSELECTBOOKS = 40;

  private static final int LAYOUT_ACTIVITYSIGNUPLIST = 41;

  private static final int LAYOUT_ACTIVITYSIGNUPSEARCH = 42;

  private static final int LAYOUT_ACTIVITYSPEAKING = 43;

  private static final int LAYOUT_ACTIVITYTIMEDMSG = 44;

  private static final int LAYOUT_ACTIVITYTIMEDMSGLIST = 45;

  /**
   * 46, chat_activity, closes the run of screen layouts. 47 to 55 are the fragment_ files; these
   * groups only reflect alphabetical naming, and the code treats them no differently.
   */
  private static final int LAYOUT_CHATACTIVITY = 46;

  private static final int LAYOUT_FRAGMENTACADEMYNOTICESSEARCH = 47;

  private static final int LAYOUT_FRAGMENTDIGESTLIST = 48;

  private static final int LAYOUT_FRAGMENTGROUPLOOKLIST = 49;

  /**
   * 50 is the highest number handled by internalGetViewDataBinding0, and the getDataBinder case
   * list that routes to that helper stops exactly here.
   */
  private static final int LAYOUT_FRAGMENTLEADREADINGLIST = 50;

  /**
   * 51 is the first number routed to internalGetViewDataBinding1, which takes everything from here
   * through 88.
   */
  private static final int LAYOUT_FRAGMENTMSG = 51;

  private static final int LAYOUT_FRAGMENTMSGLOOK = 52;

  private static final int LAYOUT_FRAGMENTMSGREADSTATE = 53;

  private static final int LAYOUT_FRAGMENTREADINGGUIDESEARCH = 54;

  private static final int LAYOUT_FRAGMENTSPEAKINGLIST = 55;

  private static final int LAYOUT_GROUPLIVEACTIVITYVIEWMEMBERS = 56;

  private static final int LAYOUT_GROUPLIVEHISTORYACTIVITY = 57;

  private static final int LAYOUT_GROUPLIVEHISTORYDETAILACTIVITY = 58;

  private static final int LAYOUT_GROUPLIVEHISTORYITEM = 59;

  private static final int LAYOUT_GROUPLIVEHISTORYSEARCHACTIVITY = 60;

  private static final int LAYOUT_ITEMFRIENDAPPLICATIONLIST = 61;

  /**
   * item_group_look's alternate form sits in a layout-2300x1590 folder instead of layout-land, so
   * its binding pair is ItemGroupLookBinding2300x1590Impl and ItemGroupLookBindingImpl.
   */
  private static final int LAYOUT_ITEMGROUPLOOK = 62;

  private static final int LAYOUT_ITEMGROUPLOOKMEMBERSEARCH = 63;

  private static final int LAYOUT_ITEMGROUPMEMBERSEARCH = 64;

  private static final int LAYOUT_ITEMGROUPMEMBERSELECT = 65;

  private static final int LAYOUT_ITEMHISTORYFILESEARCH = 66;

  private static final int LAYOUT_ITEMMESSAGETOP = 67;

  private static final int LAYOUT_ITEMMSGHISTORYSEARCH = 68;

  private static final int LAYOUT_ITEMPICANDVIDEOSEARCH = 69;

  private static final int LAYOUT_ITEMSELECTMEMBER = 70;

  private static final int LAYOUT_ITEMTIMEDMSG = 71;

  private static final int LAYOUT_LIVEITEMVIEWMEMBER = 72;

  /**
   * 73 begins the msg_item_ layouts, which run to 88. Three of them, numbers 73, 77 and 85, have
   * land forms.
   */
  private static final int LAYOUT_MSGITEMACADEMYNOTICE = 73;

  private static final int LAYOUT_MSGITEMADDRESSFORBOOK = 74;

  private static final int LAYOUT_MSGITEMCOMMON = 75;

  private static final int LAYOUT_MSGITEMDATASEARCH = 76;

  private static final int LAYOUT_MSGITEMDIGEST = 77;

  private static final int LAYOUT_MSGITEMGROUPLOOKCOLLECTION = 78;

  private static final int LAYOUT_MSGITEMGROUPMSGSETTINGS = 79;

  private static final int LAYOUT_MSGITEMGROUPNOTICE = 80;

  private static final int LAYOUT_MSGITEMGROUPSETTINGSMEMBER = 81;

  private static final int LAYOUT_MSGITEMHISTORYFILESEARCH = 82;

  private static final int LAYOUT_MSGITEMMAPADDRESS = 83;

  private static final int LAYOUT_MSGITEMREADSTATE = 84;

  private static final int LAYOUT_MSGITEMREADINGGUIDE = 85;

  private static final int LAYOUT_MSGITEMREFERINFO = 86;

  private static final int LAYOUT_MSGITEMSELECTBOOK = 87;

  /**
   * 88 is both the top of the range and the count of layouts this mapper owns. It matches the
   * initial size of INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_MSGITEMSIGNUP = 88;

  /**
   * Maps an R.layout resource id to its local number. SparseIntArray keeps keys in a sorted int
   * array searched by binary search, so a lookup over 88 keys takes about seven comparisons and
   * boxes nothing. The starting capacity of 88 equals the number of puts, so filling the table
   * needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // Filled once when the class initialises, before any getDataBinder call can read it. Each put
    // uses a different R.layout id, so no put overwrites another. A layout left out here gets 0
    // from the lookup and is never bound by this class, even if a helper has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_academy_announcements, LAYOUT_ACTIVITYACADEMYANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_academy_notices_search, LAYOUT_ACTIVITYACADEMYNOTICESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_address_for_book, LAYOUT_ACTIVITYADDADDRESSFORBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_group_notice, LAYOUT_ACTIVITYADDGROUPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_list_for_book, LAYOUT_ACTIVITYADDRESSLISTFORBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_annual_report, LAYOUT_ACTIVITYANNUALREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_friend, LAYOUT_ACTIVITYAPPLYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_at_group_members_select, LAYOUT_ACTIVITYATGROUPMEMBERSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_bg, LAYOUT_ACTIVITYCHATBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_history_search, LAYOUT_ACTIVITYCHATHISTORYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_search, LAYOUT_ACTIVITYDATASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digest, LAYOUT_ACTIVITYDIGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fold_conversation, LAYOUT_ACTIVITYFOLDCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_application_list, LAYOUT_ACTIVITYFRIENDAPPLICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_profile, LAYOUT_ACTIVITYFRIENDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_look_member_search_result, LAYOUT_ACTIVITYGROUPLOOKMEMBERSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_member_search_result, LAYOUT_ACTIVITYGROUPMEMBERSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_members, LAYOUT_ACTIVITYGROUPMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_members_manage, LAYOUT_ACTIVITYGROUPMEMBERSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_members_select, LAYOUT_ACTIVITYGROUPMEMBERSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_msg_look, LAYOUT_ACTIVITYGROUPMSGLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_msg_look_detail, LAYOUT_ACTIVITYGROUPMSGLOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_msg_read_state, LAYOUT_ACTIVITYGROUPMSGREADSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_msg_settings, LAYOUT_ACTIVITYGROUPMSGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_notice_list, LAYOUT_ACTIVITYGROUPNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_settings, LAYOUT_ACTIVITYGROUPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_file_search, LAYOUT_ACTIVITYHISTORYFILESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_reading, LAYOUT_ACTIVITYLEADREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_detail, LAYOUT_ACTIVITYLIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_members, LAYOUT_ACTIVITYMAINMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_top_list_layout, LAYOUT_ACTIVITYMESSAGETOPLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_top_detail, LAYOUT_ACTIVITYMSGTOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_and_video_search, LAYOUT_ACTIVITYPICANDVIDEOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_guide, LAYOUT_ACTIVITYREADINGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_guide_new, LAYOUT_ACTIVITYREADINGGUIDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_guide_search, LAYOUT_ACTIVITYREADINGGUIDESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_group_msg_look_detail, LAYOUT_ACTIVITYSEARCHGROUPMSGLOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_books, LAYOUT_ACTIVITYSELECTBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up_list, LAYOUT_ACTIVITYSIGNUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up_search, LAYOUT_ACTIVITYSIGNUPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speaking, LAYOUT_ACTIVITYSPEAKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timed_msg, LAYOUT_ACTIVITYTIMEDMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timed_msg_list, LAYOUT_ACTIVITYTIMEDMSGLIST);
    // chat_activity breaks the activity_ prefix pattern but is still placed by alphabetical file
    // name, between activity_timed_msg_list and fragment_academy_notices_search, at number 46.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_activity, LAYOUT_CHATACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_academy_notices_search, LAYOUT_FRAGMENTACADEMYNOTICESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digest_list, LAYOUT_FRAGMENTDIGESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_look_list, LAYOUT_FRAGMENTGROUPLOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lead_reading_list, LAYOUT_FRAGMENTLEADREADINGLIST);
    // fragment_msg maps to 51, the boundary number that sends it to the second helper rather than
    // the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg, LAYOUT_FRAGMENTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_look, LAYOUT_FRAGMENTMSGLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_read_state, LAYOUT_FRAGMENTMSGREADSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_guide_search, LAYOUT_FRAGMENTREADINGGUIDESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speaking_list, LAYOUT_FRAGMENTSPEAKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_live_activity_view_members, LAYOUT_GROUPLIVEACTIVITYVIEWMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_live_history_activity, LAYOUT_GROUPLIVEHISTORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_live_history_detail_activity, LAYOUT_GROUPLIVEHISTORYDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_live_history_item, LAYOUT_GROUPLIVEHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_live_history_search_activity, LAYOUT_GROUPLIVEHISTORYSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_application_list, LAYOUT_ITEMFRIENDAPPLICATIONLIST);
    // A single entry covers both item_group_look files, because both forms inflate under one
    // R.layout id. The folder is visible only in the tag checked in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_look, LAYOUT_ITEMGROUPLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_look_member_search, LAYOUT_ITEMGROUPLOOKMEMBERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member_search, LAYOUT_ITEMGROUPMEMBERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member_select, LAYOUT_ITEMGROUPMEMBERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_file_search, LAYOUT_ITEMHISTORYFILESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_top, LAYOUT_ITEMMESSAGETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_history_search, LAYOUT_ITEMMSGHISTORYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_and_video_search, LAYOUT_ITEMPICANDVIDEOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_member, LAYOUT_ITEMSELECTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timed_msg, LAYOUT_ITEMTIMEDMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_view_member, LAYOUT_LIVEITEMVIEWMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_academy_notice, LAYOUT_MSGITEMACADEMYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_address_for_book, LAYOUT_MSGITEMADDRESSFORBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_common, LAYOUT_MSGITEMCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_data_search, LAYOUT_MSGITEMDATASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_digest, LAYOUT_MSGITEMDIGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_group_look_collection, LAYOUT_MSGITEMGROUPLOOKCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_group_msg_settings, LAYOUT_MSGITEMGROUPMSGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_group_notice, LAYOUT_MSGITEMGROUPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_group_settings_member, LAYOUT_MSGITEMGROUPSETTINGSMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_history_file_search, LAYOUT_MSGITEMHISTORYFILESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_map_address, LAYOUT_MSGITEMMAPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_read_state, LAYOUT_MSGITEMREADSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_reading_guide, LAYOUT_MSGITEMREADINGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_refer_info, LAYOUT_MSGITEMREFERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_select_book, LAYOUT_MSGITEMSELECTBOOK);
    // Last of the 88 puts. After this block the table is only read, by the two getDataBinder
    // overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item_sign_up, LAYOUT_MSGITEMSIGNUP);
  }

  /**
   * Builds the binding for local numbers 1 through 50. Each case compares the root view's tag with
   * the exact strings for that layout's folders and constructs a new binding from the same
   * component and view, so repeated calls give distinct instances. A tag that matches none of the
   * case's strings raises IllegalArgumentException rather than returning null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch is on the dense local number, not the raw resource id, so the case labels are the
    // small constants declared above.
    switch(internalId) {
      case  LAYOUT_ACTIVITYACADEMYANNOUNCEMENTS: {
        // A tag is the folder, a slash, the layout name, then _0. A tag beginning layout-land/
        // picks the Land class and one beginning layout/ picks the plain class; for example, tag
        // layout-land/activity_academy_announcements_0 returns
        // ActivityAcademyAnnouncementsBindingLandImpl. Because equals is called on the literal, a
        // tag of some other type simply fails to match instead of throwing ClassCastException.
        if ("layout-land/activity_academy_announcements_0".equals(tag)) {
          return new ActivityAcademyAnnouncementsBindingLandImpl(component, view);
        }
        // Tried only after the land check above fails. ActivityAcademyAnnouncementsBindingImpl is
        // the class for the default layout/ folder.
        if ("layout/activity_academy_announcements_0".equals(tag)) {
          return new ActivityAcademyAnnouncementsBindingImpl(component, view);
        }
        // Reached when the tag names a different layout or folder. For example, a view inflated
        // from activity_map carries tag layout/activity_map_0. If that view is passed with the
        // activity_academy_announcements id, both comparisons fail and this exception reports the
        // received tag.
        throw new IllegalArgumentException("The tag for activity_academy_announcements is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACADEMYNOTICESSEARCH: {
        // Here the plain layout/ form is tested first and the land form second, the opposite of
        // the case above. The two literals differ, so the order has no effect on which class is
        // returned.
        if ("layout/activity_academy_notices_search_0".equals(tag)) {
          return new ActivityAcademyNoticesSearchBindingImpl(component, view);
        }
        if ("layout-land/activity_academy_notices_search_0".equals(tag)) {
          return new ActivityAcademyNoticesSearchBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_academy_notices_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDADDRESSFORBOOK: {
        // Only a layout/ tag is accepted for this layout. A
        // layout-land/activity_add_address_for_book_0 tag has no branch and falls through to the
        // exception.
        if ("layout/activity_add_address_for_book_0".equals(tag)) {
          return new ActivityAddAddressForBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_address_for_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDGROUPNOTICE: {
        if ("layout/activity_add_group_notice_0".equals(tag)) {
          return new ActivityAddGroupNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_group_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESSLISTFORBOOK: {
        if ("layout/activity_address_list_for_book_0".equals(tag)) {
          return new ActivityAddressListForBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_list_for_book is invalid. Received: " + tag);
      }
      // Number 6, activity_annual_report, accepts two tags, default first, and maps each to its
      // own binding class. A tag with any third folder name throws.
      case  LAYOUT_ACTIVITYANNUALREPORT: {
        if ("layout/activity_annual_report_0".equals(tag)) {
          return new ActivityAnnualReportBindingImpl(component, view);
        }
        if ("layout-land/activity_annual_report_0".equals(tag)) {
          return new ActivityAnnualReportBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_annual_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLYFRIEND: {
        if ("layout/activity_apply_friend_0".equals(tag)) {
          return new ActivityApplyFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATGROUPMEMBERSSELECT: {
        // activity_at_group_members_select checks the land tag before the default tag. Both
        // resolve to classes that share the layout's single local number, 8.
        if ("layout-land/activity_at_group_members_select_0".equals(tag)) {
          return new ActivityAtGroupMembersSelectBindingLandImpl(component, view);
        }
        if ("layout/activity_at_group_members_select_0".equals(tag)) {
          return new ActivityAtGroupMembersSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_at_group_members_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATBG: {
        if ("layout/activity_chat_bg_0".equals(tag)) {
          return new ActivityChatBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATHISTORYSEARCH: {
        if ("layout/activity_chat_history_search_0".equals(tag)) {
          return new ActivityChatHistorySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_history_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATASEARCH: {
        if ("layout/activity_data_search_0".equals(tag)) {
          return new ActivityDataSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGEST: {
        // For number 12, tag layout-land/activity_digest_0 yields ActivityDigestBindingLandImpl
        // and layout/activity_digest_0 yields ActivityDigestBindingImpl. Landscape and default
        // inflations of the same R.layout id therefore get different binding types.
        if ("layout-land/activity_digest_0".equals(tag)) {
          return new ActivityDigestBindingLandImpl(component, view);
        }
        if ("layout/activity_digest_0".equals(tag)) {
          return new ActivityDigestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digest is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLDCONVERSATION: {
        if ("layout/activity_fold_conversation_0".equals(tag)) {
          return new ActivityFoldConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fold_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDAPPLICATIONLIST: {
        if ("layout/activity_friend_application_list_0".equals(tag)) {
          return new ActivityFriendApplicationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_application_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDPROFILE: {
        if ("layout/activity_friend_profile_0".equals(tag)) {
          return new ActivityFriendProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPLOOKMEMBERSEARCHRESULT: {
        if ("layout/activity_group_look_member_search_result_0".equals(tag)) {
          return new ActivityGroupLookMemberSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_look_member_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMEMBERSEARCHRESULT: {
        if ("layout/activity_group_member_search_result_0".equals(tag)) {
          return new ActivityGroupMemberSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_member_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMEMBERS: {
        if ("layout/activity_group_members_0".equals(tag)) {
          return new ActivityGroupMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_members is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMEMBERSMANAGE: {
        if ("layout/activity_group_members_manage_0".equals(tag)) {
          return new ActivityGroupMembersManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_members_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMEMBERSSELECT: {
        if ("layout/activity_group_members_select_0".equals(tag)) {
          return new ActivityGroupMembersSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_members_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMSGLOOK: {
        // activity_group_msg_look (21) tests layout/ first, while the detail layout in the next
        // case (22) tests layout-land/ first. Neither order changes the outcome.
        if ("layout/activity_group_msg_look_0".equals(tag)) {
          return new ActivityGroupMsgLookBindingImpl(component, view);
        }
        if ("layout-land/activity_group_msg_look_0".equals(tag)) {
          return new ActivityGroupMsgLookBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_msg_look is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMSGLOOKDETAIL: {
        if ("layout-land/activity_group_msg_look_detail_0".equals(tag)) {
          return new ActivityGroupMsgLookDetailBindingLandImpl(component, view);
        }
        if ("layout/activity_group_msg_look_detail_0".equals(tag)) {
          return new ActivityGroupMsgLookDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_msg_look_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMSGREADSTATE: {
        if ("layout/activity_group_msg_read_state_0".equals(tag)) {
          return new ActivityGroupMsgReadStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_msg_read_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMSGSETTINGS: {
        if ("layout/activity_group_msg_settings_0".equals(tag)) {
          return new ActivityGroupMsgSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_msg_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPNOTICELIST: {
        if ("layout/activity_group_notice_list_0".equals(tag)) {
          return new ActivityGroupNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_notice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSETTINGS: {
        if ("layout/activity_group_settings_0".equals(tag)) {
          return new ActivityGroupSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYFILESEARCH: {
        if ("layout/activity_history_file_search_0".equals(tag)) {
          return new ActivityHistoryFileSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_file_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEADREADING: {
        if ("layout/activity_lead_reading_0".equals(tag)) {
          return new ActivityLeadReadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEDETAIL: {
        if ("layout/activity_live_detail_0".equals(tag)) {
          return new ActivityLiveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINMEMBERS: {
        if ("layout/activity_main_members_0".equals(tag)) {
          return new ActivityMainMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_members is invalid. Received: " + tag);
      }
      // activity_map (31) has one form. This is the branch reached in the example traced in
      // getDataBinder.
      case  LAYOUT_ACTIVITYMAP: {
        if ("layout/activity_map_0".equals(tag)) {
          return new ActivityMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGETOPLISTLAYOUT: {
        if ("layout/activity_message_top_list_layout_0".equals(tag)) {
          return new ActivityMessageTopListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_top_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGTOPDETAIL: {
        if ("layout/activity_msg_top_detail_0".equals(tag)) {
          return new ActivityMsgTopDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_top_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICANDVIDEOSEARCH: {
        if ("layout/activity_pic_and_video_search_0".equals(tag)) {
          return new ActivityPicAndVideoSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pic_and_video_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADINGGUIDE: {
        // activity_reading_guide (35) has a Land class, while activity_reading_guide_new (36) just
        // below has only the default class. A land tag for the new layout therefore throws.
        if ("layout-land/activity_reading_guide_0".equals(tag)) {
          return new ActivityReadingGuideBindingLandImpl(component, view);
        }
        if ("layout/activity_reading_guide_0".equals(tag)) {
          return new ActivityReadingGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reading_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADINGGUIDENEW: {
        if ("layout/activity_reading_guide_new_0".equals(tag)) {
          return new ActivityReadingGuideNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reading_guide_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADINGGUIDESEARCH: {
        // activity_reading_guide_search (37) mirrors case 35: land tag first, then default, then
        // the exception.
        if ("layout-land/activity_reading_guide_search_0".equals(tag)) {
          return new ActivityReadingGuideSearchBindingLandImpl(component, view);
        }
        if ("layout/activity_reading_guide_search_0".equals(tag)) {
          return new ActivityReadingGuideSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reading_guide_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORT: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHGROUPMSGLOOKDETAIL: {
        if ("layout/activity_search_group_msg_look_detail_0".equals(tag)) {
          return new ActivitySearchGroupMsgLookDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_group_msg_look_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTBOOKS: {
        if ("layout/activity_select_books_0".equals(tag)) {
          return new ActivitySelectBooksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_books is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPLIST: {
        if ("layout/activity_sign_up_list_0".equals(tag)) {
          return new ActivitySignUpListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPSEARCH: {
        if ("layout/activity_sign_up_search_0".equals(tag)) {
          return new ActivitySignUpSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEAKING: {
        if ("layout/activity_speaking_0".equals(tag)) {
          return new ActivitySpeakingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speaking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMEDMSG: {
        if ("layout/activity_timed_msg_0".equals(tag)) {
          return new ActivityTimedMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timed_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMEDMSGLIST: {
        if ("layout/activity_timed_msg_list_0".equals(tag)) {
          return new ActivityTimedMsgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timed_msg_list is invalid. Received: " + tag);
      }
      // Number 46 expects the tag layout/chat_activity_0. The binding class name
      // ChatActivityBindingImpl follows the layout file name, as every class in this switch does.
      case  LAYOUT_CHATACTIVITY: {
        if ("layout/chat_activity_0".equals(tag)) {
          return new ChatActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACADEMYNOTICESSEARCH: {
        if ("layout/fragment_academy_notices_search_0".equals(tag)) {
          return new FragmentAcademyNoticesSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_academy_notices_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIGESTLIST: {
        if ("layout/fragment_digest_list_0".equals(tag)) {
          return new FragmentDigestListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_digest_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPLOOKLIST: {
        if ("layout/fragment_group_look_list_0".equals(tag)) {
          return new FragmentGroupLookListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_look_list is invalid. Received: " + tag);
      }
      // Number 50 closes this helper. Any layout numbered 50 or below belongs in this switch and
      // in the first case group of getDataBinder.
      case  LAYOUT_FRAGMENTLEADREADINGLIST: {
        if ("layout/fragment_lead_reading_list_0".equals(tag)) {
          return new FragmentLeadReadingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lead_reading_list is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here, that is, one above 50. getDataBinder passes
    // only 1 to 50, so on that path this line does not run.
    return null;
  }

  /**
   * Uses the same tag-matching scheme as internalGetViewDataBinding0, for local numbers 51 through
   * 88. Because the 88 cases are split across two methods, a layout's case must sit in the helper
   * that matches its number range, or getDataBinder's dispatch will miss it.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Keyed on local numbers 51 to 88. Every case either returns a fresh binding or throws.
    switch(internalId) {
      case  LAYOUT_FRAGMENTMSG: {
        // fragment_msg (51) is the first layout in this helper with two forms, and its land tag is
        // compared first.
        if ("layout-land/fragment_msg_0".equals(tag)) {
          return new FragmentMsgBindingLandImpl(component, view);
        }
        if ("layout/fragment_msg_0".equals(tag)) {
          return new FragmentMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMSGLOOK: {
        if ("layout/fragment_msg_look_0".equals(tag)) {
          return new FragmentMsgLookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_msg_look is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMSGREADSTATE: {
        if ("layout/fragment_msg_read_state_0".equals(tag)) {
          return new FragmentMsgReadStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_msg_read_state is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADINGGUIDESEARCH: {
        if ("layout/fragment_reading_guide_search_0".equals(tag)) {
          return new FragmentReadingGuideSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reading_guide_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPEAKINGLIST: {
        if ("layout/fragment_speaking_list_0".equals(tag)) {
          return new FragmentSpeakingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_speaking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPLIVEACTIVITYVIEWMEMBERS: {
        if ("layout/group_live_activity_view_members_0".equals(tag)) {
          return new GroupLiveActivityViewMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_live_activity_view_members is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPLIVEHISTORYACTIVITY: {
        if ("layout/group_live_history_activity_0".equals(tag)) {
          return new GroupLiveHistoryActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_live_history_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPLIVEHISTORYDETAILACTIVITY: {
        if ("layout/group_live_history_detail_activity_0".equals(tag)) {
          return new GroupLiveHistoryDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_live_history_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPLIVEHISTORYITEM: {
        if ("layout/group_live_history_item_0".equals(tag)) {
          return new GroupLiveHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_live_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPLIVEHISTORYSEARCHACTIVITY: {
        if ("layout/group_live_history_search_activity_0".equals(tag)) {
          return new GroupLiveHistorySearchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_live_history_search_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIENDAPPLICATIONLIST: {
        if ("layout/item_friend_application_list_0".equals(tag)) {
          return new ItemFriendApplicationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_application_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPLOOK: {
        // The alternate tag prefix here is layout-2300x1590/ rather than layout-land/. For
        // example, tag layout-2300x1590/item_group_look_0 returns
        // ItemGroupLookBinding2300x1590Impl, while layout-land/item_group_look_0 is not recognised
        // and throws.
        if ("layout-2300x1590/item_group_look_0".equals(tag)) {
          return new ItemGroupLookBinding2300x1590Impl(component, view);
        }
        if ("layout/item_group_look_0".equals(tag)) {
          return new ItemGroupLookBindingImpl(component, view);
        }
        // The exception text names the layout file, not the local number 62, so the message points
        // at the file to inspect.
        throw new IllegalArgumentException("The tag for item_group_look is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPLOOKMEMBERSEARCH: {
        if ("layout/item_group_look_member_search_0".equals(tag)) {
          return new ItemGroupLookMemberSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_look_member_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPMEMBERSEARCH: {
        if ("layout/item_group_member_search_0".equals(tag)) {
          return new ItemGroupMemberSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_member_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPMEMBERSELECT: {
        if ("layout/item_group_member_select_0".equals(tag)) {
          return new ItemGroupMemberSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_member_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYFILESEARCH: {
        if ("layout/item_history_file_search_0".equals(tag)) {
          return new ItemHistoryFileSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_file_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETOP: {
        if ("layout/item_message_top_0".equals(tag)) {
          return new ItemMessageTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGHISTORYSEARCH: {
        if ("layout/item_msg_history_search_0".equals(tag)) {
          return new ItemMsgHistorySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_history_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICANDVIDEOSEARCH: {
        if ("layout/item_pic_and_video_search_0".equals(tag)) {
          return new ItemPicAndVideoSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pic_and_video_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTMEMBER: {
        if ("layout/item_select_member_0".equals(tag)) {
          return new ItemSelectMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMEDMSG: {
        if ("layout/item_timed_msg_0".equals(tag)) {
          return new ItemTimedMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timed_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEITEMVIEWMEMBER: {
        if ("layout/live_item_view_member_0".equals(tag)) {
          return new LiveItemViewMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_item_view_member is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMACADEMYNOTICE: {
        // msg_item_academy_notice (73) tests the default tag before the land tag. Its neighbours,
        // 72 above and 74 below, have single forms.
        if ("layout/msg_item_academy_notice_0".equals(tag)) {
          return new MsgItemAcademyNoticeBindingImpl(component, view);
        }
        if ("layout-land/msg_item_academy_notice_0".equals(tag)) {
          return new MsgItemAcademyNoticeBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_academy_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMADDRESSFORBOOK: {
        if ("layout/msg_item_address_for_book_0".equals(tag)) {
          return new MsgItemAddressForBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_address_for_book is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMCOMMON: {
        if ("layout/msg_item_common_0".equals(tag)) {
          return new MsgItemCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_common is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMDATASEARCH: {
        if ("layout/msg_item_data_search_0".equals(tag)) {
          return new MsgItemDataSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_data_search is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMDIGEST: {
        // msg_item_digest (77) is built like activity_digest (12): both have land and default
        // bindings. They are reached through different helpers because their numbers fall on
        // either side of 50.
        if ("layout-land/msg_item_digest_0".equals(tag)) {
          return new MsgItemDigestBindingLandImpl(component, view);
        }
        if ("layout/msg_item_digest_0".equals(tag)) {
          return new MsgItemDigestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_digest is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMGROUPLOOKCOLLECTION: {
        if ("layout/msg_item_group_look_collection_0".equals(tag)) {
          return new MsgItemGroupLookCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_group_look_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMGROUPMSGSETTINGS: {
        if ("layout/msg_item_group_msg_settings_0".equals(tag)) {
          return new MsgItemGroupMsgSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_group_msg_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMGROUPNOTICE: {
        if ("layout/msg_item_group_notice_0".equals(tag)) {
          return new MsgItemGroupNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_group_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMGROUPSETTINGSMEMBER: {
        if ("layout/msg_item_group_settings_member_0".equals(tag)) {
          return new MsgItemGroupSettingsMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_group_settings_member is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMHISTORYFILESEARCH: {
        if ("layout/msg_item_history_file_search_0".equals(tag)) {
          return new MsgItemHistoryFileSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_history_file_search is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMMAPADDRESS: {
        if ("layout/msg_item_map_address_0".equals(tag)) {
          return new MsgItemMapAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_map_address is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMREADSTATE: {
        if ("layout/msg_item_read_state_0".equals(tag)) {
          return new MsgItemReadStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_read_state is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMREADINGGUIDE: {
        // msg_item_reading_guide (85) is the last two-form layout. The remaining cases through 88
        // accept only the layout/ tag.
        if ("layout-land/msg_item_reading_guide_0".equals(tag)) {
          return new MsgItemReadingGuideBindingLandImpl(component, view);
        }
        if ("layout/msg_item_reading_guide_0".equals(tag)) {
          return new MsgItemReadingGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_reading_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMREFERINFO: {
        if ("layout/msg_item_refer_info_0".equals(tag)) {
          return new MsgItemReferInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_refer_info is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEMSELECTBOOK: {
        if ("layout/msg_item_select_book_0".equals(tag)) {
          return new MsgItemSelectBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_select_book is invalid. Received: " + tag);
      }
      // Number 88 is the final case. A layout numbered above it would need a case here and a label
      // in the second group in getDataBinder.
      case  LAYOUT_MSGITEMSIGNUP: {
        if ("layout/msg_item_sign_up_0".equals(tag)) {
          return new MsgItemSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_item_sign_up is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 51 to 88, which getDataBinder never sends here.
    return null;
  }

  /**
   * Returns five more mappers for the data binding runtime to consult. They cover the androidx
   * base adapters library, an external library's layouts, and this program's base, res and service
   * modules. A new ArrayList and new mapper objects are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 equals the number of adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Entries are added in a fixed order, starting with the androidx base adapters mapper. Each is
    // a new instance, so this class keeps no reference to any of them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tencent.zx.base.DataBinderMapperImpl());
    result.add(new com.tencent.zx.res.DataBinderMapperImpl());
    result.add(new com.tencent.zx.service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a binding variable id into its name through InnerBrLookup. For example, id 3 gives
   * "viewModel" and id 0 gives "_all". An id with no entry, such as 7, gives null, because
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Main entry point: maps layoutId to a local number, requires a non-null root tag, and hands off
   * to the helper that owns that number. It returns null when layoutId is not one of the 88
   * layouts here. It throws RuntimeException for an untagged view, and the helper throws
   * IllegalArgumentException for a tag that does not fit.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_map gives 31, while an R.layout id from another module gives
    // 0, SparseIntArray's default for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the whole block, tag check included, so a view from another module is
    // never inspected here and the method returns null.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be owned here. It is the string the
      // helpers compare against their literals.
      final Object tag = view.getTag();
      // A null tag is rejected here instead of in the helpers, where every comparison would simply
      // fail and produce the less direct IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This second switch only chooses a helper. The same number is passed on unchanged and
      // switched on again there.
      switch(localizedLayoutId) {
        // Numbers 1 to 50, listed in the same order as the constants, go to
        // internalGetViewDataBinding0. In the activity_map example, 31 falls in this group, and
        // the helper compares the tag with layout/activity_map_0.
        case LAYOUT_ACTIVITYACADEMYANNOUNCEMENTS:
        case LAYOUT_ACTIVITYACADEMYNOTICESSEARCH:
        case LAYOUT_ACTIVITYADDADDRESSFORBOOK:
        case LAYOUT_ACTIVITYADDGROUPNOTICE:
        case LAYOUT_ACTIVITYADDRESSLISTFORBOOK:
        case LAYOUT_ACTIVITYANNUALREPORT:
        case LAYOUT_ACTIVITYAPPLYFRIEND:
        case LAYOUT_ACTIVITYATGROUPMEMBERSSELECT:
        case LAYOUT_ACTIVITYCHATBG:
        case LAYOUT_ACTIVITYCHATHISTORYSEARCH:
        case LAYOUT_ACTIVITYDATASEARCH:
        case LAYOUT_ACTIVITYDIGEST:
        case LAYOUT_ACTIVITYFOLDCONVERSATION:
        case LAYOUT_ACTIVITYFRIENDAPPLICATIONLIST:
        case LAYOUT_ACTIVITYFRIENDPROFILE:
        case LAYOUT_ACTIVITYGROUPLOOKMEMBERSEARCHRESULT:
        case LAYOUT_ACTIVITYGROUPMEMBERSEARCHRESULT:
        case LAYOUT_ACTIVITYGROUPMEMBERS:
        case LAYOUT_ACTIVITYGROUPMEMBERSMANAGE:
        case LAYOUT_ACTIVITYGROUPMEMBERSSELECT:
        case LAYOUT_ACTIVITYGROUPMSGLOOK:
        case LAYOUT_ACTIVITYGROUPMSGLOOKDETAIL:
        case LAYOUT_ACTIVITYGROUPMSGREADSTATE:
        case LAYOUT_ACTIVITYGROUPMSGSETTINGS:
        case LAYOUT_ACTIVITYGROUPNOTICELIST:
        case LAYOUT_ACTIVITYGROUPSETTINGS:
        case LAYOUT_ACTIVITYHISTORYFILESEARCH:
        case LAYOUT_ACTIVITYLEADREADING:
        case LAYOUT_ACTIVITYLIVEDETAIL:
        case LAYOUT_ACTIVITYMAINMEMBERS:
        case LAYOUT_ACTIVITYMAP:
        case LAYOUT_ACTIVITYMESSAGETOPLISTLAYOUT:
        case LAYOUT_ACTIVITYMSGTOPDETAIL:
        case LAYOUT_ACTIVITYPICANDVIDEOSEARCH:
        case LAYOUT_ACTIVITYREADINGGUIDE:
        case LAYOUT_ACTIVITYREADINGGUIDENEW:
        case LAYOUT_ACTIVITYREADINGGUIDESEARCH:
        case LAYOUT_ACTIVITYREPORT:
        case LAYOUT_ACTIVITYSEARCHGROUPMSGLOOKDETAIL:
        case LAYOUT_ACTIVITYSELECTBOOKS:
        case LAYOUT_ACTIVITYSIGNUPLIST:
        case LAYOUT_ACTIVITYSIGNUPSEARCH:
        case LAYOUT_ACTIVITYSPEAKING:
        case LAYOUT_ACTIVITYTIMEDMSG:
        case LAYOUT_ACTIVITYTIMEDMSGLIST:
        case LAYOUT_CHATACTIVITY:
        case LAYOUT_FRAGMENTACADEMYNOTICESSEARCH:
        case LAYOUT_FRAGMENTDIGESTLIST:
        case LAYOUT_FRAGMENTGROUPLOOKLIST:
        // LAYOUT_FRAGMENTLEADREADINGLIST (50) is the last label of the first group. A number from
        // 51 upward placed here would reach a helper with no case for it, which returns null.
        case LAYOUT_FRAGMENTLEADREADINGLIST: {
          // The helper's result is returned directly, so its exceptions propagate to whoever
          // called getDataBinder.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 88 go to internalGetViewDataBinding1. This label list and that helper's
        // cases must name the same layouts.
        case LAYOUT_FRAGMENTMSG:
        case LAYOUT_FRAGMENTMSGLOOK:
        case LAYOUT_FRAGMENTMSGREADSTATE:
        case LAYOUT_FRAGMENTREADINGGUIDESEARCH:
        case LAYOUT_FRAGMENTSPEAKINGLIST:
        case LAYOUT_GROUPLIVEACTIVITYVIEWMEMBERS:
        case LAYOUT_GROUPLIVEHISTORYACTIVITY:
        case LAYOUT_GROUPLIVEHISTORYDETAILACTIVITY:
        case LAYOUT_GROUPLIVEHISTORYITEM:
        case LAYOUT_GROUPLIVEHISTORYSEARCHACTIVITY:
        case LAYOUT_ITEMFRIENDAPPLICATIONLIST:
        case LAYOUT_ITEMGROUPLOOK:
        case LAYOUT_ITEMGROUPLOOKMEMBERSEARCH:
        case LAYOUT_ITEMGROUPMEMBERSEARCH:
        case LAYOUT_ITEMGROUPMEMBERSELECT:
        case LAYOUT_ITEMHISTORYFILESEARCH:
        case LAYOUT_ITEMMESSAGETOP:
        case LAYOUT_ITEMMSGHISTORYSEARCH:
        case LAYOUT_ITEMPICANDVIDEOSEARCH:
        case LAYOUT_ITEMSELECTMEMBER:
        case LAYOUT_ITEMTIMEDMSG:
        case LAYOUT_LIVEITEMVIEWMEMBER:
        case LAYOUT_MSGITEMACADEMYNOTICE:
        case LAYOUT_MSGITEMADDRESSFORBOOK:
        case LAYOUT_MSGITEMCOMMON:
        case LAYOUT_MSGITEMDATASEARCH:
        case LAYOUT_MSGITEMDIGEST:
        case LAYOUT_MSGITEMGROUPLOOKCOLLECTION:
        case LAYOUT_MSGITEMGROUPMSGSETTINGS:
        case LAYOUT_MSGITEMGROUPNOTICE:
        case LAYOUT_MSGITEMGROUPSETTINGSMEMBER:
        case LAYOUT_MSGITEMHISTORYFILESEARCH:
        case LAYOUT_MSGITEMMAPADDRESS:
        case LAYOUT_MSGITEMREADSTATE:
        case LAYOUT_MSGITEMREADINGGUIDE:
        case LAYOUT_MSGITEMREFERINFO:
        case LAYOUT_MSGITEMSELECTBOOK:
        // Labels end at LAYOUT_MSGITEMSIGNUP (88). A number missing from both groups falls out of
        // the switch, and the method returns null even though the lookup found it.
        case LAYOUT_MSGITEMSIGNUP: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the lookup returned 0. The two case groups together cover every number from 1
    // to 88, so an owned layout always returns or throws before this line.
    return null;
  }

  /**
   * Reverses the tag check: turns a root-view tag string into the R.layout id of its layout, so
   * both folder forms of a layout report the same id. Returns 0 for null or unknown tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown string.
    if (tag == null) {
      return 0;
    }
    // For example, "layout-land/fragment_msg_0" and "layout/fragment_msg_0" both map to
    // R.layout.fragment_msg. "layout-land/activity_map_0" has no entry and gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing: auto-unboxing a null Integer into the int return
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a binding spread over several root views. It reads only the tag of views[0]. The
   * switch below has no cases, so for every layout owned here the method returns null once that
   * tag proves non-null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, so the index below cannot go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local lookup as the single-view overload. Layouts from other
    // modules return null without any tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view's tag stands for the whole group. It must be non-null even though no case
      // below uses it.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every number falls past this switch to the return below. Adding
      // multi-root binding for a layout means adding its case here.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown layouts and, with the empty switch above, for owned ones too.
    return null;
  }

  /**
   * Static table from binding variable id to variable name, read by convertBrIdToString. It
   * defines four ids, 0 to 3.
   */
  public static class InnerBrLookup {
    /**
     * Starting capacity 4 equals the number of puts in the block below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is the _all name. The other ids name the variables item, referInfo and viewModel,
      // numbered in alphabetical order after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "referInfo");
      sKeys.put(3, "viewModel");
    }

    /**
     * Private constructor: the class only carries the static table and is never instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Static table from root-view tag string to R.layout id, read by getLayoutId. It is the inverse
   * of the tag checks in the two helpers: every tag literal accepted there has an entry here.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 102 is the entry count: one entry for each of the 88 layouts, plus 14 for layouts with a
     * second folder form (13 in layout-land and one in layout-2300x1590).
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(102);

    static {
      // Entries follow the same order as the helper checks. A two-form layout therefore
      // contributes two adjacent keys that carry the same R.layout value.
      sKeys.put("layout-land/activity_academy_announcements_0", com.tencent.zx.msg.R.layout.activity_academy_announcements);
      sKeys.put("layout/activity_academy_announcements_0", com.tencent.zx.msg.R.layout.activity_academy_announcements);
      sKeys.put("layout/activity_academy_notices_search_0", com.tencent.zx.msg.R.layout.activity_academy_notices_search);
      sKeys.put("layout-land/activity_academy_notices_search_0", com.tencent.zx.msg.R.layout.activity_academy_notices_search);
      sKeys.put("layout/activity_add_address_for_book_0", com.tencent.zx.msg.R.layout.activity_add_address_for_book);
      sKeys.put("layout/activity_add_group_notice_0", com.tencent.zx.msg.R.layout.activity_add_group_notice);
      sKeys.put("layout/activity_address_list_for_book_0", com.tencent.zx.msg.R.layout.activity_address_list_for_book);
      sKeys.put("layout/activity_annual_report_0", com.tencent.zx.msg.R.layout.activity_annual_report);
      sKeys.put("layout-land/activity_annual_report_0", com.tencent.zx.msg.R.layout.activity_annual_report);
      sKeys.put("layout/activity_apply_friend_0", com.tencent.zx.msg.R.layout.activity_apply_friend);
      sKeys.put("layout-land/activity_at_group_members_select_0", com.tencent.zx.msg.R.layout.activity_at_group_members_select);
      sKeys.put("layout/activity_at_group_members_select_0", com.tencent.zx.msg.R.layout.activity_at_group_members_select);
      sKeys.put("layout/activity_chat_bg_0", com.tencent.zx.msg.R.layout.activity_chat_bg);
      sKeys.put("layout/activity_chat_history_search_0", com.tencent.zx.msg.R.layout.activity_chat_history_search);
      sKeys.put("layout/activity_data_search_0", com.tencent.zx.msg.R.layout.activity_data_search);
      sKeys.put("layout-land/activity_digest_0", com.tencent.zx.msg.R.layout.activity_digest);
      sKeys.put("layout/activity_digest_0", com.tencent.zx.msg.R.layout.activity_digest);
      sKeys.put("layout/activity_fold_conversation_0", com.tencent.zx.msg.R.layout.activity_fold_conversation);
      sKeys.put("layout/activity_friend_application_list_0", com.tencent.zx.msg.R.layout.activity_friend_application_list);
      sKeys.put("layout/activity_friend_profile_0", com.tencent.zx.msg.R.layout.activity_friend_profile);
      sKeys.put("layout/activity_group_look_member_search_result_0", com.tencent.zx.msg.R.layout.activity_group_look_member_search_result);
      sKeys.put("layout/activity_group_member_search_result_0", com.tencent.zx.msg.R.layout.activity_group_member_search_result);
      sKeys.put("layout/activity_group_members_0", com.tencent.zx.msg.R.layout.activity_group_members);
      sKeys.put("layout/activity_group_members_manage_0", com.tencent.zx.msg.R.layout.activity_group_members_manage);
      sKeys.put("layout/activity_group_members_select_0", com.tencent.zx.msg.R.layout.activity_group_members_select);
      sKeys.put("layout/activity_group_msg_look_0", com.tencent.zx.msg.R.layout.activity_group_msg_look);
      sKeys.put("layout-land/activity_group_msg_look_0", com.tencent.zx.msg.R.layout.activity_group_msg_look);
      sKeys.put("layout-land/activity_group_msg_look_detail_0", com.tencent.zx.msg.R.layout.activity_group_msg_look_detail);
      sKeys.put("layout/activity_group_msg_look_detail_0", com.tencent.zx.msg.R.layout.activity_group_msg_look_detail);
      sKeys.put("layout/activity_group_msg_read_state_0", com.tencent.zx.msg.R.layout.activity_group_msg_read_state);
      sKeys.put("layout/activity_group_msg_settings_0", com.tencent.zx.msg.R.layout.activity_group_msg_settings);
      sKeys.put("layout/activity_group_notice_list_0", com.tencent.zx.msg.R.layout.activity_group_notice_list);
      sKeys.put("layout/activity_group_settings_0", com.tencent.zx.msg.R.layout.activity_group_settings);
      sKeys.put("layout/activity_history_file_search_0", com.tencent.zx.msg.R.layout.activity_history_file_search);
      sKeys.put("layout/activity_lead_reading_0", com.tencent.zx.msg.R.layout.activity_lead_reading);
      sKeys.put("layout/activity_live_detail_0", com.tencent.zx.msg.R.layout.activity_live_detail);
      sKeys.put("layout/activity_main_members_0", com.tencent.zx.msg.R.layout.activity_main_members);
      sKeys.put("layout/activity_map_0", com.tencent.zx.msg.R.layout.activity_map);
      sKeys.put("layout/activity_message_top_list_layout_0", com.tencent.zx.msg.R.layout.activity_message_top_list_layout);
      sKeys.put("layout/activity_msg_top_detail_0", com.tencent.zx.msg.R.layout.activity_msg_top_detail);
      sKeys.put("layout/activity_pic_and_video_search_0", com.tencent.zx.msg.R.layout.activity_pic_and_video_search);
      sKeys.put("layout-land/activity_reading_guide_0", com.tencent.zx.msg.R.layout.activity_reading_guide);
      sKeys.put("layout/activity_reading_guide_0", com.tencent.zx.msg.R.layout.activity_reading_guide);
      sKeys.put("layout/activity_reading_guide_new_0", com.tencent.zx.msg.R.layout.activity_reading_guide_new);
      sKeys.put("layout-land/activity_reading_guide_search_0", com.tencent.zx.msg.R.layout.activity_reading_guide_search);
      sKeys.put("layout/activity_reading_guide_search_0", com.tencent.zx.msg.R.layout.activity_reading_guide_search);
      sKeys.put("layout/activity_report_0", com.tencent.zx.msg.R.layout.activity_report);
      sKeys.put("layout/activity_search_group_msg_look_detail_0", com.tencent.zx.msg.R.layout.activity_search_group_msg_look_detail);
      sKeys.put("layout/activity_select_books_0", com.tencent.zx.msg.R.layout.activity_select_books);
      sKeys.put("layout/activity_sign_up_list_0", com.tencent.zx.msg.R.layout.activity_sign_up_list);
      sKeys.put("layout/activity_sign_up_search_0", com.tencent.zx.msg.R.layout.activity_sign_up_search);
      sKeys.put("layout/activity_speaking_0", com.tencent.zx.msg.R.layout.activity_speaking);
      sKeys.put("layout/activity_timed_msg_0", com.tencent.zx.msg.R.layout.activity_timed_msg);
      sKeys.put("layout/activity_timed_msg_list_0", com.tencent.zx.msg.R.layout.activity_timed_msg_list);
      sKeys.put("layout/chat_activity_0", com.tencent.zx.msg.R.layout.chat_activity);
      sKeys.put("layout/fragment_academy_notices_search_0", com.tencent.zx.msg.R.layout.fragment_academy_notices_search);
      sKeys.put("layout/fragment_digest_list_0", com.tencent.zx.msg.R.layout.fragment_digest_list);
      sKeys.put("layout/fragment_group_look_list_0", com.tencent.zx.msg.R.layout.fragment_group_look_list);
      sKeys.put("layout/fragment_lead_reading_list_0", com.tencent.zx.msg.R.layout.fragment_lead_reading_list);
      // fragment_msg's two keys both resolve to R.layout.fragment_msg. getLayoutId cannot tell
      // which folder a tag came from; only the helpers do.
      sKeys.put("layout-land/fragment_msg_0", com.tencent.zx.msg.R.layout.fragment_msg);
      sKeys.put("layout/fragment_msg_0", com.tencent.zx.msg.R.layout.fragment_msg);
      sKeys.put("layout/fragment_msg_look_0", com.tencent.zx.msg.R.layout.fragment_msg_look);
      sKeys.put("layout/fragment_msg_read_state_0", com.tencent.zx.msg.R.layout.fragment_msg_read_state);
      sKeys.put("layout/fragment_reading_guide_search_0", com.tencent.zx.msg.R.layout.fragment_reading_guide_search);
      sKeys.put("layout/fragment_speaking_list_0", com.tencent.zx.msg.R.layout.fragment_speaking_list);
      sKeys.put("layout/group_live_activity_view_members_0", com.tencent.zx.msg.R.layout.group_live_activity_view_members);
      sKeys.put("layout/group_live_history_activity_0", com.tencent.zx.msg.R.layout.group_live_history_activity);
      sKeys.put("layout/group_live_history_detail_activity_0", com.tencent.zx.msg.R.layout.group_live_history_detail_activity);
      sKeys.put("layout/group_live_history_item_0", com.tencent.zx.msg.R.layout.group_live_history_item);
      sKeys.put("layout/group_live_history_search_activity_0", com.tencent.zx.msg.R.layout.group_live_history_search_activity);
      sKeys.put("layout/item_friend_application_list_0", com.tencent.zx.msg.R.layout.item_friend_application_list);
      // The 2300x1590 folder key is the only alternate that is not land. It maps to the same
      // R.layout.item_group_look as the default key below.
      sKeys.put("layout-2300x1590/item_group_look_0", com.tencent.zx.msg.R.layout.item_group_look);
      sKeys.put("layout/item_group_look_0", com.tencent.zx.msg.R.layout.item_group_look);
      sKeys.put("layout/item_group_look_member_search_0", com.tencent.zx.msg.R.layout.item_group_look_member_search);
      sKeys.put("layout/item_group_member_search_0", com.tencent.zx.msg.R.layout.item_group_member_search);
      sKeys.put("layout/item_group_member_select_0", com.tencent.zx.msg.R.layout.item_group_member_select);
      sKeys.put("layout/item_history_file_search_0", com.tencent.zx.msg.R.layout.item_history_file_search);
      sKeys.put("layout/item_message_top_0", com.tencent.zx.msg.R.layout.item_message_top);
      sKeys.put("layout/item_msg_history_search_0", com.tencent.zx.msg.R.layout.item_msg_history_search);
      sKeys.put("layout/item_pic_and_video_search_0", com.tencent.zx.msg.R.layout.item_pic_and_video_search);
      sKeys.put("layout/item_select_member_0", com.tencent.zx.msg.R.layout.item_select_member);
      sKeys.put("layout/item_timed_msg_0", com.tencent.zx.msg.R.layout.item_timed_msg);
      sKeys.put("layout/live_item_view_member_0", com.tencent.zx.msg.R.layout.live_item_view_member);
      sKeys.put("layout/msg_item_academy_notice_0", com.tencent.zx.msg.R.layout.msg_item_academy_notice);
      sKeys.put("layout-land/msg_item_academy_notice_0", com.tencent.zx.msg.R.layout.msg_item_academy_notice);
      sKeys.put("layout/msg_item_address_for_book_0", com.tencent.zx.msg.R.layout.msg_item_address_for_book);
      sKeys.put("layout/msg_item_common_0", com.tencent.zx.msg.R.layout.msg_item_common);
      sKeys.put("layout/msg_item_data_search_0", com.tencent.zx.msg.R.layout.msg_item_data_search);
      sKeys.put("layout-land/msg_item_digest_0", com.tencent.zx.msg.R.layout.msg_item_digest);
      sKeys.put("layout/msg_item_digest_0", com.tencent.zx.msg.R.layout.msg_item_digest);
      sKeys.put("layout/msg_item_group_look_collection_0", com.tencent.zx.msg.R.layout.msg_item_group_look_collection);
      sKeys.put("layout/msg_item_group_msg_settings_0", com.tencent.zx.msg.R.layout.msg_item_group_msg_settings);
      sKeys.put("layout/msg_item_group_notice_0", com.tencent.zx.msg.R.layout.msg_item_group_notice);
      sKeys.put("layout/msg_item_group_settings_member_0", com.tencent.zx.msg.R.layout.msg_item_group_settings_member);
      sKeys.put("layout/msg_item_history_file_search_0", com.tencent.zx.msg.R.layout.msg_item_history_file_search);
      sKeys.put("layout/msg_item_map_address_0", com.tencent.zx.msg.R.layout.msg_item_map_address);
      sKeys.put("layout/msg_item_read_state_0", com.tencent.zx.msg.R.layout.msg_item_read_state);
      sKeys.put("layout-land/msg_item_reading_guide_0", com.tencent.zx.msg.R.layout.msg_item_reading_guide);
      sKeys.put("layout/msg_item_reading_guide_0", com.tencent.zx.msg.R.layout.msg_item_reading_guide);
      sKeys.put("layout/msg_item_refer_info_0", com.tencent.zx.msg.R.layout.msg_item_refer_info);
      sKeys.put("layout/msg_item_select_book_0", com.tencent.zx.msg.R.layout.msg_item_select_book);
      // Final entry, completing the 102. A new layout needs a key here for each folder form, or
      // getLayoutId will report 0 for it.
      sKeys.put("layout/msg_item_sign_up_0", com.tencent.zx.msg.R.layout.msg_item_sign_up);
    }

    /**
     * Private constructor, so the table is reached only through the static sKeys field.
     */
    private InnerLayoutIdLookup() {}
  }
}

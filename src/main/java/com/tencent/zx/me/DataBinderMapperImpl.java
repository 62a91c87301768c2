/*
 * Maps this module's data-binding layouts to their binding classes and answers the framework's
 * lookups by layout id, binding-variable id and root-view tag. A layout resource id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then getDataBinder checks
 * the root view's tag string to pick the binding class, so one layout with several resource
 * variants can map to several classes. getLayoutId runs the other way, from tag string back to
 * layout resource id, through InnerLayoutIdLookup. All lookup tables are static, filled once in
 * static initializers and only read afterwards.
 */
package com.tencent.zx.me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.databinding.ActivityAboutRbDownloadBindingImpl;
import com.tencent.zx.me.databinding.ActivityAboutRbPlatformBindingImpl;
import com.tencent.zx.me.databinding.ActivityAlterPinBindingImpl;
import com.tencent.zx.me.databinding.ActivityAlterPwdBindingImpl;
import com.tencent.zx.me.databinding.ActivityChatHistoryBindingImpl;
import com.tencent.zx.me.databinding.ActivityCollectDetailBindingImpl;
import com.tencent.zx.me.databinding.ActivityCreateReadBookPlaneBindingImpl;
import com.tencent.zx.me.databinding.ActivityFontSettingBindingImpl;
import com.tencent.zx.me.databinding.ActivityHelpFeedbackBindingImpl;
import com.tencent.zx.me.databinding.ActivityJoinOfflineReadBindingImpl;
import com.tencent.zx.me.databinding.ActivityMyAccountBindingImpl;
import com.tencent.zx.me.databinding.ActivityMyCollectBindingImpl;
import com.tencent.zx.me.databinding.ActivityMyReadBookActivityBindingImpl;
import com.tencent.zx.me.databinding.ActivityPersonalBindingImpl;
import com.tencent.zx.me.databinding.ActivityReadReportDetailBindingImpl;
import com.tencent.zx.me.databinding.ActivitySuggestFeedbackBindingImpl;
import com.tencent.zx.me.databinding.FragmentMeBinding2300x1590Impl;
import com.tencent.zx.me.databinding.FragmentMeBindingImpl;
import com.tencent.zx.me.databinding.FragmentMeBindingLandImpl;
import com.tencent.zx.me.databinding.FragmentReadBookPlaneBindingImpl;
import com.tencent.zx.me.databinding.FragmentStudyReportBindingImpl;
import com.tencent.zx.me.databinding.MeItemCollectLabelBindingImpl;
import com.tencent.zx.me.databinding.MeItemHelpFeedbackBindingImpl;
import com.tencent.zx.me.databinding.MeItemMyCollectBindingImpl;
import com.tencent.zx.me.databinding.MeItemReadBookPlaneBindingImpl;
import com.tencent.zx.me.databinding.MeItemSuggestionAddPicBindingImpl;
import com.tencent.zx.me.databinding.MeItemSuggestionPicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers binding requests only for the 25 layouts listed below and names five other mappers
 * through collectDependencies; any layout id it does not know gets null from getDataBinder and 0
 * from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run 1 to 25 without gaps, and each must match both its put in the static
   * block and its case label in getDataBinder. None may be 0, because 0 is what the sparse lookup
   * returns for an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYABOUTRBDOWNLOAD = 1;

  private static final int LAYOUT_ACTIVITYABOUTRBPLATFORM = 2;

  private static final int LAYOUT_ACTIVITYALTERPIN = 3;

  private static final int LAYOUT_ACTIVITYALTERPWD = 4;

  private static final int LAYOUT_ACTIVITYCHATHISTORY = 5;

  private static final int LAYOUT_ACTIVITYCOLLECTDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCREATEREADBOOKPLANE = 7;

  private static final int LAYOUT_ACTIVITYFONTSETTING = 8;

  private static final int LAYOUT_ACTIVITYHELPFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYJOINOFFLINEREAD = 10;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 11;

  private static final int LAYOUT_ACTIVITYMYCOLLECT = 12;

  private static final int LAYOUT_ACTIVITYMYREADBOOKACTIVITY = 13;

  private static final int LAYOUT_ACTIVITYPERSONAL = 14;

  private static final int LAYOUT_ACTIVITYREADREPORTDETAIL = 15;

  private static final int LAYOUT_ACTIVITYSUGGESTFEEDBACK = 16;

  /**
   * A single number covers fragment_me even though it has three tag variants; getDataBinder tells
   * them apart by tag.
   */
  private static final int LAYOUT_FRAGMENTME = 17;

  private static final int LAYOUT_FRAGMENTREADBOOKPLANE = 18;

  private static final int LAYOUT_FRAGMENTSTUDYREPORT = 19;

  private static final int LAYOUT_MEITEMCOLLECTLABEL = 20;

  private static final int LAYOUT_MEITEMHELPFEEDBACK = 21;

  private static final int LAYOUT_MEITEMMYCOLLECT = 22;

  private static final int LAYOUT_MEITEMREADBOOKPLANE = 23;

  private static final int LAYOUT_MEITEMSUGGESTIONADDPIC = 24;

  private static final int LAYOUT_MEITEMSUGGESTIONPIC = 25;

  /**
   * Keys are layout resource ids and values are the local numbers above. The capacity of 25 equals
   * the number of entries, so filling it needs no regrowth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put links one resource id to its local number; a layout missing here can never get a
    // binding from this mapper, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_rb_download, LAYOUT_ACTIVITYABOUTRBDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_rb_platform, LAYOUT_ACTIVITYABOUTRBPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alter_pin, LAYOUT_ACTIVITYALTERPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alter_pwd, LAYOUT_ACTIVITYALTERPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_history, LAYOUT_ACTIVITYCHATHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect_detail, LAYOUT_ACTIVITYCOLLECTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_read_book_plane, LAYOUT_ACTIVITYCREATEREADBOOKPLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_font_setting, LAYOUT_ACTIVITYFONTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_feedback, LAYOUT_ACTIVITYHELPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_offline_read, LAYOUT_ACTIVITYJOINOFFLINEREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collect, LAYOUT_ACTIVITYMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_read_book_activity, LAYOUT_ACTIVITYMYREADBOOKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_report_detail, LAYOUT_ACTIVITYREADREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggest_feedback, LAYOUT_ACTIVITYSUGGESTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_read_book_plane, LAYOUT_FRAGMENTREADBOOKPLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_report, LAYOUT_FRAGMENTSTUDYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_item_collect_label, LAYOUT_MEITEMCOLLECTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_item_help_feedback, LAYOUT_MEITEMHELPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_item_my_collect, LAYOUT_MEITEMMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_item_read_book_plane, LAYOUT_MEITEMREADBOOKPLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_item_suggestion_add_pic, LAYOUT_MEITEMSUGGESTIONADDPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_item_suggestion_pic, LAYOUT_MEITEMSUGGESTIONPIC);
  }

  /**
   * Lists the mappers of the modules and libraries this module builds on, so their layouts and
   * variable ids are also covered. A new instance of each is made on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tencent.zx.base.DataBinderMapperImpl());
    result.add(new com.tencent.zx.res.DataBinderMapperImpl());
    result.add(new com.tencent.zx.service.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // SparseArray.get returns null for an id with no entry, so any id other than 0, 1 or 2 gives
    // null rather than an exception.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  /**
   * Builds the binding for a single root view. The resource id becomes a local number; if that
   * number is known, the view's tag must be one of the exact strings for that layout. For example,
   * R.layout.fragment_me maps to 17 and a tag of "layout-land/fragment_me_0" returns a
   * FragmentMeBindingLandImpl. With R.layout.activity_personal, which maps to 14, the same tag
   * fails the check and throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when the key is missing, so an unknown layoutId lands here as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local number leads to the tag check; for any other id the method skips
    // straight to returning null.
    if(localizedLayoutId > 0) {
      // Reading the tag comes after the layout check, so a view of an unknown layout may carry no
      // tag without error, while a known layout without a tag throws RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on the string literal, so a tag that is not a
      // String, or differs in any character, is rejected instead of causing a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTRBDOWNLOAD: {
          if ("layout/activity_about_rb_download_0".equals(tag)) {
            return new ActivityAboutRbDownloadBindingImpl(component, view);
          }
          // A known layout with an unexpected tag is treated as an error rather than returning
          // null, so a mismatch between view and layout id fails loudly.
          throw new IllegalArgumentException("The tag for activity_about_rb_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTRBPLATFORM: {
          if ("layout/activity_about_rb_platform_0".equals(tag)) {
            return new ActivityAboutRbPlatformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_rb_platform is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALTERPIN: {
          if ("layout/activity_alter_pin_0".equals(tag)) {
            return new ActivityAlterPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alter_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALTERPWD: {
          if ("layout/activity_alter_pwd_0".equals(tag)) {
            return new ActivityAlterPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alter_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATHISTORY: {
          if ("layout/activity_chat_history_0".equals(tag)) {
            return new ActivityChatHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTDETAIL: {
          if ("layout/activity_collect_detail_0".equals(tag)) {
            return new ActivityCollectDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEREADBOOKPLANE: {
          if ("layout/activity_create_read_book_plane_0".equals(tag)) {
            return new ActivityCreateReadBookPlaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_read_book_plane is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFONTSETTING: {
          if ("layout/activity_font_setting_0".equals(tag)) {
            return new ActivityFontSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_font_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPFEEDBACK: {
          if ("layout/activity_help_feedback_0".equals(tag)) {
            return new ActivityHelpFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINOFFLINEREAD: {
          if ("layout/activity_join_offline_read_0".equals(tag)) {
            return new ActivityJoinOfflineReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_offline_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACCOUNT: {
          if ("layout/activity_my_account_0".equals(tag)) {
            return new ActivityMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECT: {
          if ("layout/activity_my_collect_0".equals(tag)) {
            return new ActivityMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYREADBOOKACTIVITY: {
          if ("layout/activity_my_read_book_activity_0".equals(tag)) {
            return new ActivityMyReadBookActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_read_book_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADREPORTDETAIL: {
          if ("layout/activity_read_report_detail_0".equals(tag)) {
            return new ActivityReadReportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGESTFEEDBACK: {
          if ("layout/activity_suggest_feedback_0".equals(tag)) {
            return new ActivitySuggestFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggest_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          // The three fragment_me tags are tried one after another; the folder prefix in the tag
          // picks the class, and the first exact match wins. A tag matching none of the three
          // falls through to the exception below.
          if ("layout-2300x1590/fragment_me_0".equals(tag)) {
            return new FragmentMeBinding2300x1590Impl(component, view);
          }
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          if ("layout-land/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADBOOKPLANE: {
          if ("layout/fragment_read_book_plane_0".equals(tag)) {
            return new FragmentReadBookPlaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_read_book_plane is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDYREPORT: {
          if ("layout/fragment_study_report_0".equals(tag)) {
            return new FragmentStudyReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study_report is invalid. Received: " + tag);
        }
        case  LAYOUT_MEITEMCOLLECTLABEL: {
          if ("layout/me_item_collect_label_0".equals(tag)) {
            return new MeItemCollectLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_item_collect_label is invalid. Received: " + tag);
        }
        case  LAYOUT_MEITEMHELPFEEDBACK: {
          if ("layout/me_item_help_feedback_0".equals(tag)) {
            return new MeItemHelpFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_item_help_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_MEITEMMYCOLLECT: {
          if ("layout/me_item_my_collect_0".equals(tag)) {
            return new MeItemMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_item_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_MEITEMREADBOOKPLANE: {
          if ("layout/me_item_read_book_plane_0".equals(tag)) {
            return new MeItemReadBookPlaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_item_read_book_plane is invalid. Received: " + tag);
        }
        case  LAYOUT_MEITEMSUGGESTIONADDPIC: {
          if ("layout/me_item_suggestion_add_pic_0".equals(tag)) {
            return new MeItemSuggestionAddPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_item_suggestion_add_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_MEITEMSUGGESTIONPIC: {
          if ("layout/me_item_suggestion_pic_0".equals(tag)) {
            return new MeItemSuggestionPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_item_suggestion_pic is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known case
    // either returns or throws.
    return null;
  }

  /**
   * Turns a root view's tag string into its layout resource id. Several tags can give the same id;
   * all three fragment_me tags return R.layout.fragment_me.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read; HashMap would accept a null key, but it has no
    // entry for one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a tag missing from the map is
    // turned into 0 here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for bindings whose root is several views. It returns null for a null or empty array
   * and otherwise reads only the first view's tag. No case builds a binding here, so for known
   * layouts it throws when that tag is null and returns null otherwise.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same local numbering as the single-view method, so an unknown layout id skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this method never returns a binding instance.
    return null;
  }

  /**
   * Table from binding-variable ids to their names, used by convertBrIdToString. The ids are 0, 1
   * and 2 with no gaps.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is stored under the name "_all"; the other two are the names of the variables the
      // layouts bind.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
    }

    /**
     * The private constructor keeps the class from being instantiated; only its static table is
     * used.
     */
    private InnerBrLookup() {}
  }

  /**
   * Reverse table from root-view tag strings to layout resource ids, read only by getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * It holds 27 entries for 25 layouts because fragment_me has three tags. An initial capacity
     * of 27 with the default load factor of 0.75 means the map grows as entries are added, but the
     * contents are the same.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/activity_about_rb_download_0", R.layout.activity_about_rb_download);
      sKeys.put("layout/activity_about_rb_platform_0", R.layout.activity_about_rb_platform);
      sKeys.put("layout/activity_alter_pin_0", R.layout.activity_alter_pin);
      sKeys.put("layout/activity_alter_pwd_0", R.layout.activity_alter_pwd);
      sKeys.put("layout/activity_chat_history_0", R.layout.activity_chat_history);
      sKeys.put("layout/activity_collect_detail_0", R.layout.activity_collect_detail);
      sKeys.put("layout/activity_create_read_book_plane_0", R.layout.activity_create_read_book_plane);
      sKeys.put("layout/activity_font_setting_0", R.layout.activity_font_setting);
      sKeys.put("layout/activity_help_feedback_0", R.layout.activity_help_feedback);
      sKeys.put("layout/activity_join_offline_read_0", R.layout.activity_join_offline_read);
      sKeys.put("layout/activity_my_account_0", R.layout.activity_my_account);
      sKeys.put("layout/activity_my_collect_0", R.layout.activity_my_collect);
      sKeys.put("layout/activity_my_read_book_activity_0", R.layout.activity_my_read_book_activity);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_read_report_detail_0", R.layout.activity_read_report_detail);
      sKeys.put("layout/activity_suggest_feedback_0", R.layout.activity_suggest_feedback);
      // The three fragment_me keys differ only in the resource-folder prefix and all map to the
      // same layout id, matching the three branches in getDataBinder.
      sKeys.put("layout-2300x1590/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout-land/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_read_book_plane_0", R.layout.fragment_read_book_plane);
      sKeys.put("layout/fragment_study_report_0", R.layout.fragment_study_report);
      sKeys.put("layout/me_item_collect_label_0", R.layout.me_item_collect_label);
      sKeys.put("layout/me_item_help_feedback_0", R.layout.me_item_help_feedback);
      sKeys.put("layout/me_item_my_collect_0", R.layout.me_item_my_collect);
      sKeys.put("layout/me_item_read_book_plane_0", R.layout.me_item_read_book_plane);
      sKeys.put("layout/me_item_suggestion_add_pic_0", R.layout.me_item_suggestion_add_pic);
      sKeys.put("layout/me_item_suggestion_pic_0", R.layout.me_item_suggestion_pic);
    }

    /**
     * As with InnerBrLookup, only the static map is meant to be used, so no instances are created.
     */
    private InnerLayoutIdLookup() {}
  }
}

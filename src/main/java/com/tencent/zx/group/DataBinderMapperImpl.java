/*
 * Turns a layout resource id plus an inflated root view into the matching data binding object for
 * this module's layouts, and answers the reverse lookups: which layout a root tag belongs to, and
 * which name a binding variable id has. The single-view getDataBinder first turns the resource id
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then reads the view's tag to choose
 * between the base, land and 2300x1590 folder variants of that layout. getLayoutId and
 * convertBrIdToString read the two static tables in the nested classes, which are filled once when
 * each class loads and only read afterwards. A layout id missing from the local table yields null,
 * and collectDependencies lists five further mappers for the modules and libraries this one
 * depends on.
 */
package com.tencent.zx.group;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.databinding.ActivityAddSelfGroupNoticeBindingImpl;
import com.tencent.zx.group.databinding.ActivityAppointmentApplyListBindingImpl;
import com.tencent.zx.group.databinding.ActivityAppointmentGroupDetailBindingImpl;
import com.tencent.zx.group.databinding.ActivityChoiceTimeBindingImpl;
import com.tencent.zx.group.databinding.ActivityGroupAppointmentListBindingImpl;
import com.tencent.zx.group.databinding.ActivityGroupNoticesListBindingImpl;
import com.tencent.zx.group.databinding.ActivityGroupNoticesListBindingLandImpl;
import com.tencent.zx.group.databinding.ActivityGroupNoticesSearchBindingImpl;
import com.tencent.zx.group.databinding.ActivityReadGroupDetailBindingImpl;
import com.tencent.zx.group.databinding.ActivityReadingGroupNewBindingImpl;
import com.tencent.zx.group.databinding.ActivityReadingGroupSearchBindingImpl;
import com.tencent.zx.group.databinding.ActivityRecommendBookBindingImpl;
import com.tencent.zx.group.databinding.ActivitySelfGroupApplyBinding2300x1590Impl;
import com.tencent.zx.group.databinding.ActivitySelfGroupApplyBindingImpl;
import com.tencent.zx.group.databinding.ActivitySelfGroupApplyBindingLandImpl;
import com.tencent.zx.group.databinding.ActivitySelfGroupNoticeListBindingImpl;
import com.tencent.zx.group.databinding.ActivitySelfGroupNoticeSearchBindingImpl;
import com.tencent.zx.group.databinding.AppointmentApplyListItemBindingImpl;
import com.tencent.zx.group.databinding.FragmentAppointmentListBindingImpl;
import com.tencent.zx.group.databinding.FragmentDigestTotalBindingImpl;
import com.tencent.zx.group.databinding.FragmentGroupBindingImpl;
import com.tencent.zx.group.databinding.FragmentGroupChildBindingImpl;
import com.tencent.zx.group.databinding.FragmentGroupNewChildBindingImpl;
import com.tencent.zx.group.databinding.FragmentGroupNewChildBindingLandImpl;
import com.tencent.zx.group.databinding.FragmentGroupNoticesSearchBindingImpl;
import com.tencent.zx.group.databinding.FragmentNewGroupBindingImpl;
import com.tencent.zx.group.databinding.FragmentNewGroupBindingLandImpl;
import com.tencent.zx.group.databinding.FragmentReadingGroupListBindingImpl;
import com.tencent.zx.group.databinding.FragmentReadingGroupSearchBindingImpl;
import com.tencent.zx.group.databinding.GroupAppointmentChildItemBindingImpl;
import com.tencent.zx.group.databinding.GroupChildItemBinding2300x1590Impl;
import com.tencent.zx.group.databinding.GroupChildItemBindingImpl;
import com.tencent.zx.group.databinding.GroupExpandListTitleLayoutBindingImpl;
import com.tencent.zx.group.databinding.GroupItemBookBindingImpl;
import com.tencent.zx.group.databinding.GroupItemChildBindingImpl;
import com.tencent.zx.group.databinding.GroupItemEnterPersonBindingImpl;
import com.tencent.zx.group.databinding.GroupItemHostBindingImpl;
import com.tencent.zx.group.databinding.GroupItemNoticesBindingImpl;
import com.tencent.zx.group.databinding.GroupItemReadingGroupBindingImpl;
import com.tencent.zx.group.databinding.GroupItemReadingGroupGridBinding2300x1590Impl;
import com.tencent.zx.group.databinding.GroupItemReadingGroupGridBindingImpl;
import com.tencent.zx.group.databinding.GroupItemReadingGroupGridBindingLandImpl;
import com.tencent.zx.group.databinding.GroupItemReadingGroupNewVerticalBinding2300x1590Impl;
import com.tencent.zx.group.databinding.GroupItemReadingGroupNewVerticalBindingImpl;
import com.tencent.zx.group.databinding.GroupItemReadingGroupNewVerticalBindingLandImpl;
import com.tencent.zx.group.databinding.GroupItemRecommendBookBindingImpl;
import com.tencent.zx.group.databinding.GroupItemSelfNoticeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run without gaps from 1 to 37, one per layout name rather than per folder
   * variant, so a land or 2300x1590 variant shares the number of its base layout. Zero is left
   * unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYADDSELFGROUPNOTICE = 1;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTAPPLYLIST = 2;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTGROUPDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCHOICETIME = 4;

  private static final int LAYOUT_ACTIVITYGROUPAPPOINTMENTLIST = 5;

  private static final int LAYOUT_ACTIVITYGROUPNOTICESLIST = 6;

  private static final int LAYOUT_ACTIVITYGROUPNOTICESSEARCH = 7;

  private static final int LAYOUT_ACTIVITYREADGROUPDETAIL = 8;

  private static final int LAYOUT_ACTIVITYREADINGGROUPNEW = 9;

  private static final int LAYOUT_ACTIVITYREADINGGROUPSEARCH = 10;

  private static final int LAYOUT_ACTIVITYRECOMMENDBOOK = 11;

  /**
   * This number stands for three folder variants (base, 2300x1590 and land), which getDataBinder
   * tells apart only by the root view's tag.
   */
  private static final int LAYOUT_ACTIVITYSELFGROUPAPPLY = 12;

  private static final int LAYOUT_ACTIVITYSELFGROUPNOTICELIST = 13;

  private static final int LAYOUT_ACTIVITYSELFGROUPNOTICESEARCH = 14;

  private static final int LAYOUT_APPOINTMENTAPPLYLISTITEM = 15;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTLIST = 16;

  private static final int LAYOUT_FRAGMENTDIGESTTOTAL = 17;

  private static final int LAYOUT_FRAGMENTGROUP = 18;

  private static final int LAYOUT_FRAGMENTGROUPCHILD = 19;

  private static final int LAYOUT_FRAGMENTGROUPNEWCHILD = 20;

  private static final int LAYOUT_FRAGMENTGROUPNOTICESSEARCH = 21;

  private static final int LAYOUT_FRAGMENTNEWGROUP = 22;

  private static final int LAYOUT_FRAGMENTREADINGGROUPLIST = 23;

  private static final int LAYOUT_FRAGMENTREADINGGROUPSEARCH = 24;

  private static final int LAYOUT_GROUPAPPOINTMENTCHILDITEM = 25;

  private static final int LAYOUT_GROUPCHILDITEM = 26;

  private static final int LAYOUT_GROUPEXPANDLISTTITLELAYOUT = 27;

  private static final int LAYOUT_GROUPITEMBOOK = 28;

  private static final int LAYOUT_GROUPITEMCHILD = 29;

  private static final int LAYOUT_GROUPITEMENTERPERSON = 30;

  private static final int LAYOUT_GROUPITEMHOST = 31;

  private static final int LAYOUT_GROUPITEMNOTICES = 32;

  private static final int LAYOUT_GROUPITEMREADINGGROUP = 33;

  /**
   * Shared by the land, base and 2300x1590 variants of the grid item layout.
   */
  private static final int LAYOUT_GROUPITEMREADINGGROUPGRID = 34;

  private static final int LAYOUT_GROUPITEMREADINGGROUPNEWVERTICAL = 35;

  private static final int LAYOUT_GROUPITEMRECOMMENDBOOK = 36;

  private static final int LAYOUT_GROUPITEMSELFNOTICE = 37;

  /**
   * Maps R.layout resource ids to the local numbers above and is sized for its 37 entries. Only
   * the static block below writes to it. A new layout needs a constant, a put here and a case in
   * getDataBinder; without the put its id falls through to a null result.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs one resource id with one local number. All folder variants of a layout share
    // the same resource id, so variants need no separate entry here and are told apart later by
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_self_group_notice, LAYOUT_ACTIVITYADDSELFGROUPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appointment_apply_list, LAYOUT_ACTIVITYAPPOINTMENTAPPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appointment_group_detail, LAYOUT_ACTIVITYAPPOINTMENTGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice_time, LAYOUT_ACTIVITYCHOICETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_appointment_list, LAYOUT_ACTIVITYGROUPAPPOINTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_notices_list, LAYOUT_ACTIVITYGROUPNOTICESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_notices_search, LAYOUT_ACTIVITYGROUPNOTICESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_group_detail, LAYOUT_ACTIVITYREADGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_group_new, LAYOUT_ACTIVITYREADINGGROUPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_group_search, LAYOUT_ACTIVITYREADINGGROUPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_book, LAYOUT_ACTIVITYRECOMMENDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_group_apply, LAYOUT_ACTIVITYSELFGROUPAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_group_notice_list, LAYOUT_ACTIVITYSELFGROUPNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_group_notice_search, LAYOUT_ACTIVITYSELFGROUPNOTICESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appointment_apply_list_item, LAYOUT_APPOINTMENTAPPLYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment_list, LAYOUT_FRAGMENTAPPOINTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digest_total, LAYOUT_FRAGMENTDIGESTTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group, LAYOUT_FRAGMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_child, LAYOUT_FRAGMENTGROUPCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_new_child, LAYOUT_FRAGMENTGROUPNEWCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_notices_search, LAYOUT_FRAGMENTGROUPNOTICESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_group, LAYOUT_FRAGMENTNEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_group_list, LAYOUT_FRAGMENTREADINGGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_group_search, LAYOUT_FRAGMENTREADINGGROUPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_appointment_child_item, LAYOUT_GROUPAPPOINTMENTCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_child_item, LAYOUT_GROUPCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_expand_list_title_layout, LAYOUT_GROUPEXPANDLISTTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_book, LAYOUT_GROUPITEMBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_child, LAYOUT_GROUPITEMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_enter_person, LAYOUT_GROUPITEMENTERPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_host, LAYOUT_GROUPITEMHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_notices, LAYOUT_GROUPITEMNOTICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_reading_group, LAYOUT_GROUPITEMREADINGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_reading_group_grid, LAYOUT_GROUPITEMREADINGGROUPGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_reading_group_new_vertical, LAYOUT_GROUPITEMREADINGGROUPNEWVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_recommend_book, LAYOUT_GROUPITEMRECOMMENDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_self_notice, LAYOUT_GROUPITEMSELFNOTICE);
  }

  /**
   * Returns a new list of five new mapper instances on every call, one for each dependency module
   * or library whose layouts may also be bound. A caller may keep or change the returned list
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five add calls that follow, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tencent.zx.base.DataBinderMapperImpl());
    result.add(new com.tencent.zx.res.DataBinderMapperImpl());
    result.add(new com.tencent.zx.service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view. The result is null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known id the view must carry a non-null tag. A tag that
   * matches none of that layout's variants throws IllegalArgumentException naming the layout and
   * the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id that is not in the table, such as a layout from a
    // dependency module, so the > 0 test separates this module's layouts from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be local, so views of unrelated layouts are
      // never required to carry a tag here.
      final Object tag = view.getTag();
      // Without a tag no variant can be chosen. This is reported as a RuntimeException instead of
      // a null result, so a local layout never silently goes unbound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact tag strings of that layout's folder variants,
      // and the first match picks the binding class. The constant string's equals is used, so a
      // tag of any type can be passed and anything that is not an equal String simply fails to
      // match. The variant strings differ in their folder prefix, so the order of the checks
      // within a case does not change the outcome.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDSELFGROUPNOTICE: {
          if ("layout/activity_add_self_group_notice_0".equals(tag)) {
            return new ActivityAddSelfGroupNoticeBindingImpl(component, view);
          }
          // Reached when the id is local but the tag belongs to a different layout or variant. The
          // message carries the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_add_self_group_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPOINTMENTAPPLYLIST: {
          if ("layout/activity_appointment_apply_list_0".equals(tag)) {
            return new ActivityAppointmentApplyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment_apply_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPOINTMENTGROUPDETAIL: {
          if ("layout/activity_appointment_group_detail_0".equals(tag)) {
            return new ActivityAppointmentGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOICETIME: {
          if ("layout/activity_choice_time_0".equals(tag)) {
            return new ActivityChoiceTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choice_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPAPPOINTMENTLIST: {
          if ("layout/activity_group_appointment_list_0".equals(tag)) {
            return new ActivityGroupAppointmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_appointment_list is invalid. Received: " + tag);
        }
        // Two variants. A root inflated from the land folder carries the layout-land prefix and
        // gets the Land binding class, and the plain layout prefix gets the base class.
        case  LAYOUT_ACTIVITYGROUPNOTICESLIST: {
          if ("layout/activity_group_notices_list_0".equals(tag)) {
            return new ActivityGroupNoticesListBindingImpl(component, view);
          }
          if ("layout-land/activity_group_notices_list_0".equals(tag)) {
            return new ActivityGroupNoticesListBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_notices_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPNOTICESSEARCH: {
          if ("layout/activity_group_notices_search_0".equals(tag)) {
            return new ActivityGroupNoticesSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_notices_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADGROUPDETAIL: {
          if ("layout/activity_read_group_detail_0".equals(tag)) {
            return new ActivityReadGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADINGGROUPNEW: {
          if ("layout/activity_reading_group_new_0".equals(tag)) {
            return new ActivityReadingGroupNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reading_group_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADINGGROUPSEARCH: {
          if ("layout/activity_reading_group_search_0".equals(tag)) {
            return new ActivityReadingGroupSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reading_group_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDBOOK: {
          if ("layout/activity_recommend_book_0".equals(tag)) {
            return new ActivityRecommendBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_book is invalid. Received: " + tag);
        }
        // Worked trace: R.layout.activity_self_group_apply maps to 12. The tag
        // "layout-land/activity_self_group_apply_0" fails the base and 2300x1590 checks and
        // matches the third, returning ActivitySelfGroupApplyBindingLandImpl. A tag such as
        // "layout/activity_self_group_apply_1" matches none of the three and throws.
        case  LAYOUT_ACTIVITYSELFGROUPAPPLY: {
          if ("layout/activity_self_group_apply_0".equals(tag)) {
            return new ActivitySelfGroupApplyBindingImpl(component, view);
          }
          if ("layout-2300x1590/activity_self_group_apply_0".equals(tag)) {
            return new ActivitySelfGroupApplyBinding2300x1590Impl(component, view);
          }
          if ("layout-land/activity_self_group_apply_0".equals(tag)) {
            return new ActivitySelfGroupApplyBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_group_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELFGROUPNOTICELIST: {
          if ("layout/activity_self_group_notice_list_0".equals(tag)) {
            return new ActivitySelfGroupNoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_group_notice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELFGROUPNOTICESEARCH: {
          if ("layout/activity_self_group_notice_search_0".equals(tag)) {
            return new ActivitySelfGroupNoticeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_group_notice_search is invalid. Received: " + tag);
        }
        case  LAYOUT_APPOINTMENTAPPLYLISTITEM: {
          if ("layout/appointment_apply_list_item_0".equals(tag)) {
            return new AppointmentApplyListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appointment_apply_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPOINTMENTLIST: {
          if ("layout/fragment_appointment_list_0".equals(tag)) {
            return new FragmentAppointmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIGESTTOTAL: {
          if ("layout/fragment_digest_total_0".equals(tag)) {
            return new FragmentDigestTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_digest_total is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUP: {
          if ("layout/fragment_group_0".equals(tag)) {
            return new FragmentGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPCHILD: {
          if ("layout/fragment_group_child_0".equals(tag)) {
            return new FragmentGroupChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_child is invalid. Received: " + tag);
        }
        // Base and land variants of the same layout; any other tag, including a 2300x1590 one,
        // throws.
        case  LAYOUT_FRAGMENTGROUPNEWCHILD: {
          if ("layout/fragment_group_new_child_0".equals(tag)) {
            return new FragmentGroupNewChildBindingImpl(component, view);
          }
          if ("layout-land/fragment_group_new_child_0".equals(tag)) {
            return new FragmentGroupNewChildBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_new_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPNOTICESSEARCH: {
          if ("layout/fragment_group_notices_search_0".equals(tag)) {
            return new FragmentGroupNoticesSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_notices_search is invalid. Received: " + tag);
        }
        // Here the land check comes before the base check. Because the two strings differ, this
        // order has no effect on which class is returned.
        case  LAYOUT_FRAGMENTNEWGROUP: {
          if ("layout-land/fragment_new_group_0".equals(tag)) {
            return new FragmentNewGroupBindingLandImpl(component, view);
          }
          if ("layout/fragment_new_group_0".equals(tag)) {
            return new FragmentNewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGGROUPLIST: {
          if ("layout/fragment_reading_group_list_0".equals(tag)) {
            return new FragmentReadingGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reading_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGGROUPSEARCH: {
          if ("layout/fragment_reading_group_search_0".equals(tag)) {
            return new FragmentReadingGroupSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reading_group_search is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPAPPOINTMENTCHILDITEM: {
          if ("layout/group_appointment_child_item_0".equals(tag)) {
            return new GroupAppointmentChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_appointment_child_item is invalid. Received: " + tag);
        }
        // Base and 2300x1590 variants only; a land-prefixed tag for this layout is not accepted
        // and throws.
        case  LAYOUT_GROUPCHILDITEM: {
          if ("layout/group_child_item_0".equals(tag)) {
            return new GroupChildItemBindingImpl(component, view);
          }
          if ("layout-2300x1590/group_child_item_0".equals(tag)) {
            return new GroupChildItemBinding2300x1590Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPEXPANDLISTTITLELAYOUT: {
          if ("layout/group_expand_list_title_layout_0".equals(tag)) {
            return new GroupExpandListTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_expand_list_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEMBOOK: {
          if ("layout/group_item_book_0".equals(tag)) {
            return new GroupItemBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_book is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEMCHILD: {
          if ("layout/group_item_child_0".equals(tag)) {
            return new GroupItemChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_child is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEMENTERPERSON: {
          if ("layout/group_item_enter_person_0".equals(tag)) {
            return new GroupItemEnterPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_enter_person is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEMHOST: {
          if ("layout/group_item_host_0".equals(tag)) {
            return new GroupItemHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_host is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEMNOTICES: {
          if ("layout/group_item_notices_0".equals(tag)) {
            return new GroupItemNoticesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_notices is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEMREADINGGROUP: {
          if ("layout/group_item_reading_group_0".equals(tag)) {
            return new GroupItemReadingGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_reading_group is invalid. Received: " + tag);
        }
        // Three variants checked land first, then base, then 2300x1590. Each tag string is
        // distinct, so exactly one check can match.
        case  LAYOUT_GROUPITEMREADINGGROUPGRID: {
          if ("layout-land/group_item_reading_group_grid_0".equals(tag)) {
            return new GroupItemReadingGroupGridBindingLandImpl(component, view);
          }
          if ("layout/group_item_reading_group_grid_0".equals(tag)) {
            return new GroupItemReadingGroupGridBindingImpl(component, view);
          }
          if ("layout-2300x1590/group_item_reading_group_grid_0".equals(tag)) {
            return new GroupItemReadingGroupGridBinding2300x1590Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_reading_group_grid is invalid. Received: " + tag);
        }
        // Same three variants as the grid item, checked in yet another order; the result depends
        // only on which prefix the tag carries.
        case  LAYOUT_GROUPITEMREADINGGROUPNEWVERTICAL: {
          if ("layout-land/group_item_reading_group_new_vertical_0".equals(tag)) {
            return new GroupItemReadingGroupNewVerticalBindingLandImpl(component, view);
          }
          if ("layout-2300x1590/group_item_reading_group_new_vertical_0".equals(tag)) {
            return new GroupItemReadingGroupNewVerticalBinding2300x1590Impl(component, view);
          }
          if ("layout/group_item_reading_group_new_vertical_0".equals(tag)) {
            return new GroupItemReadingGroupNewVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_reading_group_new_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEMRECOMMENDBOOK: {
          if ("layout/group_item_recommend_book_0".equals(tag)) {
            return new GroupItemRecommendBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_recommend_book is invalid. Received: " + tag);
        }
        // Last of the 37 cases. Every local number from 1 to 37 has a case, and each case ends in
        // a throw, so a local id never reaches the return below.
        case  LAYOUT_GROUPITEMSELFNOTICE: {
          if ("layout/group_item_self_notice_0".equals(tag)) {
            return new GroupItemSelfNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_self_notice is invalid. Received: " + tag);
        }
      }
    }
    // Only non-local ids get here, because a local id has either returned a binding or thrown
    // inside its case.
    return null;
  }

  /**
   * Variant for layouts whose root produces several views. A null or empty array returns null
   * before any lookup. For a local id only the first view's tag is checked, and only for null. No
   * tag is compared with a variant here, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. Several tags lead to one id:
   * "layout-land/fragment_new_group_0" and "layout/fragment_new_group_0" both give
   * R.layout.fragment_new_group. A null tag, or any string that is not one of the 47 keys, gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The conditional below turns that into 0 instead
    // of unboxing it, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable name in InnerBrLookup. Ids 0, 1 and 2 give "_all", "item" and
   * "viewModel". Any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Static-only holder for the binding variable names of this module, keyed by numeric id. It is
   * filled once in its static block when the class first loads.
   */
  public static class InnerBrLookup {
    /**
     * The three ids are dense from 0, so a capacity of 3 holds every entry without growing.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
    }

    private InnerBrLookup() {}
  }

  /**
   * Maps every tag a root view of this module can carry to its layout resource id. It has 47 keys
   * for 37 layouts because the land and 2300x1590 variants add their own tags. It must list the
   * same tag strings that getDataBinder checks; otherwise getLayoutId returns 0 for a tag that
   * getDataBinder would accept.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      sKeys.put("layout/activity_add_self_group_notice_0", com.tencent.zx.group.R.layout.activity_add_self_group_notice);
      sKeys.put("layout/activity_appointment_apply_list_0", com.tencent.zx.group.R.layout.activity_appointment_apply_list);
      sKeys.put("layout/activity_appointment_group_detail_0", com.tencent.zx.group.R.layout.activity_appointment_group_detail);
      sKeys.put("layout/activity_choice_time_0", com.tencent.zx.group.R.layout.activity_choice_time);
      sKeys.put("layout/activity_group_appointment_list_0", com.tencent.zx.group.R.layout.activity_group_appointment_list);
      // Variant tags of one layout are separate keys with the same value. No key repeats, so no
      // put overwrites another and the order of the puts has no effect.
      sKeys.put("layout-land/activity_group_notices_list_0", com.tencent.zx.group.R.layout.activity_group_notices_list);
      sKeys.put("layout/activity_group_notices_list_0", com.tencent.zx.group.R.layout.activity_group_notices_list);
      sKeys.put("layout/activity_group_notices_search_0", com.tencent.zx.group.R.layout.activity_group_notices_search);
      sKeys.put("layout/activity_read_group_detail_0", com.tencent.zx.group.R.layout.activity_read_group_detail);
      sKeys.put("layout/activity_reading_group_new_0", com.tencent.zx.group.R.layout.activity_reading_group_new);
      sKeys.put("layout/activity_reading_group_search_0", com.tencent.zx.group.R.layout.activity_reading_group_search);
      sKeys.put("layout/activity_recommend_book_0", com.tencent.zx.group.R.layout.activity_recommend_book);
      sKeys.put("layout/activity_self_group_apply_0", com.tencent.zx.group.R.layout.activity_self_group_apply);
      // Worked example: getLayoutId("layout-2300x1590/activity_self_group_apply_0") returns
      // R.layout.activity_self_group_apply, the same id as the base and land tags on the lines
      // around it.
      sKeys.put("layout-2300x1590/activity_self_group_apply_0", com.tencent.zx.group.R.layout.activity_self_group_apply);
      sKeys.put("layout-land/activity_self_group_apply_0", com.tencent.zx.group.R.layout.activity_self_group_apply);
      sKeys.put("layout/activity_self_group_notice_list_0", com.tencent.zx.group.R.layout.activity_self_group_notice_list);
      sKeys.put("layout/activity_self_group_notice_search_0", com.tencent.zx.group.R.layout.activity_self_group_notice_search);
      sKeys.put("layout/appointment_apply_list_item_0", com.tencent.zx.group.R.layout.appointment_apply_list_item);
      sKeys.put("layout/fragment_appointment_list_0", com.tencent.zx.group.R.layout.fragment_appointment_list);
      sKeys.put("layout/fragment_digest_total_0", com.tencent.zx.group.R.layout.fragment_digest_total);
      sKeys.put("layout/fragment_group_0", com.tencent.zx.group.R.layout.fragment_group);
      sKeys.put("layout/fragment_group_child_0", com.tencent.zx.group.R.layout.fragment_group_child);
      sKeys.put("layout-land/fragment_group_new_child_0", com.tencent.zx.group.R.layout.fragment_group_new_child);
      sKeys.put("layout/fragment_group_new_child_0", com.tencent.zx.group.R.layout.fragment_group_new_child);
      sKeys.put("layout/fragment_group_notices_search_0", com.tencent.zx.group.R.layout.fragment_group_notices_search);
      sKeys.put("layout-land/fragment_new_group_0", com.tencent.zx.group.R.layout.fragment_new_group);
      sKeys.put("layout/fragment_new_group_0", com.tencent.zx.group.R.layout.fragment_new_group);
      sKeys.put("layout/fragment_reading_group_list_0", com.tencent.zx.group.R.layout.fragment_reading_group_list);
      sKeys.put("layout/fragment_reading_group_search_0", com.tencent.zx.group.R.layout.fragment_reading_group_search);
      sKeys.put("layout/group_appointment_child_item_0", com.tencent.zx.group.R.layout.group_appointment_child_item);
      sKeys.put("layout/group_child_item_0", com.tencent.zx.group.R.layout.group_child_item);
      // Only the base and 2300x1590 tags exist for this layout, matching the two checks in its
      // getDataBinder case.
      sKeys.put("layout-2300x1590/group_child_item_0", com.tencent.zx.group.R.layout.group_child_item);
      sKeys.put("layout/group_expand_list_title_layout_0", com.tencent.zx.group.R.layout.group_expand_list_title_layout);
      sKeys.put("layout/group_item_book_0", com.tencent.zx.group.R.layout.group_item_book);
      sKeys.put("layout/group_item_child_0", com.tencent.zx.group.R.layout.group_item_child);
      sKeys.put("layout/group_item_enter_person_0", com.tencent.zx.group.R.layout.group_item_enter_person);
      sKeys.put("layout/group_item_host_0", com.tencent.zx.group.R.layout.group_item_host);
      sKeys.put("layout/group_item_notices_0", com.tencent.zx.group.R.layout.group_item_notices);
      sKeys.put("layout/group_item_reading_group_0", com.tencent.zx.group.R.layout.group_item_reading_group);
      sKeys.put("layout-land/group_item_reading_group_grid_0", com.tencent.zx.group.R.layout.group_item_reading_group_grid);
      sKeys.put("layout/group_item_reading_group_grid_0", com.tencent.zx.group.R.layout.group_item_reading_group_grid);
      // Third of the three grid item tags; all three resolve to
      // R.layout.group_item_reading_group_grid.
      sKeys.put("layout-2300x1590/group_item_reading_group_grid_0", com.tencent.zx.group.R.layout.group_item_reading_group_grid);
      sKeys.put("layout-land/group_item_reading_group_new_vertical_0", com.tencent.zx.group.R.layout.group_item_reading_group_new_vertical);
      sKeys.put("layout-2300x1590/group_item_reading_group_new_vertical_0", com.tencent.zx.group.R.layout.group_item_reading_group_new_vertical);
      // Base tag of the vertical item, listed after its land and 2300x1590 keys; map order does
      // not affect lookups.
      sKeys.put("layout/group_item_reading_group_new_vertical_0", com.tencent.zx.group.R.layout.group_item_reading_group_new_vertical);
      sKeys.put("layout/group_item_recommend_book_0", com.tencent.zx.group.R.layout.group_item_recommend_book);
      // Last of the 47 entries; a layout with a single folder has exactly one tag here.
      sKeys.put("layout/group_item_self_notice_0", com.tencent.zx.group.R.layout.group_item_self_notice);
    }

    /**
     * Private so the holder is never instantiated; sKeys is reached only through the class itself.
     */
    private InnerLayoutIdLookup() {}
  }
}

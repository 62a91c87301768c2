/*
 * Maps layout resources and the tags on their root views to binding classes for the data binding
 * library. A static table turns each R.layout id into a local id from 1 to 16. getDataBinder
 * switches on that local id, checks the root view's tag and builds the matching binding class, and
 * for three layouts the tag chooses between two variant classes. getLayoutId runs the reverse
 * path, from a tag back to the resource id, and convertBrIdToString names the three bindable
 * variable ids. collectDependencies hands over the mappers of four other packages, and every
 * lookup table is filled in a static initializer.
 */
package com.tencent.zx.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.databinding.ActivityAudioPlayBindingImpl;
import com.tencent.zx.base.databinding.ActivityFontUserLoginBindingImpl;
import com.tencent.zx.base.databinding.ActivityGmWebBindingImpl;
import com.tencent.zx.base.databinding.ActivityLoginBinding2300x1590Impl;
import com.tencent.zx.base.databinding.ActivityLoginBindingImpl;
import com.tencent.zx.base.databinding.ActivityPhoneLoginBindingImpl;
import com.tencent.zx.base.databinding.ActivityPinDownloadBindingImpl;
import com.tencent.zx.base.databinding.ActivityReadOfficeBindingImpl;
import com.tencent.zx.base.databinding.ActivityRichViewBindingImpl;
import com.tencent.zx.base.databinding.ActivityRichViewBindingLandImpl;
import com.tencent.zx.base.databinding.ActivitySearchBindingImpl;
import com.tencent.zx.base.databinding.ActivityVideoPlayBinding2300x1590Impl;
import com.tencent.zx.base.databinding.ActivityVideoPlayBindingImpl;
import com.tencent.zx.base.databinding.ActivityWebviewBindingImpl;
import com.tencent.zx.base.databinding.PublicItemAffixBindingImpl;
import com.tencent.zx.base.databinding.PublicItemCommonPopupBindingImpl;
import com.tencent.zx.base.databinding.PublicItemCommonPopupIconBindingImpl;
import com.tencent.zx.base.databinding.PublicItemTimerPopupBindingImpl;
import com.tencent.zx.base.databinding.PublicRecommendShareLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that the layout is not handled here. Each value must stay unique and must match one case
   * label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAUDIOPLAY = 1;

  private static final int LAYOUT_ACTIVITYFONTUSERLOGIN = 2;

  private static final int LAYOUT_ACTIVITYGMWEB = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 5;

  private static final int LAYOUT_ACTIVITYPINDOWNLOAD = 6;

  private static final int LAYOUT_ACTIVITYREADOFFICE = 7;

  private static final int LAYOUT_ACTIVITYRICHVIEW = 8;

  private static final int LAYOUT_ACTIVITYSEARCH = 9;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  private static final int LAYOUT_PUBLICITEMAFFIX = 12;

  private static final int LAYOUT_PUBLICITEMCOMMONPOPUP = 13;

  private static final int LAYOUT_PUBLICITEMCOMMONPOPUPICON = 14;

  private static final int LAYOUT_PUBLICITEMTIMERPOPUP = 15;

  private static final int LAYOUT_PUBLICRECOMMENDSHARELAYOUT = 16;

  /**
   * Sized for the 16 layouts, keyed by R.layout id with the local ids above as values. Both
   * getDataBinder overloads read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A layout with variants is registered only once, because its variants share one R.layout id
    // and are told apart later by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_play, LAYOUT_ACTIVITYAUDIOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_font_user_login, LAYOUT_ACTIVITYFONTUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gm_web, LAYOUT_ACTIVITYGMWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin_download, LAYOUT_ACTIVITYPINDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_office, LAYOUT_ACTIVITYREADOFFICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rich_view, LAYOUT_ACTIVITYRICHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_item_affix, LAYOUT_PUBLICITEMAFFIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_item_common_popup, LAYOUT_PUBLICITEMCOMMONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_item_common_popup_icon, LAYOUT_PUBLICITEMCOMMONPOPUPICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_item_timer_popup, LAYOUT_PUBLICITEMTIMERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_recommend_share_layout, LAYOUT_PUBLICRECOMMENDSHARELAYOUT);
  }

  /**
   * Returns four mappers from other packages, so bindings for layouts declared there can be
   * resolved as well. Each call builds a new list and new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tencent.zx.res.DataBinderMapperImpl());
    result.add(new com.tencent.zx.service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when the layout id is not in the lookup, since the local id is then 0. For a
   * known layout the root view's tag picks the class. For example, R.layout.activity_login gives
   * local id 4. The tag "layout-2300x1590/activity_login_0" then yields
   * ActivityLoginBinding2300x1590Impl, "layout/activity_login_0" yields ActivityLoginBindingImpl,
   * and any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the tag is required, and a missing tag is a hard error rather than a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws. The 16 cases cover all 16 local ids in the
      // lookup, so a known layout never falls through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOPLAY: {
          if ("layout/activity_audio_play_0".equals(tag)) {
            return new ActivityAudioPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFONTUSERLOGIN: {
          if ("layout/activity_font_user_login_0".equals(tag)) {
            return new ActivityFontUserLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_font_user_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGMWEB: {
          if ("layout/activity_gm_web_0".equals(tag)) {
            return new ActivityGmWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gm_web is invalid. Received: " + tag);
        }
        // Two variants share this layout, and the tag's folder prefix, a resource qualifier,
        // decides which binding class is built. Tags are compared by exact equality, so the order
        // of the two checks does not change the result.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout-2300x1590/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding2300x1590Impl(component, view);
          }
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINDOWNLOAD: {
          if ("layout/activity_pin_download_0".equals(tag)) {
            return new ActivityPinDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADOFFICE: {
          if ("layout/activity_read_office_0".equals(tag)) {
            return new ActivityReadOfficeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_office is invalid. Received: " + tag);
        }
        // The default folder and the layout-land folder each have their own binding class for this
        // layout.
        case  LAYOUT_ACTIVITYRICHVIEW: {
          if ("layout/activity_rich_view_0".equals(tag)) {
            return new ActivityRichViewBindingImpl(component, view);
          }
          if ("layout-land/activity_rich_view_0".equals(tag)) {
            return new ActivityRichViewBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rich_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // Uses the same two-variant scheme as activity_login, with the qualified tag checked
        // first.
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout-2300x1590/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBinding2300x1590Impl(component, view);
          }
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICITEMAFFIX: {
          if ("layout/public_item_affix_0".equals(tag)) {
            return new PublicItemAffixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_item_affix is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICITEMCOMMONPOPUP: {
          if ("layout/public_item_common_popup_0".equals(tag)) {
            return new PublicItemCommonPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_item_common_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICITEMCOMMONPOPUPICON: {
          if ("layout/public_item_common_popup_icon_0".equals(tag)) {
            return new PublicItemCommonPopupIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_item_common_popup_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICITEMTIMERPOPUP: {
          if ("layout/public_item_timer_popup_0".equals(tag)) {
            return new PublicItemTimerPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_item_timer_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICRECOMMENDSHARELAYOUT: {
          if ("layout/public_recommend_share_layout_0".equals(tag)) {
            return new PublicRecommendShareLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_recommend_share_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are absent from the lookup.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id. It returns 0 for a null or unknown
   * tag, which matches the missing-key value used elsewhere. Both activity_login tags return
   * R.layout.activity_login.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, because HashMap.get returns null for an absent key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Serves layouts whose root is made of several views, using the first view's tag. A null or
   * empty array returns null. For a known layout it throws when the first view has no tag, and in
   * every case that does not throw it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, so the tag has to be on the first root view.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a bindable variable id to its name. Any id other than 0, 1 or 2 yields null, as
   * SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Three entries, ids 0 to 2, read by convertBrIdToString. The private constructor stops the
   * holder from being instantiated.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
    }

    private InnerBrLookup() {}
  }

  /**
   * Holds 19 tags for 16 layouts, because activity_login, activity_rich_view and
   * activity_video_play each have two tags that map to the same R.layout id. A tag added here also
   * needs a matching string check in getDataBinder, or a view carrying it would map to a layout
   * whose binding lookup then throws.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // The "_0" suffix and folder prefix must match the tag strings compared in getDataBinder
      // character for character.
      sKeys.put("layout/activity_audio_play_0", R.layout.activity_audio_play);
      sKeys.put("layout/activity_font_user_login_0", R.layout.activity_font_user_login);
      sKeys.put("layout/activity_gm_web_0", R.layout.activity_gm_web);
      sKeys.put("layout-2300x1590/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_pin_download_0", R.layout.activity_pin_download);
      sKeys.put("layout/activity_read_office_0", R.layout.activity_read_office);
      sKeys.put("layout/activity_rich_view_0", R.layout.activity_rich_view);
      sKeys.put("layout-land/activity_rich_view_0", R.layout.activity_rich_view);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout-2300x1590/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/public_item_affix_0", R.layout.public_item_affix);
      sKeys.put("layout/public_item_common_popup_0", R.layout.public_item_common_popup);
      sKeys.put("layout/public_item_common_popup_icon_0", R.layout.public_item_common_popup_icon);
      sKeys.put("layout/public_item_timer_popup_0", R.layout.public_item_timer_popup);
      sKeys.put("layout/public_recommend_share_layout_0", R.layout.public_recommend_share_layout);
    }

    /**
     * Private constructor, so only the static map is used.
     */
    private InnerLayoutIdLookup() {}
  }
}

/*
 * Maps string resource names to integer IDs that callers pass to a resource lookup such as
 * getString, which returns the text for the device's current locale. The fields are public static
 * final ints, so Java inlines them into reading classes, and those classes keep old values until
 * recompiled. The class keeps no state, and any member can be read at any time.
 */
package com.azhon.appupdate;

public final class R$string {
  /**
   * Holding an ID does not prove the text exists; a lookup with an ID missing from the packaged
   * resource table throws at runtime.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * The IDs jump from 0x7f11001a to 0x7f110102, and they skip again further down, so code must not
   * step through neighbouring IDs or compute one string ID from another.
   */
  public static final int background_downloading = 0x7f110102;

  public static final int click_hint = 0x7f1101f8;

  public static final int continue_downloading = 0x7f11022d;

  public static final int dialog_new = 0x7f110276;

  /**
   * The name suggests a size is inserted into this text, but nothing shown proves it takes format
   * arguments, so check the resource text before passing any.
   */
  public static final int dialog_new_size = 0x7f110277;

  public static final int download_completed = 0x7f11029b;

  public static final int download_error = 0x7f11029c;

  public static final int latest_version = 0x7f11042f;

  public static final int search_menu_title = 0x7f11093e;

  public static final int start_download = 0x7f1109a8;

  public static final int start_download_hint = 0x7f1109a9;

  public static final int start_downloading = 0x7f1109aa;

  public static final int status_bar_notification_info_overflow = 0x7f1109ae;

  public static final int update = 0x7f110a10;

  /**
   * The constructor is private so the class serves only as a holder of constants.
   */
  private R$string() {
  }
}

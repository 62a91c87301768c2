/*
 * Maps layout resource names to integer IDs, so code can pass a constant to a view inflater or a
 * dialog's content setter instead of naming a layout file. Every field is a public static final
 * int, which makes it a compile-time constant that Java copies into any class reading it; changing
 * a value here does not reach such callers until they are rebuilt. The class holds no state and no
 * behaviour, and nothing in it depends on call order.
 */
package com.azhon.appupdate;

public final class R$layout {
  /**
   * An ID has meaning only against the resource table packaged with the app; an ID that matches no
   * packaged layout fails at runtime when looked up, not at compile time.
   */
  public static final int abc_action_bar_title_item = 0x7f0c0010;

  public static final int abc_action_bar_up_container = 0x7f0c0011;

  public static final int abc_action_menu_item_layout = 0x7f0c0012;

  public static final int abc_action_menu_layout = 0x7f0c0013;

  public static final int abc_action_mode_bar = 0x7f0c0014;

  public static final int abc_action_mode_close_item_material = 0x7f0c0015;

  public static final int abc_activity_chooser_view = 0x7f0c0016;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0017;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0018;

  public static final int abc_alert_dialog_material = 0x7f0c0019;

  public static final int abc_alert_dialog_title_material = 0x7f0c001a;

  public static final int abc_cascading_menu_item_layout = 0x7f0c001b;

  public static final int abc_dialog_title_material = 0x7f0c001c;

  public static final int abc_expanded_menu_layout = 0x7f0c001d;

  public static final int abc_list_menu_item_checkbox = 0x7f0c001e;

  public static final int abc_list_menu_item_icon = 0x7f0c001f;

  public static final int abc_list_menu_item_layout = 0x7f0c0020;

  public static final int abc_list_menu_item_radio = 0x7f0c0021;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c0022;

  public static final int abc_popup_menu_item_layout = 0x7f0c0023;

  public static final int abc_screen_content_include = 0x7f0c0024;

  public static final int abc_screen_simple = 0x7f0c0025;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0026;

  public static final int abc_screen_toolbar = 0x7f0c0027;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0028;

  public static final int abc_search_view = 0x7f0c0029;

  public static final int abc_select_dialog_material = 0x7f0c002a;

  public static final int abc_tooltip = 0x7f0c002b;

  /**
   * The IDs jump here from 0x7f0c002b to 0x7f0c01c8, and they skip again further down, so code
   * must name each constant and never derive one layout ID from a neighbour by adding an offset.
   */
  public static final int custom_dialog = 0x7f0c01c8;

  public static final int dialog_update = 0x7f0c01f9;

  public static final int notification_action = 0x7f0c046b;

  public static final int notification_action_tombstone = 0x7f0c046c;

  public static final int notification_template_custom_big = 0x7f0c0473;

  public static final int notification_template_icon_group = 0x7f0c0474;

  public static final int notification_template_part_chronometer = 0x7f0c0478;

  public static final int notification_template_part_time = 0x7f0c0479;

  public static final int select_dialog_item_material = 0x7f0c05af;

  public static final int select_dialog_multichoice_material = 0x7f0c05b0;

  public static final int select_dialog_singlechoice_material = 0x7f0c05b1;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c05e3;

  /**
   * The constructor is private and empty so the class cannot be instantiated and serves only as a
   * holder of constants.
   */
  private R$layout() {
  }
}

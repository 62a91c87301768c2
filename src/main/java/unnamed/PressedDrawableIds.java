/*
 * Holds a static table of drawable resource ids, most named for pressed states of buttons, icons
 * and list items.
 */
package unnamed;

import com.qq.reader.R$drawable;

public class PressedDrawableIds {
    /**
     * Ordered list of 48 ids read from R$drawable when the class is initialised. Not every entry
     * is a pressed image: divider lines, a colour background and a focused page indicator sit
     * among them. The field is public, static and not final, so any code in the process can
     * replace the array or change its elements.
     */
    public static int[] pressedDrawables = new int[]{
            R$drawable.audio_controller_play_press,
            R$drawable.audio_controller_stop_press,
            R$drawable.bookclub_reply_send_bg_enable_pressed,
            R$drawable.bookclub_sendcomment_small_press,
            R$drawable.bookcoin_charge_press_bg,
            R$drawable.bookshelf_btn_press,
            R$drawable.button_blue_bg_press,
            R$drawable.button_round_blue_bg_press,
            R$drawable.classify_container_divideline_color,
            R$drawable.classify_item_bg_pressed,
            R$drawable.common_skin_btn_pressed,
            R$drawable.common_skin_color_bg,
            R$drawable.detail_add_book_shelf_icon_pressed,
            R$drawable.detail_bottom_download_icon_pressed,
            R$drawable.detail_bottom_left_divider_normal,
            R$drawable.detail_bottom_left_divider_pressed,
            R$drawable.detail_bottom_right_divider_normal,
            R$drawable.detail_bottom_right_divider_pressed,
            R$drawable.detail_read_btn_bg_pressed,
            R$drawable.endpage_left_button_pressed,
            R$drawable.endpage_right_button_pressed,
            R$drawable.endpager_share_bookclub_divide_line,
            R$drawable.guide_btn_pressed,
            R$drawable.login_dialog_login_pressed,
            R$drawable.login_press,
            R$drawable.login_pressed,
            R$drawable.metro_item_normal_press,
            R$drawable.metro_system_item_selected_press,
            R$drawable.new_btn_click,
            R$drawable.new_btn_press_color,
            R$drawable.normal_button_green_bg_press,
            R$drawable.page_indicator_focused,
            R$drawable.profile_error_press,
            R$drawable.profile_login_btn_press,
            R$drawable.reply_press,
            R$drawable.search_tool_option_pressed,
            R$drawable.seekbar_btn_next_press,
            R$drawable.seekbar_btn_prev_press,
            R$drawable.skin_btn_download_bg_pressed,
            R$drawable.skin_detail_btn_download_pressed,
            R$drawable.widget_head_bt_left_press,
            R$drawable.widget_head_bt_right_press,
            R$drawable.bgblue_pressed_add_bookshelf,
            R$drawable.btn_press_blue,
            R$drawable.big_stroke_rect_pressed,
            R$drawable.new_download_icon_pressed,
            R$drawable.new_bookshelf_icon_pressed,
            R$drawable.subcription_icon_press
    };
}

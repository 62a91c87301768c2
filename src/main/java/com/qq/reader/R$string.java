/*
 * Maps string resource names to fixed int identifiers, one public static final constant per name,
 * each with a doc tag naming the matching @string entry. Other code reads a field and passes the
 * int wherever a string resource identifier is expected, instead of writing the resource name as
 * text. There are no methods, no mutable state and no required call order: reading a field is the
 * only use. Because every initializer is an int literal, each field is a compile-time constant. A
 * value may be copied into the reading class when that class is compiled, and it can also serve as
 * a switch case label.
 */
package com.qq.reader;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated; its constants are reached only as static fields. When a value here changes, code
 * that was compiled against the old value keeps the copied number until that code is compiled
 * again, because javac copies constant values into the classes that read them. Such stale code
 * would then ask for the wrong string or for none at all.
 */
public final class R$string {
	/**
	 * @string/abc_action_bar_home_description
	 */
	public static final int abc_action_bar_home_description = 2131820544;
	/**
	 * @string/abc_action_bar_up_description
	 */
	public static final int abc_action_bar_up_description = 2131820545;
	/**
	 * @string/abc_action_menu_overflow_description
	 */
	public static final int abc_action_menu_overflow_description = 2131820546;
	/**
	 * @string/abc_action_mode_done
	 */
	public static final int abc_action_mode_done = 2131820547;
	/**
	 * @string/abc_activity_chooser_view_see_all
	 */
	public static final int abc_activity_chooser_view_see_all = 2131820548;
	/**
	 * @string/abc_activitychooserview_choose_application
	 */
	public static final int abc_activitychooserview_choose_application = 2131820549;
	/**
	 * @string/abc_capital_off
	 */
	public static final int abc_capital_off = 2131820550;
	/**
	 * @string/abc_capital_on
	 */
	public static final int abc_capital_on = 2131820551;
	/**
	 * @string/abc_menu_alt_shortcut_label
	 */
	public static final int abc_menu_alt_shortcut_label = 2131820552;
	/**
	 * @string/abc_menu_ctrl_shortcut_label
	 */
	public static final int abc_menu_ctrl_shortcut_label = 2131820553;
	/**
	 * @string/abc_menu_delete_shortcut_label
	 */
	public static final int abc_menu_delete_shortcut_label = 2131820554;
	/**
	 * @string/abc_menu_enter_shortcut_label
	 */
	public static final int abc_menu_enter_shortcut_label = 2131820555;
	/**
	 * @string/abc_menu_function_shortcut_label
	 */
	public static final int abc_menu_function_shortcut_label = 2131820556;
	/**
	 * @string/abc_menu_meta_shortcut_label
	 */
	public static final int abc_menu_meta_shortcut_label = 2131820557;
	/**
	 * @string/abc_menu_shift_shortcut_label
	 */
	public static final int abc_menu_shift_shortcut_label = 2131820558;
	/**
	 * @string/abc_menu_space_shortcut_label
	 */
	public static final int abc_menu_space_shortcut_label = 2131820559;
	/**
	 * @string/abc_menu_sym_shortcut_label
	 */
	public static final int abc_menu_sym_shortcut_label = 2131820560;
	/**
	 * @string/abc_prepend_shortcut_label
	 */
	public static final int abc_prepend_shortcut_label = 2131820561;
	/**
	 * @string/abc_search_hint
	 */
	public static final int abc_search_hint = 2131820562;
	/**
	 * @string/abc_searchview_description_clear
	 */
	public static final int abc_searchview_description_clear = 2131820563;
	/**
	 * @string/abc_searchview_description_query
	 */
	public static final int abc_searchview_description_query = 2131820564;
	/**
	 * @string/abc_searchview_description_search
	 */
	public static final int abc_searchview_description_search = 2131820565;
	/**
	 * @string/abc_searchview_description_submit
	 */
	public static final int abc_searchview_description_submit = 2131820566;
	/**
	 * @string/abc_searchview_description_voice
	 */
	public static final int abc_searchview_description_voice = 2131820567;
	/**
	 * @string/abc_shareactionprovider_share_with
	 */
	public static final int abc_shareactionprovider_share_with = 2131820568;
	/**
	 * @string/abc_shareactionprovider_share_with_application
	 */
	public static final int abc_shareactionprovider_share_with_application = 2131820569;
	/**
	 * @string/abc_toolbar_collapse_description
	 */
	public static final int abc_toolbar_collapse_description = 2131820570;
	/**
	 * @string/accounts_loading
	 */
	public static final int accounts_loading = 2131820668;
	/**
	 * @string/agree
	 */
	public static final int agree = 2131820700;
	/**
	 * @string/agree_protocol
	 */
	public static final int agree_protocol = 2131820703;
	/**
	 * @string/api_request_headers
	 */
	public static final int api_request_headers = 2131820736;
	/**
	 * @string/api_request_headers_null
	 */
	public static final int api_request_headers_null = 2131820737;
	/**
	 * @string/api_request_params
	 */
	public static final int api_request_params = 2131820738;
	/**
	 * @string/api_request_params_null
	 */
	public static final int api_request_params_null = 2131820739;
	/**
	 * @string/api_request_url
	 */
	public static final int api_request_url = 2131820740;
	/**
	 * @string/api_response_message
	 */
	public static final int api_response_message = 2131820741;
	/**
	 * @string/appbar_scrolling_view_behavior
	 */
	public static final int appbar_scrolling_view_behavior = 2131820746;
	/**
	 * @string/attach_state
	 */
	public static final int attach_state = 2131820749;
	/**
	 * @string/attach_to_window
	 */
	public static final int attach_to_window = 2131820750;
	/**
	 * @string/audio_check_level_limit
	 */
	public static final int audio_check_level_limit = 2131820752;
	/**
	 * @string/audio_error_common_tip
	 */
	public static final int audio_error_common_tip = 2131820782;
	/**
	 * @string/audio_limit_for_xmly
	 */
	public static final int audio_limit_for_xmly = 2131820785;
	/**
	 * @string/audio_off_market_tip
	 */
	public static final int audio_off_market_tip = 2131820786;
	/**
	 * @string/audio_play_gift_tip_content
	 */
	public static final int audio_play_gift_tip_content = 2131820788;
	/**
	 * @string/audio_play_gift_tip_title
	 */
	public static final int audio_play_gift_tip_title = 2131820789;
	/**
	 * @string/author_qa_income_wx_bind_info_not_enough
	 */
	public static final int author_qa_income_wx_bind_info_not_enough = 2131820792;
	/**
	 * @string/author_wx_bind_contract_read_tip_begining
	 */
	public static final int author_wx_bind_contract_read_tip_begining = 2131820794;
	/**
	 * @string/author_wx_bind_qqreader_wx_id_copy
	 */
	public static final int author_wx_bind_qqreader_wx_id_copy = 2131820796;
	/**
	 * @string/author_wx_bind_qqreader_wx_tip
	 */
	public static final int author_wx_bind_qqreader_wx_tip = 2131820797;
	/**
	 * @string/author_wx_bind_wx_info_correct_tip
	 */
	public static final int author_wx_bind_wx_info_correct_tip = 2131820798;
	/**
	 * @string/auto_pay_next
	 */
	public static final int auto_pay_next = 2131820800;
	/**
	 * @string/background_tip
	 */
	public static final int background_tip = 2131820803;
	/**
	 * @string/bind_wx_info
	 */
	public static final int bind_wx_info = 2131820905;
	/**
	 * @string/bookcity_name
	 */
	public static final int bookcity_name = 2131820911;
	/**
	 * @string/bookclub_comment_delete_msg
	 */
	public static final int bookclub_comment_delete_msg = 2131820918;
	/**
	 * @string/bookclub_index_enter
	 */
	public static final int bookclub_index_enter = 2131820920;
	/**
	 * @string/bookclub_none_comment
	 */
	public static final int bookclub_none_comment = 2131820921;
	/**
	 * @string/bookinfo_add2bookshelf_ok
	 */
	public static final int bookinfo_add2bookshelf_ok = 2131820931;
	/**
	 * @string/bookrecommend
	 */
	public static final int bookrecommend = 2131820938;
	/**
	 * @string/bookshelf_footer_gotobookstore
	 */
	public static final int bookshelf_footer_gotobookstore = 2131820941;
	/**
	 * @string/bookshelf_menu_nightmode
	 */
	public static final int bookshelf_menu_nightmode = 2131820946;
	/**
	 * @string/bookshelf_recentread
	 */
	public static final int bookshelf_recentread = 2131820951;
	/**
	 * @string/bookshelf_show_nobooks
	 */
	public static final int bookshelf_show_nobooks = 2131820952;
	/**
	 * @string/bookstack
	 */
	public static final int bookstack = 2131820954;
	/**
	 * @string/bookstand_dialog_delete
	 */
	public static final int bookstand_dialog_delete = 2131820957;
	/**
	 * @string/bookstand_nofile_mark_delete
	 */
	public static final int bookstand_nofile_mark_delete = 2131820963;
	/**
	 * @string/bookstand_nofile_mark_delete_all
	 */
	public static final int bookstand_nofile_mark_delete_all = 2131820964;
	/**
	 * @string/bookstore_title_logo
	 */
	public static final int bookstore_title_logo = 2131820966;
	/**
	 * @string/bottom_sheet_behavior
	 */
	public static final int bottom_sheet_behavior = 2131820971;
	/**
	 * @string/boy
	 */
	public static final int boy = 2131820972;
	/**
	 * @string/brvah_load_complete
	 */
	public static final int brvah_load_complete = 2131820973;
	/**
	 * @string/brvah_load_end
	 */
	public static final int brvah_load_end = 2131820974;
	/**
	 * @string/brvah_load_failed
	 */
	public static final int brvah_load_failed = 2131820975;
	/**
	 * @string/brvah_loading
	 */
	public static final int brvah_loading = 2131820976;
	/**
	 * @string/button_catgory_del
	 */
	public static final int button_catgory_del = 2131820981;
	/**
	 * @string/buy_book_price
	 */
	public static final int buy_book_price = 2131820985;
	/**
	 * @string/buy_book_type
	 */
	public static final int buy_book_type = 2131820986;
	/**
	 * @string/call_nos
	 */
	public static final int call_nos = 2131820991;
	/**
	 * @string/call_notification
	 */
	public static final int call_notification = 2131820992;
	/**
	 * @string/chapterend_reply
	 */
	public static final int chapterend_reply = 2131821019;
	/**
	 * @string/character_counter_content_description
	 */
	public static final int character_counter_content_description = 2131821022;
	/**
	 * @string/character_counter_overflowed_content_description
	 */
	public static final int character_counter_overflowed_content_description = 2131821023;
	/**
	 * @string/character_counter_pattern
	 */
	public static final int character_counter_pattern = 2131821024;
	/**
	 * @string/charge_value
	 */
	public static final int charge_value = 2131821028;
	/**
	 * @string/checking_net
	 */
	public static final int checking_net = 2131821042;
	/**
	 * @string/chip_text
	 */
	public static final int chip_text = 2131821044;
	/**
	 * @string/classify
	 */
	public static final int classify = 2131821046;
	/**
	 * @string/clear_text_end_icon_content_description
	 */
	public static final int clear_text_end_icon_content_description = 2131821047;
	/**
	 * @string/clock_in_share
	 */
	public static final int clock_in_share = 2131821053;
	/**
	 * @string/clock_in_tip1
	 */
	public static final int clock_in_tip1 = 2131821054;
	/**
	 * @string/clock_in_tip2
	 */
	public static final int clock_in_tip2 = 2131821055;
	/**
	 * @string/clock_in_tip3
	 */
	public static final int clock_in_tip3 = 2131821056;
	/**
	 * @string/cloud_list_empty_info1
	 */
	public static final int cloud_list_empty_info1 = 2131821062;
	/**
	 * @string/coin_name
	 */
	public static final int coin_name = 2131821063;
	/**
	 * @string/comment_topic_hot_guide
	 */
	public static final int comment_topic_hot_guide = 2131821085;
	/**
	 * @string/commit_info_tip
	 */
	public static final int commit_info_tip = 2131821092;
	/**
	 * @string/default_time
	 */
	public static final int default_time = 2131821136;
	/**
	 * @string/del_comment_fail_msg_notauthor
	 */
	public static final int del_comment_fail_msg_notauthor = 2131821137;
	/**
	 * @string/detail_info
	 */
	public static final int detail_info = 2131821144;
	/**
	 * @string/dialog_book_buy
	 */
	public static final int dialog_book_buy = 2131821148;
	/**
	 * @string/dialog_book_buy_title
	 */
	public static final int dialog_book_buy_title = 2131821149;
	/**
	 * @string/dialog_drm_font_download_positive_button
	 */
	public static final int dialog_drm_font_download_positive_button = 2131821154;
	/**
	 * @string/dialog_path_style_id
	 */
	public static final int dialog_path_style_id = 2131821177;
	/**
	 * @string/dialog_recharge
	 */
	public static final int dialog_recharge = 2131821181;
	/**
	 * @string/done
	 */
	public static final int done = 2131821207;
	/**
	 * @string/doing
	 */
	public static final int doing = 2131821205;
	/**
	 * @string/edit_comment_fail_msg_notauthor
	 */
	public static final int edit_comment_fail_msg_notauthor = 2131821228;
	/**
	 * @string/error_icon_content_description
	 */
	public static final int error_icon_content_description = 2131821240;
	/**
	 * @string/exposed_dropdown_menu_content_description
	 */
	public static final int exposed_dropdown_menu_content_description = 2131821247;
	/**
	 * @string/fab_transformation_scrim_behavior
	 */
	public static final int fab_transformation_scrim_behavior = 2131821248;
	/**
	 * @string/fab_transformation_sheet_behavior
	 */
	public static final int fab_transformation_sheet_behavior = 2131821249;
	/**
	 * @string/expired_login_tip
	 */
	public static final int expired_login_tip = 2131821246;
	/**
	 * @string/failed_login_tip
	 */
	public static final int failed_login_tip = 2131821253;
	/**
	 * @string/fans_continue_days
	 */
	public static final int fans_continue_days = 2131821254;
	/**
	 * @string/fans_continue_sign_in
	 */
	public static final int fans_continue_sign_in = 2131821255;
	/**
	 * @string/fans_continuity_sign_in
	 */
	public static final int fans_continuity_sign_in = 2131821256;
	/**
	 * @string/fans_heat_tip
	 */
	public static final int fans_heat_tip = 2131821258;
	/**
	 * @string/fans_know
	 */
	public static final int fans_know = 2131821259;
	/**
	 * @string/fans_rank_bottom_btn_tip
	 */
	public static final int fans_rank_bottom_btn_tip = 2131821261;
	/**
	 * @string/fans_rank_bottom_nologin
	 */
	public static final int fans_rank_bottom_nologin = 2131821262;
	/**
	 * @string/fans_rank_bottom_tip
	 */
	public static final int fans_rank_bottom_tip = 2131821263;
	/**
	 * @string/fans_rank_empty
	 */
	public static final int fans_rank_empty = 2131821264;
	/**
	 * @string/fans_rank_pk_dialog_coin_tip
	 */
	public static final int fans_rank_pk_dialog_coin_tip = 2131821267;
	/**
	 * @string/fans_rank_pk_dialog_tips
	 */
	public static final int fans_rank_pk_dialog_tips = 2131821268;
	/**
	 * @string/fans_rank_tip
	 */
	public static final int fans_rank_tip = 2131821270;
	/**
	 * @string/fans_sign_repeat_default
	 */
	public static final int fans_sign_repeat_default = 2131821279;
	/**
	 * @string/fans_task_fansvalue
	 */
	public static final int fans_task_fansvalue = 2131821281;
	/**
	 * @string/fans_task_full_suc
	 */
	public static final int fans_task_full_suc = 2131821282;
	/**
	 * @string/fans_task_join
	 */
	public static final int fans_task_join = 2131821283;
	/**
	 * @string/fans_toady_rank
	 */
	public static final int fans_toady_rank = 2131821285;
	/**
	 * @string/fans_value
	 */
	public static final int fans_value = 2131821293;
	/**
	 * @string/filebrowser_name
	 */
	public static final int filebrowser_name = 2131821307;
	/**
	 * @string/from_focus
	 */
	public static final int from_focus = 2131821330;
	/**
	 * @string/girl
	 */
	public static final int girl = 2131821336;
	/**
	 * @string/hide_bottom_view_on_scroll_behavior
	 */
	public static final int hide_bottom_view_on_scroll_behavior = 2131821517;
	/**
	 * @string/icon_content_description
	 */
	public static final int icon_content_description = 2131821561;
	/**
	 * @string/item_view_role_description
	 */
	public static final int item_view_role_description = 2131821588;
	/**
	 * @string/kapai_book_to_shelf
	 */
	public static final int kapai_book_to_shelf = 2131821601;
	/**
	 * @string/layout_res_id
	 */
	public static final int layout_res_id = 2131821617;
	/**
	 * @string/loading_tips
	 */
	public static final int loading_tips = 2131821736;
	/**
	 * @string/loading_word
	 */
	public static final int loading_word = 2131821737;
	/**
	 * @string/localstore_category
	 */
	public static final int localstore_category = 2131821739;
	/**
	 * @string/login
	 */
	public static final int login = 2131821742;
	/**
	 * @string/login_btn
	 */
	public static final int login_btn = 2131821743;
	/**
	 * @string/login_cancel
	 */
	public static final int login_cancel = 2131821744;
	/**
	 * @string/login_inputaccount
	 */
	public static final int login_inputaccount = 2131821745;
	/**
	 * @string/login_inputpsw
	 */
	public static final int login_inputpsw = 2131821746;
	/**
	 * @string/login_needlogin
	 */
	public static final int login_needlogin = 2131821747;
	/**
	 * @string/login_relogin
	 */
	public static final int login_relogin = 2131821753;
	/**
	 * @string/login_statelost
	 */
	public static final int login_statelost = 2131821754;
	/**
	 * @string/login_string
	 */
	public static final int login_string = 2131821755;
	/**
	 * @string/logout_of_data
	 */
	public static final int logout_of_data = 2131821757;
	/**
	 * @string/material_slider_range_end
	 */
	public static final int material_slider_range_end = 2131821939;
	/**
	 * @string/material_slider_range_start
	 */
	public static final int material_slider_range_start = 2131821940;
	/**
	 * @string/member_vip
	 */
	public static final int member_vip = 2131822106;
	/**
	 * @string/menu_import_local_book
	 */
	public static final int menu_import_local_book = 2131822109;
	/**
	 * @string/menu_import_more_book
	 */
	public static final int menu_import_more_book = 2131822110;
	/**
	 * @string/menu_text_tag
	 */
	public static final int menu_text_tag = 2131822111;
	/**
	 * @string/monthly_vip_save_desc
	 */
	public static final int monthly_vip_save_desc = 2131822144;
	/**
	 * @string/monthly_vip_save_desc_firstopen
	 */
	public static final int monthly_vip_save_desc_firstopen = 2131822145;
	/**
	 * @string/monthly_vip_save_title
	 */
	public static final int monthly_vip_save_title = 2131822146;
	/**
	 * @string/monthly_vip_share_desc_text
	 */
	public static final int monthly_vip_share_desc_text = 2131822147;
	/**
	 * @string/monthly_vip_share_save_text
	 */
	public static final int monthly_vip_share_save_text = 2131822149;
	/**
	 * @string/monthly_vip_share_vip
	 */
	public static final int monthly_vip_share_vip = 2131822150;
	/**
	 * @string/mtrl_badge_numberless_content_description
	 */
	public static final int mtrl_badge_numberless_content_description = 2131822415;
	/**
	 * @string/mtrl_chip_close_icon_content_description
	 */
	public static final int mtrl_chip_close_icon_content_description = 2131822416;
	/**
	 * @string/mtrl_exceed_max_badge_number_content_description
	 */
	public static final int mtrl_exceed_max_badge_number_content_description = 2131822417;
	/**
	 * @string/mtrl_exceed_max_badge_number_suffix
	 */
	public static final int mtrl_exceed_max_badge_number_suffix = 2131822418;
	/**
	 * @string/mtrl_picker_a11y_next_month
	 */
	public static final int mtrl_picker_a11y_next_month = 2131822419;
	/**
	 * @string/mtrl_picker_a11y_prev_month
	 */
	public static final int mtrl_picker_a11y_prev_month = 2131822420;
	/**
	 * @string/mtrl_picker_announce_current_selection
	 */
	public static final int mtrl_picker_announce_current_selection = 2131822421;
	/**
	 * @string/mtrl_picker_cancel
	 */
	public static final int mtrl_picker_cancel = 2131822422;
	/**
	 * @string/mtrl_picker_confirm
	 */
	public static final int mtrl_picker_confirm = 2131822423;
	/**
	 * @string/mtrl_picker_date_header_selected
	 */
	public static final int mtrl_picker_date_header_selected = 2131822424;
	/**
	 * @string/mtrl_picker_date_header_title
	 */
	public static final int mtrl_picker_date_header_title = 2131822425;
	/**
	 * @string/mtrl_picker_date_header_unselected
	 */
	public static final int mtrl_picker_date_header_unselected = 2131822426;
	/**
	 * @string/mtrl_picker_day_of_week_column_header
	 */
	public static final int mtrl_picker_day_of_week_column_header = 2131822427;
	/**
	 * @string/mtrl_picker_invalid_format
	 */
	public static final int mtrl_picker_invalid_format = 2131822428;
	/**
	 * @string/mtrl_picker_invalid_format_example
	 */
	public static final int mtrl_picker_invalid_format_example = 2131822429;
	/**
	 * @string/mtrl_picker_invalid_format_use
	 */
	public static final int mtrl_picker_invalid_format_use = 2131822430;
	/**
	 * @string/mtrl_picker_invalid_range
	 */
	public static final int mtrl_picker_invalid_range = 2131822431;
	/**
	 * @string/mtrl_picker_navigate_to_year_description
	 */
	public static final int mtrl_picker_navigate_to_year_description = 2131822432;
	/**
	 * @string/mtrl_picker_out_of_range
	 */
	public static final int mtrl_picker_out_of_range = 2131822433;
	/**
	 * @string/mtrl_picker_range_header_only_end_selected
	 */
	public static final int mtrl_picker_range_header_only_end_selected = 2131822434;
	/**
	 * @string/mtrl_picker_range_header_only_start_selected
	 */
	public static final int mtrl_picker_range_header_only_start_selected = 2131822435;
	/**
	 * @string/mtrl_picker_range_header_selected
	 */
	public static final int mtrl_picker_range_header_selected = 2131822436;
	/**
	 * @string/mtrl_picker_range_header_title
	 */
	public static final int mtrl_picker_range_header_title = 2131822437;
	/**
	 * @string/mtrl_picker_range_header_unselected
	 */
	public static final int mtrl_picker_range_header_unselected = 2131822438;
	/**
	 * @string/mtrl_picker_save
	 */
	public static final int mtrl_picker_save = 2131822439;
	/**
	 * @string/mtrl_picker_text_input_date_hint
	 */
	public static final int mtrl_picker_text_input_date_hint = 2131822440;
	/**
	 * @string/mtrl_picker_text_input_date_range_end_hint
	 */
	public static final int mtrl_picker_text_input_date_range_end_hint = 2131822441;
	/**
	 * @string/mtrl_picker_text_input_date_range_start_hint
	 */
	public static final int mtrl_picker_text_input_date_range_start_hint = 2131822442;
	/**
	 * @string/mtrl_picker_text_input_day_abbr
	 */
	public static final int mtrl_picker_text_input_day_abbr = 2131822443;
	/**
	 * @string/mtrl_picker_text_input_month_abbr
	 */
	public static final int mtrl_picker_text_input_month_abbr = 2131822444;
	/**
	 * @string/mtrl_picker_text_input_year_abbr
	 */
	public static final int mtrl_picker_text_input_year_abbr = 2131822445;
	/**
	 * @string/mtrl_picker_toggle_to_calendar_input_mode
	 */
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822446;
	/**
	 * @string/mtrl_picker_toggle_to_day_selection
	 */
	public static final int mtrl_picker_toggle_to_day_selection = 2131822447;
	/**
	 * @string/mtrl_picker_toggle_to_text_input_mode
	 */
	public static final int mtrl_picker_toggle_to_text_input_mode = 2131822448;
	/**
	 * @string/mtrl_picker_toggle_to_year_selection
	 */
	public static final int mtrl_picker_toggle_to_year_selection = 2131822449;
	/**
	 * @string/my_account
	 */
	public static final int my_account = 2131822450;
	/**
	 * @string/my_gene_tip
	 */
	public static final int my_gene_tip = 2131822451;
	/**
	 * @string/new_msg
	 */
	public static final int new_msg = 2131822465;
	/**
	 * @string/new_msg_notification
	 */
	public static final int new_msg_notification = 2131822466;
	/**
	 * @string/note_no_date
	 */
	public static final int note_no_date = 2131822486;
	/**
	 * @string/notices_close
	 */
	public static final int notices_close = 2131822492;
	/**
	 * @string/notices_open
	 */
	public static final int notices_open = 2131822493;
	/**
	 * @string/online_chapter_comment_btn
	 */
	public static final int online_chapter_comment_btn = 2131822502;
	/**
	 * @string/online_chapter_order_cancel_ok
	 */
	public static final int online_chapter_order_cancel_ok = 2131822503;
	/**
	 * @string/online_chapter_order_ok
	 */
	public static final int online_chapter_order_ok = 2131822504;
	/**
	 * @string/online_chapter_pay_adv_btn
	 */
	public static final int online_chapter_pay_adv_btn = 2131822505;
	/**
	 * @string/online_null_history
	 */
	public static final int online_null_history = 2131822508;
	/**
	 * @string/open_read_private
	 */
	public static final int open_read_private = 2131822509;
	/**
	 * @string/open_read_private_dialog_message
	 */
	public static final int open_read_private_dialog_message = 2131822510;
	/**
	 * @string/password_toggle_content_description
	 */
	public static final int password_toggle_content_description = 2131822522;
	/**
	 * @string/path_password_eye
	 */
	public static final int path_password_eye = 2131822523;
	/**
	 * @string/path_password_eye_mask_strike_through
	 */
	public static final int path_password_eye_mask_strike_through = 2131822524;
	/**
	 * @string/path_password_eye_mask_visible
	 */
	public static final int path_password_eye_mask_visible = 2131822525;
	/**
	 * @string/path_password_strike_through
	 */
	public static final int path_password_strike_through = 2131822526;
	/**
	 * @string/paypage_charge_subscription
	 */
	public static final int paypage_charge_subscription = 2131822529;
	/**
	 * @string/paypage_repay
	 */
	public static final int paypage_repay = 2131822542;
	/**
	 * @string/paypage_share_unlock_content
	 */
	public static final int paypage_share_unlock_content = 2131822543;
	/**
	 * @string/paypage_share_unlock_title
	 */
	public static final int paypage_share_unlock_title = 2131822544;
	/**
	 * @string/paypage_tip_needlogin
	 */
	public static final int paypage_tip_needlogin = 2131822545;
	/**
	 * @string/permission_dialog_title
	 */
	public static final int permission_dialog_title = 2131822553;
	/**
	 * @string/phone_login_agreement
	 */
	public static final int phone_login_agreement = 2131822559;
	/**
	 * @string/phone_login_dialog_known
	 */
	public static final int phone_login_dialog_known = 2131822560;
	/**
	 * @string/phone_login_tips_title
	 */
	public static final int phone_login_tips_title = 2131822561;
	/**
	 * @string/please_input_author
	 */
	public static final int please_input_author = 2131822630;
	/**
	 * @string/profile_title
	 */
	public static final int profile_title = 2131822653;
	/**
	 * @string/progress_login_message
	 */
	public static final int progress_login_message = 2131822654;
	/**
	 * @string/public_academy_notice_detail
	 */
	public static final int public_academy_notice_detail = 2131822658;
	/**
	 * @string/public_add_five_second
	 */
	public static final int public_add_five_second = 2131822660;
	/**
	 * @string/public_agree
	 */
	public static final int public_agree = 2131822663;
	/**
	 * @string/public_alert
	 */
	public static final int public_alert = 2131822664;
	/**
	 * @string/public_back_five_second
	 */
	public static final int public_back_five_second = 2131822669;
	/**
	 * @string/public_cancel
	 */
	public static final int public_cancel = 2131822671;
	/**
	 * @string/public_collect_delete_success
	 */
	public static final int public_collect_delete_success = 2131822673;
	/**
	 * @string/public_collect_detail
	 */
	public static final int public_collect_detail = 2131822674;
	/**
	 * @string/public_confirm_delete_collect_info
	 */
	public static final int public_confirm_delete_collect_info = 2131822678;
	/**
	 * @string/public_delete_content
	 */
	public static final int public_delete_content = 2131822682;
	/**
	 * @string/public_ensure
	 */
	public static final int public_ensure = 2131822685;
	/**
	 * @string/public_essence_list
	 */
	public static final int public_essence_list = 2131822690;
	/**
	 * @string/public_group_ended
	 */
	public static final int public_group_ended = 2131822698;
	/**
	 * @string/public_identify_error
	 */
	public static final int public_identify_error = 2131822702;
	/**
	 * @string/public_im_init_failed
	 */
	public static final int public_im_init_failed = 2131822703;
	/**
	 * @string/public_im_load_msg_error
	 */
	public static final int public_im_load_msg_error = 2131822704;
	/**
	 * @string/public_im_login_fail_and_relogin
	 */
	public static final int public_im_login_fail_and_relogin = 2131822705;
	/**
	 * @string/public_im_no_login
	 */
	public static final int public_im_no_login = 2131822706;
	/**
	 * @string/public_join_audio_call
	 */
	public static final int public_join_audio_call = 2131822714;
	/**
	 * @string/public_library_continue_listen
	 */
	public static final int public_library_continue_listen = 2131822715;
	/**
	 * @string/public_library_continue_read
	 */
	public static final int public_library_continue_read = 2131822716;
	/**
	 * @string/public_library_last_listen
	 */
	public static final int public_library_last_listen = 2131822717;
	/**
	 * @string/public_library_last_look
	 */
	public static final int public_library_last_look = 2131822718;
	/**
	 * @string/public_library_last_watch
	 */
	public static final int public_library_last_watch = 2131822719;
	/**
	 * @string/public_max_image_size
	 */
	public static final int public_max_image_size = 2131822722;
	/**
	 * @string/public_no_alert
	 */
	public static final int public_no_alert = 2131822726;
	/**
	 * @string/public_no_content
	 */
	public static final int public_no_content = 2131822727;
	/**
	 * @string/public_no_edit_refection
	 */
	public static final int public_no_edit_refection = 2131822728;
	/**
	 * @string/public_notification_title
	 */
	public static final int public_notification_title = 2131822730;
	/**
	 * @string/public_notify_open_lock_notification
	 */
	public static final int public_notify_open_lock_notification = 2131822731;
	/**
	 * @string/public_please_try_again
	 */
	public static final int public_please_try_again = 2131822733;
	/**
	 * @string/public_popup_only_my
	 */
	public static final int public_popup_only_my = 2131822734;
	/**
	 * @string/public_popup_see_all
	 */
	public static final int public_popup_see_all = 2131822735;
	/**
	 * @string/public_popup_state_all
	 */
	public static final int public_popup_state_all = 2131822736;
	/**
	 * @string/public_popup_state_asc
	 */
	public static final int public_popup_state_asc = 2131822737;
	/**
	 * @string/public_popup_state_desc
	 */
	public static final int public_popup_state_desc = 2131822738;
	/**
	 * @string/public_popup_state_readed
	 */
	public static final int public_popup_state_readed = 2131822739;
	/**
	 * @string/public_popup_state_unread
	 */
	public static final int public_popup_state_unread = 2131822740;
	/**
	 * @string/public_read_group_local
	 */
	public static final int public_read_group_local = 2131822742;
	/**
	 * @string/public_read_group_look
	 */
	public static final int public_read_group_look = 2131822743;
	/**
	 * @string/public_read_group_national
	 */
	public static final int public_read_group_national = 2131822744;
	/**
	 * @string/public_reading_direct_detail
	 */
	public static final int public_reading_direct_detail = 2131822745;
	/**
	 * @string/public_reading_guide_detail
	 */
	public static final int public_reading_guide_detail = 2131822746;
	/**
	 * @string/public_reading_refer_detail
	 */
	public static final int public_reading_refer_detail = 2131822747;
	/**
	 * @string/public_reading_speak_detail
	 */
	public static final int public_reading_speak_detail = 2131822748;
	/**
	 * @string/public_search
	 */
	public static final int public_search = 2131822754;
	/**
	 * @string/public_self_notice_detail_title
	 */
	public static final int public_self_notice_detail_title = 2131822756;
	/**
	 * @string/public_wait_try
	 */
	public static final int public_wait_try = 2131822764;
	/**
	 * @string/public_x5_alert_content
	 */
	public static final int public_x5_alert_content = 2131822766;
	/**
	 * @string/public_x5_download_fail
	 */
	public static final int public_x5_download_fail = 2131822767;
	/**
	 * @string/public_x5_install_fail
	 */
	public static final int public_x5_install_fail = 2131822768;
	/**
	 * @string/publisher
	 */
	public static final int publisher = 2131822771;
	/**
	 * @string/push_permission_dialog_msg
	 */
	public static final int push_permission_dialog_msg = 2131822775;
	/**
	 * @string/push_permission_dialog_title
	 */
	public static final int push_permission_dialog_title = 2131822776;
	/**
	 * @string/qr_expand_all
	 */
	public static final int qr_expand_all = 2131822789;
	/**
	 * @string/querydialogcontent2
	 */
	public static final int querydialogcontent2 = 2131822792;
	/**
	 * @string/rank_avatar_deco_no_more_tip
	 */
	public static final int rank_avatar_deco_no_more_tip = 2131822797;
	/**
	 * @string/read_gene_action_count_tip
	 */
	public static final int read_gene_action_count_tip = 2131822812;
	/**
	 * @string/read_gene_action_tip
	 */
	public static final int read_gene_action_tip = 2131822813;
	/**
	 * @string/readerpage_changeaccount
	 */
	public static final int readerpage_changeaccount = 2131822819;
	/**
	 * @string/readonlie_loading
	 */
	public static final int readonlie_loading = 2131822825;
	/**
	 * @string/recmd_search_str
	 */
	public static final int recmd_search_str = 2131822837;
	/**
	 * @string/repeat_login_tip
	 */
	public static final int repeat_login_tip = 2131822865;
	/**
	 * @string/rookie_ten_books_loading_name
	 */
	public static final int rookie_ten_books_loading_name = 2131822890;
	/**
	 * @string/search_menu_title
	 */
	public static final int search_menu_title = 2131822910;
	/**
	 * @string/search_tool
	 */
	public static final int search_tool = 2131822912;
	/**
	 * @string/search_tool_more_title
	 */
	public static final int search_tool_more_title = 2131822913;
	/**
	 * @string/setting_content
	 */
	public static final int setting_content = 2131822940;
	/**
	 * @string/setting_go_back
	 */
	public static final int setting_go_back = 2131822941;
	/**
	 * @string/setting_titile
	 */
	public static final int setting_titile = 2131822942;
	/**
	 * @string/share_success
	 */
	public static final int share_success = 2131822948;
	/**
	 * @string/sign_btn
	 */
	public static final int sign_btn = 2131822952;
	/**
	 * @string/sign_free
	 */
	public static final int sign_free = 2131822962;
	/**
	 * @string/sign_get_reward
	 */
	public static final int sign_get_reward = 2131822963;
	/**
	 * @string/sign_lucky_draw_fill_connect_way
	 */
	public static final int sign_lucky_draw_fill_connect_way = 2131822965;
	/**
	 * @string/sign_lucky_draw_get
	 */
	public static final int sign_lucky_draw_get = 2131822966;
	/**
	 * @string/sign_make_up_btn
	 */
	public static final int sign_make_up_btn = 2131822967;
	/**
	 * @string/sign_make_up_btn_need_charge
	 */
	public static final int sign_make_up_btn_need_charge = 2131822968;
	/**
	 * @string/sign_make_up_tip
	 */
	public static final int sign_make_up_tip = 2131822969;
	/**
	 * @string/sign_miss
	 */
	public static final int sign_miss = 2131822970;
	/**
	 * @string/sign_miss_btn
	 */
	public static final int sign_miss_btn = 2131822971;
	/**
	 * @string/sign_tip
	 */
	public static final int sign_tip = 2131822974;
	/**
	 * @string/sign_tip_with_reward
	 */
	public static final int sign_tip_with_reward = 2131822975;
	/**
	 * @string/sign_write_contact
	 */
	public static final int sign_write_contact = 2131822976;
	/**
	 * @string/spd_activity_name
	 */
	public static final int spd_activity_name = 2131822986;
	/**
	 * @string/spd_default_item_name
	 */
	public static final int spd_default_item_name = 2131822987;
	/**
	 * @string/spd_fake_upload
	 */
	public static final int spd_fake_upload = 2131822988;
	/**
	 * @string/spd_fragment_name
	 */
	public static final int spd_fragment_name = 2131822989;
	/**
	 * @string/spd_need_exposure_time
	 */
	public static final int spd_need_exposure_time = 2131822990;
	/**
	 * @string/spd_need_generate_style
	 */
	public static final int spd_need_generate_style = 2131822991;
	/**
	 * @string/spd_view_event_listener
	 */
	public static final int spd_view_event_listener = 2131822992;
	/**
	 * @string/spd_view_name
	 */
	public static final int spd_view_name = 2131822993;
	/**
	 * @string/srl_component_falsify
	 */
	public static final int srl_component_falsify = 2131822998;
	/**
	 * @string/srl_content_empty
	 */
	public static final int srl_content_empty = 2131822999;
	/**
	 * @string/srl_footer_failed
	 */
	public static final int srl_footer_failed = 2131823000;
	/**
	 * @string/srl_footer_finish
	 */
	public static final int srl_footer_finish = 2131823001;
	/**
	 * @string/srl_footer_loading
	 */
	public static final int srl_footer_loading = 2131823002;
	/**
	 * @string/srl_footer_nothing
	 */
	public static final int srl_footer_nothing = 2131823003;
	/**
	 * @string/srl_footer_pulling
	 */
	public static final int srl_footer_pulling = 2131823004;
	/**
	 * @string/srl_footer_refreshing
	 */
	public static final int srl_footer_refreshing = 2131823005;
	/**
	 * @string/srl_footer_release
	 */
	public static final int srl_footer_release = 2131823006;
	/**
	 * @string/srl_header_failed
	 */
	public static final int srl_header_failed = 2131823007;
	/**
	 * @string/srl_header_finish
	 */
	public static final int srl_header_finish = 2131823008;
	/**
	 * @string/srl_header_loading
	 */
	public static final int srl_header_loading = 2131823009;
	/**
	 * @string/srl_header_pulling
	 */
	public static final int srl_header_pulling = 2131823010;
	/**
	 * @string/srl_header_refreshing
	 */
	public static final int srl_header_refreshing = 2131823011;
	/**
	 * @string/srl_header_release
	 */
	public static final int srl_header_release = 2131823012;
	/**
	 * @string/srl_header_secondary
	 */
	public static final int srl_header_secondary = 2131823013;
	/**
	 * @string/srl_header_update
	 */
	public static final int srl_header_update = 2131823014;
	/**
	 * @string/statistics_item
	 */
	public static final int statistics_item = 2131823020;
	/**
	 * @string/statistics_page
	 */
	public static final int statistics_page = 2131823021;
	/**
	 * @string/status_bar_notification_info_overflow
	 */
	public static final int status_bar_notification_info_overflow = 2131823022;
	/**
	 * @string/suggest_note
	 */
	public static final int suggest_note = 2131823027;
	/**
	 * @string/suggest_title
	 */
	public static final int suggest_title = 2131823028;
	/**
	 * @string/tab_academy_tab_text
	 */
	public static final int tab_academy_tab_text = 2131823047;
	/**
	 * @string/tab_contact_tab_text
	 */
	public static final int tab_contact_tab_text = 2131823048;
	/**
	 * @string/tab_conversation_tab_text
	 */
	public static final int tab_conversation_tab_text = 2131823049;
	/**
	 * @string/tab_profile_tab_text
	 */
	public static final int tab_profile_tab_text = 2131823050;
	/**
	 * @string/text_collect
	 */
	public static final int text_collect = 2131823057;
	/**
	 * @string/text_correct
	 */
	public static final int text_correct = 2131823058;
	/**
	 * @string/text_note
	 */
	public static final int text_note = 2131823064;
	/**
	 * @string/text_underline
	 */
	public static final int text_underline = 2131823065;
	/**
	 * @string/tips_when_push_close
	 */
	public static final int tips_when_push_close = 2131823078;
	/**
	 * @string/tips_when_push_open
	 */
	public static final int tips_when_push_open = 2131823079;
	/**
	 * @string/user_center_decorate_package
	 */
	public static final int user_center_decorate_package = 2131823151;
	/**
	 * @string/user_center_grow_need
	 */
	public static final int user_center_grow_need = 2131823152;
	/**
	 * @string/user_center_grow_rule_how
	 */
	public static final int user_center_grow_rule_how = 2131823153;
	/**
	 * @string/user_center_level_sumvalue
	 */
	public static final int user_center_level_sumvalue = 2131823154;
	/**
	 * @string/user_center_readstory
	 */
	public static final int user_center_readstory = 2131823156;
	/**
	 * @string/user_edit_name_time_limit
	 */
	public static final int user_edit_name_time_limit = 2131823157;
	/**
	 * @string/user_protocol_private
	 */
	public static final int user_protocol_private = 2131823165;
	/**
	 * @string/user_protocol_server
	 */
	public static final int user_protocol_server = 2131823166;
	/**
	 * @string/viewInflaterClass
	 */
	public static final int viewInflaterClass = 2131823175;
	/**
	 * @string/view_need_exposure
	 */
	public static final int view_need_exposure = 2131823178;
	/**
	 * @string/weibo_share_book_text_template
	 */
	public static final int weibo_share_book_text_template = 2131823204;
	/**
	 * @string/weibo_share_default_text_template
	 */
	public static final int weibo_share_default_text_template = 2131823205;
	/**
	 * @string/weibo_share_not_support_api_hint
	 */
	public static final int weibo_share_not_support_api_hint = 2131823206;
	/**
	 * @string/weibo_share_note_text_template
	 */
	public static final int weibo_share_note_text_template = 2131823207;
	/**
	 * @string/wx_bind_info_address_tip
	 */
	public static final int wx_bind_info_address_tip = 2131823215;
	/**
	 * @string/wx_bind_info_gender_tip
	 */
	public static final int wx_bind_info_gender_tip = 2131823216;
	/**
	 * @string/wx_bind_info_id_tip
	 */
	public static final int wx_bind_info_id_tip = 2131823217;
	/**
	 * @string/wx_bind_info_name_tip
	 */
	public static final int wx_bind_info_name_tip = 2131823218;
	/**
	 * @string/wx_charge
	 */
	public static final int wx_charge = 2131823219;
	/**
	 * @string/xlistview_header_last_time
	 */
	public static final int xlistview_header_last_time = 2131823237;
	/**
	 * @string/xpopup_cancel
	 */
	public static final int xpopup_cancel = 2131823238;
	/**
	 * @string/xpopup_ok
	 */
	public static final int xpopup_ok = 2131823239;
	/**
	 * @string/xpopup_save
	 */
	public static final int xpopup_save = 2131823240;
	/**
	 * @string/academy_chapter_no_exit
	 */
	public static final int academy_chapter_no_exit =
			2131820591;
	/**
	 * @string/academy_current_is_first_chapter
	 */
	public static final int academy_current_is_first_chapter =
			2131820603;
	/**
	 * @string/academy_current_is_last_chapter
	 */
	public static final int academy_current_is_last_chapter =
			2131820604;
	/**
	 * @string/academy_fail_please_exit_try_again
	 */
	public static final int academy_fail_please_exit_try_again =
			2131820613;
	/**
	 * @string/academy_prepare_play_not_click
	 */
	public static final int academy_prepare_play_not_click =
			2131820642;
	/**
	 * @string/access_checking
	 */
	public static final int access_checking =
			2131820665;
	/**
	 * @string/access_fail
	 */
	public static final int access_fail =
			2131820666;
	/**
	 * @string/access_success
	 */
	public static final int access_success =
			2131820667;
	/**
	 * @string/add_img_tag
	 */
	public static final int add_img_tag =
			2131820670;
	/**
	 * @string/afternoon
	 */
	public static final int afternoon =
			2131820672;
	/**
	 * @string/aio_yesterday
	 */
	public static final int aio_yesterday =
			2131820707;
	/**
	 * @string/alarm_notice_1
	 */
	public static final int alarm_notice_1 =
			2131820710;
	/**
	 * @string/alarm_notice_2
	 */
	public static final int alarm_notice_2 =
			2131820711;
	/**
	 * @string/alarm_notice_3
	 */
	public static final int alarm_notice_3 =
			2131820712;
	/**
	 * @string/alarm_notice_4
	 */
	public static final int alarm_notice_4 =
			2131820713;
	/**
	 * @string/alarm_notice_5
	 */
	public static final int alarm_notice_5 =
			2131820714;
	/**
	 * @string/album_permission
	 */
	public static final int album_permission =
			2131820715;
	/**
	 * @string/alert_dialog_buy
	 */
	public static final int alert_dialog_buy =
			2131820716;
	/**
	 * @string/alert_dialog_buy_balance_charge_other_count
	 */
	public static final int alert_dialog_buy_balance_charge_other_count =
			2131820717;
	/**
	 * @string/alert_dialog_buy_balance_insufficient
	 */
	public static final int alert_dialog_buy_balance_insufficient =
			2131820718;
	/**
	 * @string/alert_dialog_buy_confirm
	 */
	public static final int alert_dialog_buy_confirm =
			2131820719;
	/**
	 * @string/alert_dialog_cancel
	 */
	public static final int alert_dialog_cancel =
			2131820720;
	/**
	 * @string/alert_dialog_cloud_ok
	 */
	public static final int alert_dialog_cloud_ok =
			2131820721;
	/**
	 * @string/alert_dialog_exit_live
	 */
	public static final int alert_dialog_exit_live =
			2131820722;
	/**
	 * @string/alert_dialog_ok
	 */
	public static final int alert_dialog_ok =
			2131820723;
	/**
	 * @string/alert_dialog_rent
	 */
	public static final int alert_dialog_rent =
			2131820724;
	/**
	 * @string/alert_dialog_rent_buy_balance_un_enough
	 */
	public static final int alert_dialog_rent_buy_balance_un_enough =
			2131820725;
	/**
	 * @string/alert_dialog_rent_confirm
	 */
	public static final int alert_dialog_rent_confirm =
			2131820726;
	/**
	 * @string/alert_dialog_subscription
	 */
	public static final int alert_dialog_subscription =
			2131820727;
	/**
	 * @string/alert_dialog_subscription_balance_insufficient
	 */
	public static final int alert_dialog_subscription_balance_insufficient =
			2131820728;
	/**
	 * @string/alert_dialog_subscription_confirm
	 */
	public static final int alert_dialog_subscription_confirm =
			2131820729;
	/**
	 * @string/all_reply_comment
	 */
	public static final int all_reply_comment =
			2131820731;
	/**
	 * @string/app_name
	 */
	public static final int app_name =
			2131820742;
	/**
	 * @string/app_sinature
	 */
	public static final int app_sinature =
			2131820743;
	/**
	 * @string/app_sinature_note
	 */
	public static final int app_sinature_note =
			2131820744;
	/**
	 * @string/app_sinature_note_title
	 */
	public static final int app_sinature_note_title =
			2131820745;
	/**
	 * @string/author_edit_fenda_server_error
	 */
	public static final int author_edit_fenda_server_error =
			2131820790;
	/**
	 * @string/author_first_reply_show_here
	 */
	public static final int author_first_reply_show_here =
			2131820791;
	/**
	 * @string/author_wx_bind_confirm_info_tip
	 */
	public static final int author_wx_bind_confirm_info_tip =
			2131820793;
	/**
	 * @string/author_wx_bind_info_copy_success
	 */
	public static final int author_wx_bind_info_copy_success =
			2131820795;
	/**
	 * @string/avatar_deco_setting
	 */
	public static final int avatar_deco_setting =
			2131820801;
	/**
	 * @string/before_yesterday
	 */
	public static final int before_yesterday =
			2131820902;
	/**
	 * @string/book_last_operator_time
	 */
	public static final int book_last_operator_time =
			2131820909;
	/**
	 * @string/book_stack_adv
	 */
	public static final int book_stack_adv =
			2131820910;
	/**
	 * @string/bookclub_bookcomment_title
	 */
	public static final int bookclub_bookcomment_title =
			2131820912;
	/**
	 * @string/bookclub_comment_alertmsg
	 */
	public static final int bookclub_comment_alertmsg =
			2131820913;
	/**
	 * @string/bookclub_comment_content_boygirl_hint
	 */
	public static final int bookclub_comment_content_boygirl_hint =
			2131820914;
	/**
	 * @string/bookclub_comment_content_hint
	 */
	public static final int bookclub_comment_content_hint =
			2131820915;
	/**
	 * @string/bookclub_comment_content_salon_hint
	 */
	public static final int bookclub_comment_content_salon_hint =
			2131820916;
	/**
	 * @string/bookclub_comment_content_topic_hint
	 */
	public static final int bookclub_comment_content_topic_hint =
			2131820917;
	/**
	 * @string/bookclub_comment_title_hint
	 */
	public static final int bookclub_comment_title_hint =
			2131820919;
	/**
	 * @string/bookclub_none_discuss
	 */
	public static final int bookclub_none_discuss =
			2131820922;
	/**
	 * @string/bookclub_none_reply
	 */
	public static final int bookclub_none_reply =
			2131820923;
	/**
	 * @string/bookclub_reply_delete
	 */
	public static final int bookclub_reply_delete =
			2131820924;
	/**
	 * @string/bookclub_reply_delete_msg
	 */
	public static final int bookclub_reply_delete_msg =
			2131820925;
	/**
	 * @string/bookclubdetail
	 */
	public static final int bookclubdetail =
			2131820926;
	/**
	 * @string/bookclubindex
	 */
	public static final int bookclubindex =
			2131820927;
	/**
	 * @string/bookclubreward
	 */
	public static final int bookclubreward =
			2131820928;
	/**
	 * @string/bookdetail_add2bookshelf_already
	 */
	public static final int bookdetail_add2bookshelf_already =
			2131820929;
	/**
	 * @string/bookdetail_add2bookshelf_ok
	 */
	public static final int bookdetail_add2bookshelf_ok =
			2131820930;
	/**
	 * @string/bookinfo_client_needupdate
	 */
	public static final int bookinfo_client_needupdate =
			2131820932;
	/**
	 * @string/booklist_recommit_dialog_msg
	 */
	public static final int booklist_recommit_dialog_msg =
			2131820933;
	/**
	 * @string/booklist_recommit_dialog_title
	 */
	public static final int booklist_recommit_dialog_title =
			2131820934;
	/**
	 * @string/bookmarklist_menu_del
	 */
	public static final int bookmarklist_menu_del =
			2131820935;
	/**
	 * @string/bookmarklist_menu_jump
	 */
	public static final int bookmarklist_menu_jump =
			2131820936;
	/**
	 * @string/bookmarklist_menu_share
	 */
	public static final int bookmarklist_menu_share =
			2131820937;
	/**
	 * @string/bookshelf
	 */
	public static final int bookshelf =
			2131820939;
	/**
	 * @string/bookshelf_add_success
	 */
	public static final int bookshelf_add_success =
			2131820940;
	/**
	 * @string/bookshelf_had_book
	 */
	public static final int bookshelf_had_book =
			2131820942;
	/**
	 * @string/bookshelf_has_new_content
	 */
	public static final int bookshelf_has_new_content =
			2131820943;
	/**
	 * @string/bookshelf_menu_batmanagement
	 */
	public static final int bookshelf_menu_batmanagement =
			2131820944;
	/**
	 * @string/bookshelf_menu_import
	 */
	public static final int bookshelf_menu_import =
			2131820945;
	/**
	 * @string/bookshelf_menu_scan
	 */
	public static final int bookshelf_menu_scan =
			2131820947;
	/**
	 * @string/bookshelf_menu_serializedupdate
	 */
	public static final int bookshelf_menu_serializedupdate =
			2131820948;
	/**
	 * @string/bookshelf_menu_trackbook
	 */
	public static final int bookshelf_menu_trackbook =
			2131820949;
	/**
	 * @string/bookshelf_no_follow_new_content
	 */
	public static final int bookshelf_no_follow_new_content =
			2131820950;
	/**
	 * @string/bookshelf_time_limit_tip
	 */
	public static final int bookshelf_time_limit_tip =
			2131820953;
	/**
	 * @string/bookstand_dialog_clear
	 */
	public static final int bookstand_dialog_clear =
			2131820955;
	/**
	 * @string/bookstand_dialog_del
	 */
	public static final int bookstand_dialog_del =
			2131820956;
	/**
	 * @string/bookstand_dialog_remove
	 */
	public static final int bookstand_dialog_remove =
			2131820958;
	/**
	 * @string/bookstand_dialog_select_del
	 */
	public static final int bookstand_dialog_select_del =
			2131820959;
	/**
	 * @string/bookstand_menu_clear
	 */
	public static final int bookstand_menu_clear =
			2131820960;
	/**
	 * @string/bookstand_menu_del
	 */
	public static final int bookstand_menu_del =
			2131820961;
	/**
	 * @string/bookstand_menu_remove
	 */
	public static final int bookstand_menu_remove =
			2131820962;
	/**
	 * @string/bookstore_book_count
	 */
	public static final int bookstore_book_count =
			2131820965;
	/**
	 * @string/bookstore_title_set0
	 */
	public static final int bookstore_title_set0 =
			2131820967;
	/**
	 * @string/bookstore_title_set1
	 */
	public static final int bookstore_title_set1 =
			2131820968;
	/**
	 * @string/bookstore_title_set2
	 */
	public static final int bookstore_title_set2 =
			2131820969;
	/**
	 * @string/bookstore_title_set3
	 */
	public static final int bookstore_title_set3 =
			2131820970;
	/**
	 * @string/build_new_category
	 */
	public static final int build_new_category =
			2131820977;
	/**
	 * @string/button_catgory_cancel
	 */
	public static final int button_catgory_cancel =
			2131820979;
	/**
	 * @string/button_catgory_commit
	 */
	public static final int button_catgory_commit =
			2131820980;
	/**
	 * @string/button_catgory_next
	 */
	public static final int button_catgory_next =
			2131820982;
	/**
	 * @string/buy_book_balance
	 */
	public static final int buy_book_balance =
			2131820983;
	/**
	 * @string/buy_book_name
	 */
	public static final int buy_book_name =
			2131820984;
	/**
	 * @string/cancel
	 */
	public static final int cancel =
			2131820994;
	/**
	 * @string/category_index_titler
	 */
	public static final int category_index_titler =
			2131821002;
	/**
	 * @string/change
	 */
	public static final int change =
			2131821004;
	/**
	 * @string/change_user_info_success
	 */
	public static final int change_user_info_success =
			2131821005;
	/**
	 * @string/chapter_buy_charge_ensure_money
	 */
	public static final int chapter_buy_charge_ensure_money =
			2131821007;
	/**
	 * @string/chapter_buy_charge_need_coin_count
	 */
	public static final int chapter_buy_charge_need_coin_count =
			2131821008;
	/**
	 * @string/chapter_buy_confirm_buy
	 */
	public static final int chapter_buy_confirm_buy =
			2131821009;
	/**
	 * @string/chapter_buy_cur_price
	 */
	public static final int chapter_buy_cur_price =
			2131821010;
	/**
	 * @string/chapter_buy_tip_free_download
	 */
	public static final int chapter_buy_tip_free_download =
			2131821011;
	/**
	 * @string/chapter_buy_tip_none_selected
	 */
	public static final int chapter_buy_tip_none_selected =
			2131821012;
	/**
	 * @string/chapter_comment_activity_tip
	 */
	public static final int chapter_comment_activity_tip =
			2131821013;
	/**
	 * @string/chapter_comment_tip
	 */
	public static final int chapter_comment_tip =
			2131821014;
	/**
	 * @string/chapter_has_changed
	 */
	public static final int chapter_has_changed =
			2131821015;
	/**
	 * @string/chapter_load_failed
	 */
	public static final int chapter_load_failed =
			2131821016;
	/**
	 * @string/chapter_pay_selectall
	 */
	public static final int chapter_pay_selectall =
			2131821017;
	/**
	 * @string/chapter_report_cancel
	 */
	public static final int chapter_report_cancel =
			2131821018;
	/**
	 * @string/chapterlist_menu_download
	 */
	public static final int chapterlist_menu_download =
			2131821020;
	/**
	 * @string/chapterlist_menu_redownload
	 */
	public static final int chapterlist_menu_redownload =
			2131821021;
	/**
	 * @string/charge
	 */
	public static final int charge =
			2131821025;
	/**
	 * @string/charge_cancel
	 */
	public static final int charge_cancel =
			2131821026;
	/**
	 * @string/charge_gift_bookcoin
	 */
	public static final int charge_gift_bookcoin =
			2131821027;
	/**
	 * @string/check_result_notice
	 */
	public static final int check_result_notice =
			2131821041;
	/**
	 * @string/clock_in_get_medal
	 */
	public static final int clock_in_get_medal =
			2131821049;
	/**
	 * @string/clock_in_get_medal2
	 */
	public static final int clock_in_get_medal2 =
			2131821050;
	/**
	 * @string/clock_in_index
	 */
	public static final int clock_in_index =
			2131821051;
	/**
	 * @string/clock_in_pay_page_tip
	 */
	public static final int clock_in_pay_page_tip =
			2131821052;
	/**
	 * @string/cloud_alert_update_no
	 */
	public static final int cloud_alert_update_no =
			2131821059;
	/**
	 * @string/cloud_alert_update_yes_0
	 */
	public static final int cloud_alert_update_yes_0 =
			2131821060;
	/**
	 * @string/cloud_alert_update_yes_1
	 */
	public static final int cloud_alert_update_yes_1 =
			2131821061;
	/**
	 * @string/colud_info2
	 */
	public static final int colud_info2 =
			2131821066;
	/**
	 * @string/coming_from_book
	 */
	public static final int coming_from_book =
			2131821068;
	/**
	 * @string/comment_empty
	 */
	public static final int comment_empty =
			2131821070;
	/**
	 * @string/comment_length_reach_limit
	 */
	public static final int comment_length_reach_limit =
			2131821071;
	/**
	 * @string/comment_lost_text
	 */
	public static final int comment_lost_text =
			2131821072;
	/**
	 * @string/comment_save_draft
	 */
	public static final int comment_save_draft =
			2131821073;
	/**
	 * @string/comment_send_success
	 */
	public static final int comment_send_success =
			2131821074;
	/**
	 * @string/comment_send_title
	 */
	public static final int comment_send_title =
			2131821075;
	/**
	 * @string/comment_sending
	 */
	public static final int comment_sending =
			2131821076;
	/**
	 * @string/comment_square_first_tab
	 */
	public static final int comment_square_first_tab =
			2131821077;
	/**
	 * @string/comment_square_my_shelf_empty_button
	 */
	public static final int comment_square_my_shelf_empty_button =
			2131821078;
	/**
	 * @string/comment_square_my_shelf_empty_content
	 */
	public static final int comment_square_my_shelf_empty_content =
			2131821079;
	/**
	 * @string/comment_square_second_tab
	 */
	public static final int comment_square_second_tab =
			2131821080;
	/**
	 * @string/comment_title_length_reach_limit
	 */
	public static final int comment_title_length_reach_limit =
			2131821081;
	/**
	 * @string/comment_topic_detail_noneavailable
	 */
	public static final int comment_topic_detail_noneavailable =
			2131821082;
	/**
	 * @string/comment_topic_detail_share
	 */
	public static final int comment_topic_detail_share =
			2131821083;
	/**
	 * @string/comment_topic_discuss_info
	 */
	public static final int comment_topic_discuss_info =
			2131821084;
	/**
	 * @string/comment_topic_hot_subtitle
	 */
	public static final int comment_topic_hot_subtitle =
			2131821086;
	/**
	 * @string/comment_topic_hot_title
	 */
	public static final int comment_topic_hot_title =
			2131821087;
	/**
	 * @string/comment_topic_number_info
	 */
	public static final int comment_topic_number_info =
			2131821088;
	/**
	 * @string/comment_topic_previous_subtitle
	 */
	public static final int comment_topic_previous_subtitle =
			2131821089;
	/**
	 * @string/comment_topic_previous_title
	 */
	public static final int comment_topic_previous_title =
			2131821090;
	/**
	 * @string/comment_topic_select
	 */
	public static final int comment_topic_select =
			2131821091;
	/**
	 * @string/common_net_error
	 */
	public static final int common_net_error =
			2131821093;
	/**
	 * @string/confirm
	 */
	public static final int confirm =
			2131821095;
	/**
	 * @string/confirm_go_on
	 */
	public static final int confirm_go_on =
			2131821096;
	/**
	 * @string/content_frome
	 */
	public static final int content_frome =
			2131821100;
	/**
	 * @string/continue_read_dialog_agree
	 */
	public static final int continue_read_dialog_agree =
			2131821102;
	/**
	 * @string/continue_read_dialog_disagree
	 */
	public static final int continue_read_dialog_disagree =
			2131821103;
	/**
	 * @string/continue_read_dialog_tips
	 */
	public static final int continue_read_dialog_tips =
			2131821104;
	/**
	 * @string/continue_read_dialog_title
	 */
	public static final int continue_read_dialog_title =
			2131821105;
	/**
	 * @string/current_dir
	 */
	public static final int current_dir =
			2131821111;
	/**
	 * @string/day
	 */
	public static final int day =
			2131821133;
	/**
	 * @string/default_publish_copyright_info
	 */
	public static final int default_publish_copyright_info =
			2131821135;
	/**
	 * @string/delete_btn
	 */
	public static final int delete_btn =
			2131821139;
	/**
	 * @string/detail_reader_read_more
	 */
	public static final int detail_reader_read_more =
			2131821145;
	/**
	 * @string/dialog_change_ok
	 */
	public static final int dialog_change_ok =
			2131821150;
	/**
	 * @string/dialog_change_str
	 */
	public static final int dialog_change_str =
			2131821151;
	/**
	 * @string/dialog_change_title
	 */
	public static final int dialog_change_title =
			2131821152;
	/**
	 * @string/dialog_drm
	 */
	public static final int dialog_drm =
			2131821153;
	/**
	 * @string/dialog_drm_font_download_text
	 */
	public static final int dialog_drm_font_download_text =
			2131821155;
	/**
	 * @string/dialog_drm_font_download_title
	 */
	public static final int dialog_drm_font_download_title =
			2131821156;
	/**
	 * @string/dialog_exit
	 */
	public static final int dialog_exit =
			2131821157;
	/**
	 * @string/dialog_exit_ok
	 */
	public static final int dialog_exit_ok =
			2131821158;
	/**
	 * @string/dialog_identify_common_error
	 */
	public static final int dialog_identify_common_error =
			2131821159;
	/**
	 * @string/dialog_identify_imei_full_msg
	 */
	public static final int dialog_identify_imei_full_msg =
			2131821160;
	/**
	 * @string/dialog_identify_imei_full_title
	 */
	public static final int dialog_identify_imei_full_title =
			2131821161;
	/**
	 * @string/dialog_identify_imei_uin_no_buy_msg
	 */
	public static final int dialog_identify_imei_uin_no_buy_msg =
			2131821162;
	/**
	 * @string/dialog_identify_imei_uin_no_buy_title
	 */
	public static final int dialog_identify_imei_uin_no_buy_title =
			2131821163;
	/**
	 * @string/dialog_identify_net_error_msg
	 */
	public static final int dialog_identify_net_error_msg =
			2131821164;
	/**
	 * @string/dialog_identify_net_error_title
	 */
	public static final int dialog_identify_net_error_title =
			2131821165;
	/**
	 * @string/dialog_identify_no_login_msg
	 */
	public static final int dialog_identify_no_login_msg =
			2131821166;
	/**
	 * @string/dialog_identify_no_login_title
	 */
	public static final int dialog_identify_no_login_title =
			2131821167;
	/**
	 * @string/dialog_install_note
	 */
	public static final int dialog_install_note =
			2131821168;
	/**
	 * @string/dialog_install_note_but1
	 */
	public static final int dialog_install_note_but1 =
			2131821169;
	/**
	 * @string/dialog_install_note_but2
	 */
	public static final int dialog_install_note_but2 =
			2131821170;
	/**
	 * @string/dialog_install_note_title
	 */
	public static final int dialog_install_note_title =
			2131821171;
	/**
	 * @string/dialog_install_right_now
	 */
	public static final int dialog_install_right_now =
			2131821172;
	/**
	 * @string/dialog_net_error
	 */
	public static final int dialog_net_error =
			2131821173;
	/**
	 * @string/dialog_online_need_login_vip
	 */
	public static final int dialog_online_need_login_vip =
			2131821176;
	/**
	 * @string/dialog_readfailed_but
	 */
	public static final int dialog_readfailed_but =
			2131821178;
	/**
	 * @string/dialog_readfailed_msg
	 */
	public static final int dialog_readfailed_msg =
			2131821179;
	/**
	 * @string/dialog_readfailed_title
	 */
	public static final int dialog_readfailed_title =
			2131821180;
	/**
	 * @string/dialog_searchfailed_msg
	 */
	public static final int dialog_searchfailed_msg =
			2131821182;
	/**
	 * @string/dialog_shortcut_title
	 */
	public static final int dialog_shortcut_title =
			2131821183;
	/**
	 * @string/dialog_shut_down_autopay
	 */
	public static final int dialog_shut_down_autopay =
			2131821184;
	/**
	 * @string/dialog_shut_down_notify
	 */
	public static final int dialog_shut_down_notify =
			2131821185;
	/**
	 * @string/dialog_update_cancel
	 */
	public static final int dialog_update_cancel =
			2131821186;
	/**
	 * @string/dialog_update_failed
	 */
	public static final int dialog_update_failed =
			2131821187;
	/**
	 * @string/dialog_update_first
	 */
	public static final int dialog_update_first =
			2131821188;
	/**
	 * @string/dialog_update_new_version
	 */
	public static final int dialog_update_new_version =
			2131821189;
	/**
	 * @string/dialog_update_note
	 */
	public static final int dialog_update_note =
			2131821190;
	/**
	 * @string/dialog_update_note_but1
	 */
	public static final int dialog_update_note_but1 =
			2131821191;
	/**
	 * @string/dialog_update_note_title
	 */
	public static final int dialog_update_note_title =
			2131821192;
	/**
	 * @string/dialog_update_right_now
	 */
	public static final int dialog_update_right_now =
			2131821193;
	/**
	 * @string/dialog_vip
	 */
	public static final int dialog_vip =
			2131821194;
	/**
	 * @string/discusslist_title
	 */
	public static final int discusslist_title =
			2131821197;
	/**
	 * @string/discusslist_title_xx
	 */
	public static final int discusslist_title_xx =
			2131821198;
	/**
	 * @string/dl_proxy_insufficient_space
	 */
	public static final int dl_proxy_insufficient_space =
			2131821203;
	/**
	 * @string/doing_update
	 */
	public static final int doing_update =
			2131821206;
	/**
	 * @string/download_faile
	 */
	public static final int download_faile =
			2131821213;
	/**
	 * @string/download_skin_title
	 */
	public static final int download_skin_title =
			2131821219;
	/**
	 * @string/downloading_epub
	 */
	public static final int downloading_epub =
			2131821222;
	/**
	 * @string/downloading_with_percent
	 */
	public static final int downloading_with_percent =
			2131821224;
	/**
	 * @string/drop_dowm
	 */
	public static final int drop_dowm =
			2131821226;
	/**
	 * @string/edit_user_name
	 */
	public static final int edit_user_name =
			2131821229;
	/**
	 * @string/edit_user_sign
	 */
	public static final int edit_user_sign =
			2131821230;
	/**
	 * @string/empty_page_content_idea_guide
	 */
	public static final int empty_page_content_idea_guide =
			2131821231;
	/**
	 * @string/empty_page_no_coupon_title
	 */
	public static final int empty_page_no_coupon_title =
			2131821232;
	/**
	 * @string/empty_page_no_voucher_tips
	 */
	public static final int empty_page_no_voucher_tips =
			2131821233;
	/**
	 * @string/empty_page_no_voucher_title
	 */
	public static final int empty_page_no_voucher_title =
			2131821234;
	/**
	 * @string/empty_page_reload_content_reload
	 */
	public static final int empty_page_reload_content_reload =
			2131821235;
	/**
	 * @string/empty_page_title_content_title
	 */
	public static final int empty_page_title_content_title =
			2131821236;
	/**
	 * @string/empty_page_title_no_idea
	 */
	public static final int empty_page_title_no_idea =
			2131821237;
	/**
	 * @string/enter_user_sign
	 */
	public static final int enter_user_sign =
			2131821238;
	/**
	 * @string/exit
	 */
	public static final int exit =
			2131821242;
	/**
	 * @string/fail_get_downloadfile
	 */
	public static final int fail_get_downloadfile =
			2131821252;
	/**
	 * @string/fans_get_paper
	 */
	public static final int fans_get_paper =
			2131821257;
	/**
	 * @string/fans_manager_help
	 */
	public static final int fans_manager_help =
			2131821260;
	/**
	 * @string/fans_rank_month
	 */
	public static final int fans_rank_month =
			2131821265;
	/**
	 * @string/fans_rank_mytotal
	 */
	public static final int fans_rank_mytotal =
			2131821266;
	/**
	 * @string/fans_rank_pk_dialog_title
	 */
	public static final int fans_rank_pk_dialog_title =
			2131821269;
	/**
	 * @string/fans_rank_total
	 */
	public static final int fans_rank_total =
			2131821271;
	/**
	 * @string/fans_rank_week
	 */
	public static final int fans_rank_week =
			2131821272;
	/**
	 * @string/fans_record_no_consume_tip_content
	 */
	public static final int fans_record_no_consume_tip_content =
			2131821273;
	/**
	 * @string/fans_record_no_consume_tip_title
	 */
	public static final int fans_record_no_consume_tip_title =
			2131821274;
	/**
	 * @string/fans_record_no_obtain_tip_content
	 */
	public static final int fans_record_no_obtain_tip_content =
			2131821275;
	/**
	 * @string/fans_record_no_obtain_tip_title
	 */
	public static final int fans_record_no_obtain_tip_title =
			2131821276;
	/**
	 * @string/fans_resign_in
	 */
	public static final int fans_resign_in =
			2131821277;
	/**
	 * @string/fans_sign_in
	 */
	public static final int fans_sign_in =
			2131821278;
	/**
	 * @string/fans_task
	 */
	public static final int fans_task =
			2131821280;
	/**
	 * @string/fans_thanks
	 */
	public static final int fans_thanks =
			2131821284;
	/**
	 * @string/fans_upgrade_bronze
	 */
	public static final int fans_upgrade_bronze =
			2131821286;
	/**
	 * @string/fans_upgrade_diamond
	 */
	public static final int fans_upgrade_diamond =
			2131821287;
	/**
	 * @string/fans_upgrade_gold
	 */
	public static final int fans_upgrade_gold =
			2131821288;
	/**
	 * @string/fans_upgrade_platinum
	 */
	public static final int fans_upgrade_platinum =
			2131821289;
	/**
	 * @string/fans_upgrade_silver
	 */
	public static final int fans_upgrade_silver =
			2131821290;
	/**
	 * @string/fans_upgrade_success
	 */
	public static final int fans_upgrade_success =
			2131821291;
	/**
	 * @string/fans_upgrade_top3
	 */
	public static final int fans_upgrade_top3 =
			2131821292;
	/**
	 * @string/feed_titlebar_hint
	 */
	public static final int feed_titlebar_hint =
			2131821294;
	/**
	 * @string/feedback_qun_info
	 */
	public static final int feedback_qun_info =
			2131821295;
	/**
	 * @string/findpage_xlistview_footer_nodata
	 */
	public static final int findpage_xlistview_footer_nodata =
			2131821308;
	/**
	 * @string/follow
	 */
	public static final int follow =
			2131821309;
	/**
	 * @string/followed
	 */
	public static final int followed =
			2131821310;
	/**
	 * @string/font_changed_ok
	 */
	public static final int font_changed_ok =
			2131821312;
	/**
	 * @string/free_coin_use_tip
	 */
	public static final int free_coin_use_tip =
			2131821328;
	/**
	 * @string/friday
	 */
	public static final int friday =
			2131821329;
	/**
	 * @string/get_book_music_feed_loading
	 */
	public static final int get_book_music_feed_loading =
			2131821332;
	/**
	 * @string/guide_bubble_addimg_text
	 */
	public static final int guide_bubble_addimg_text =
			2131821511;
	/**
	 * @string/has_reduced_chapter_payed_part
	 */
	public static final int has_reduced_chapter_payed_part =
			2131821516;
	/**
	 * @string/history_dialog_tip
	 */
	public static final int history_dialog_tip =
			2131821525;
	/**
	 * @string/history_to_shelf
	 */
	public static final int history_to_shelf =
			2131821526;
	/**
	 * @string/history_transfer_shelf
	 */
	public static final int history_transfer_shelf =
			2131821527;
	/**
	 * @string/historylist_menu_del
	 */
	public static final int historylist_menu_del =
			2131821528;
	/**
	 * @string/id_tag
	 */
	public static final int id_tag =
			2131821562;
	/**
	 * @string/img_save_fail
	 */
	public static final int img_save_fail =
			2131821566;
	/**
	 * @string/img_save_path
	 */
	public static final int img_save_path =
			2131821567;
	/**
	 * @string/img_save_success
	 */
	public static final int img_save_success =
			2131821568;
	/**
	 * @string/index_tag
	 */
	public static final int index_tag =
			2131821572;
	/**
	 * @string/inter_action_tip
	 */
	public static final int inter_action_tip =
			2131821575;
	/**
	 * @string/ip_all_images
	 */
	public static final int ip_all_images =
			2131821581;
	/**
	 * @string/ip_folder_image_count
	 */
	public static final int ip_folder_image_count =
			2131821582;
	/**
	 * @string/ip_preview
	 */
	public static final int ip_preview =
			2131821583;
	/**
	 * @string/ip_preview_count
	 */
	public static final int ip_preview_count =
			2131821584;
	/**
	 * @string/ip_preview_image_count
	 */
	public static final int ip_preview_image_count =
			2131821585;
	/**
	 * @string/ip_select_complete
	 */
	public static final int ip_select_complete =
			2131821586;
	/**
	 * @string/ip_select_limit
	 */
	public static final int ip_select_limit =
			2131821587;
	/**
	 * @string/jump_text_local_page
	 */
	public static final int jump_text_local_page =
			2131821598;
	/**
	 * @string/jump_text_local_percent
	 */
	public static final int jump_text_local_percent =
			2131821599;
	/**
	 * @string/key_id
	 */
	public static final int key_id =
			2131821605;
	/**
	 * @string/level_below_1_3_cant_add_img
	 */
	public static final int level_below_1_3_cant_add_img =
			2131821620;
	/**
	 * @string/limit_free_book_appointment_order_tip
	 */
	public static final int limit_free_book_appointment_order_tip =
			2131821621;
	/**
	 * @string/limit_time_discount_buy_get_check_limit_tip
	 */
	public static final int limit_time_discount_buy_get_check_limit_tip =
			2131821622;
	/**
	 * @string/limit_time_discount_buy_has_none_book
	 */
	public static final int limit_time_discount_buy_has_none_book =
			2131821623;
	/**
	 * @string/limit_time_discount_buy_reminder_cancel
	 */
	public static final int limit_time_discount_buy_reminder_cancel =
			2131821624;
	/**
	 * @string/limit_time_discount_buy_reminder_set_successful
	 */
	public static final int limit_time_discount_buy_reminder_set_successful =
			2131821625;
	/**
	 * @string/limit_time_discount_buy_reminder_title
	 */
	public static final int limit_time_discount_buy_reminder_title =
			2131821626;
	/**
	 * @string/limit_time_discount_buy_title
	 */
	public static final int limit_time_discount_buy_title =
			2131821627;
	/**
	 * @string/literature_brand
	 */
	public static final int literature_brand =
			2131821630;
	/**
	 * @string/local_import_book_scan_book
	 */
	public static final int local_import_book_scan_book =
			2131821738;
	/**
	 * @string/login_net_exception
	 */
	public static final int login_net_exception =
			2131821748;
	/**
	 * @string/login_profile
	 */
	public static final int login_profile =
			2131821750;
	/**
	 * @string/login_qq_error
	 */
	public static final int login_qq_error =
			2131821751;
	/**
	 * @string/login_qq_text
	 */
	public static final int login_qq_text =
			2131821752;
	/**
	 * @string/login_wechat_text
	 */
	public static final int login_wechat_text =
			2131821756;
	/**
	 * @string/manager_catgory_one_remove
	 */
	public static final int manager_catgory_one_remove =
			2131821935;
	/**
	 * @string/manager_catgory_one_rename
	 */
	public static final int manager_catgory_one_rename =
			2131821936;
	/**
	 * @string/max_coin_toast_text
	 */
	public static final int max_coin_toast_text =
			2131821941;
	/**
	 * @string/monday
	 */
	public static final int monday =
			2131822141;
	/**
	 * @string/month
	 */
	public static final int month =
			2131822142;
	/**
	 * @string/monthly_vip_month_glory
	 */
	public static final int monthly_vip_month_glory =
			2131822143;
	/**
	 * @string/monthly_vip_share_nickname_inqqreader
	 */
	public static final int monthly_vip_share_nickname_inqqreader =
			2131822148;
	/**
	 * @string/monthly_vip_year_glory
	 */
	public static final int monthly_vip_year_glory =
			2131822151;
	/**
	 * @string/more
	 */
	public static final int more =
			2131822152;
	/**
	 * @string/more_rank
	 */
	public static final int more_rank =
			2131822157;
	/**
	 * @string/my_read_gene
	 */
	public static final int my_read_gene =
			2131822452;
	/**
	 * @string/need_permission
	 */
	public static final int need_permission =
			2131822457;
	/**
	 * @string/net_err_busy
	 */
	public static final int net_err_busy =
			2131822458;
	/**
	 * @string/net_error_toast
	 */
	public static final int net_error_toast =
			2131822459;
	/**
	 * @string/net_not_available
	 */
	public static final int net_not_available =
			2131822460;
	/**
	 * @string/net_switch_note
	 */
	public static final int net_switch_note =
			2131822461;
	/**
	 * @string/network_unavailable
	 */
	public static final int network_unavailable =
			2131822463;
	/**
	 * @string/news_detail_topcard_fund_plays_count
	 */
	public static final int news_detail_topcard_fund_plays_count =
			2131822468;
	/**
	 * @string/no_comment_text
	 */
	public static final int no_comment_text =
			2131822470;
	/**
	 * @string/no_result_text
	 */
	public static final int no_result_text =
			2131822476;
	/**
	 * @string/no_result_text_1
	 */
	public static final int no_result_text_1 =
			2131822477;
	/**
	 * @string/not_available
	 */
	public static final int not_available =
			2131822480;
	/**
	 * @string/not_support_redpacket
	 */
	public static final int not_support_redpacket =
			2131822482;
	/**
	 * @string/note_activie_authorwords
	 */
	public static final int note_activie_authorwords =
			2131822483;
	/**
	 * @string/note_del_dialog_text
	 */
	public static final int note_del_dialog_text =
			2131822484;
	/**
	 * @string/note_del_dialog_title
	 */
	public static final int note_del_dialog_title =
			2131822485;
	/**
	 * @string/note_no_date_in_authorwords_edit
	 */
	public static final int note_no_date_in_authorwords_edit =
			2131822487;
	/**
	 * @string/note_no_date_in_edit
	 */
	public static final int note_no_date_in_edit =
			2131822488;
	/**
	 * @string/note_text_del
	 */
	public static final int note_text_del =
			2131822489;
	/**
	 * @string/note_text_edit
	 */
	public static final int note_text_edit =
			2131822490;
	/**
	 * @string/note_text_share
	 */
	public static final int note_text_share =
			2131822491;
	/**
	 * @string/obj_tag
	 */
	public static final int obj_tag =
			2131822495;
	/**
	 * @string/obtain_gift_ok
	 */
	public static final int obtain_gift_ok =
			2131822496;
	/**
	 * @string/ok
	 */
	public static final int ok =
			2131822500;
	/**
	 * @string/online_download_error
	 */
	public static final int online_download_error =
			2131822506;
	/**
	 * @string/online_history
	 */
	public static final int online_history =
			2131822507;
	/**
	 * @string/openmonth
	 */
	public static final int openmonth =
			2131822512;
	/**
	 * @string/operate_too_fast
	 */
	public static final int operate_too_fast =
			2131822513;
	/**
	 * @string/passer_great_book
	 */
	public static final int passer_great_book =
			2131822520;
	/**
	 * @string/passer_obtain_treasure
	 */
	public static final int passer_obtain_treasure =
			2131822521;
	/**
	 * @string/paypage_buying
	 */
	public static final int paypage_buying =
			2131822527;
	/**
	 * @string/paypage_charge
	 */
	public static final int paypage_charge =
			2131822528;
	/**
	 * @string/paypage_comment
	 */
	public static final int paypage_comment =
			2131822530;
	/**
	 * @string/paypage_getchapter
	 */
	public static final int paypage_getchapter =
			2131822531;
	/**
	 * @string/paypage_loading
	 */
	public static final int paypage_loading =
			2131822532;
	/**
	 * @string/paypage_needlogin
	 */
	public static final int paypage_needlogin =
			2131822533;
	/**
	 * @string/paypage_ordernew
	 */
	public static final int paypage_ordernew =
			2131822534;
	/**
	 * @string/paypage_pay_all
	 */
	public static final int paypage_pay_all =
			2131822535;
	/**
	 * @string/paypage_pay_all_ok
	 */
	public static final int paypage_pay_all_ok =
			2131822536;
	/**
	 * @string/paypage_pay_all_subscription
	 */
	public static final int paypage_pay_all_subscription =
			2131822537;
	/**
	 * @string/paypage_pay_chapter
	 */
	public static final int paypage_pay_chapter =
			2131822538;
	/**
	 * @string/paypage_purchase
	 */
	public static final int paypage_purchase =
			2131822539;
	/**
	 * @string/paypage_recommend
	 */
	public static final int paypage_recommend =
			2131822540;
	/**
	 * @string/paypage_reget
	 */
	public static final int paypage_reget =
			2131822541;
	/**
	 * @string/paypage_tip_needpurchase
	 */
	public static final int paypage_tip_needpurchase =
			2131822546;
	/**
	 * @string/paypage_tip_needpurchase_subscription
	 */
	public static final int paypage_tip_needpurchase_subscription =
			2131822547;
	/**
	 * @string/paypage_tip_needpurchase_whole_book
	 */
	public static final int paypage_tip_needpurchase_whole_book =
			2131822548;
	/**
	 * @string/paypage_tip_ordered
	 */
	public static final int paypage_tip_ordered =
			2131822549;
	/**
	 * @string/paypage_title_endpage
	 */
	public static final int paypage_title_endpage =
			2131822550;
	/**
	 * @string/paypage_title_wait
	 */
	public static final int paypage_title_wait =
			2131822551;
	/**
	 * @string/permission_take_photo
	 */
	public static final int permission_take_photo =
			2131822555;
	/**
	 * @string/permission_write_sdcard
	 */
	public static final int permission_write_sdcard =
			2131822556;
	/**
	 * @string/pic_uri_error
	 */
	public static final int pic_uri_error =
			2131822566;
	/**
	 * @string/pk_footer_hint_errordata
	 */
	public static final int pk_footer_hint_errordata =
			2131822622;
	/**
	 * @string/pk_support_blue
	 */
	public static final int pk_support_blue =
			2131822623;
	/**
	 * @string/pk_support_red
	 */
	public static final int pk_support_red =
			2131822624;
	/**
	 * @string/pk_supported
	 */
	public static final int pk_supported =
			2131822625;
	/**
	 * @string/pk_supported_blue
	 */
	public static final int pk_supported_blue =
			2131822626;
	/**
	 * @string/pk_supported_red
	 */
	public static final int pk_supported_red =
			2131822627;
	/**
	 * @string/please_apply_permission
	 */
	public static final int please_apply_permission =
			2131822629;
	/**
	 * @string/please_recollect
	 */
	public static final int please_recollect =
			2131822631;
	/**
	 * @string/posttopic_submit_warning_frequency_error
	 */
	public static final int posttopic_submit_warning_frequency_error =
			2131822634;
	/**
	 * @string/posttopic_submit_warning_pure_emotion
	 */
	public static final int posttopic_submit_warning_pure_emotion =
			2131822635;
	/**
	 * @string/posttopic_submit_warning_too_short
	 */
	public static final int posttopic_submit_warning_too_short =
			2131822636;
	/**
	 * @string/preview_complete
	 */
	public static final int preview_complete =
			2131822637;
	/**
	 * @string/product_name
	 */
	public static final int product_name =
			2131822642;
	/**
	 * @string/profile_history
	 */
	public static final int profile_history =
			2131822648;
	/**
	 * @string/progress_lottiejson_path
	 */
	public static final int progress_lottiejson_path =
			2131822655;
	/**
	 * @string/progress_plugin_cancel_message
	 */
	public static final int progress_plugin_cancel_message =
			2131822656;
	/**
	 * @string/progress_plugin_get_message
	 */
	public static final int progress_plugin_get_message =
			2131822657;
	/**
	 * @string/public_collect_fail
	 */
	public static final int public_collect_fail =
			2131822675;
	/**
	 * @string/public_collect_success_tips
	 */
	public static final int public_collect_success_tips =
			2131822676;
	/**
	 * @string/pulldownview_failed
	 */
	public static final int pulldownview_failed =
			2131822772;
	/**
	 * @string/qq
	 */
	public static final int qq =
			2131822782;
	/**
	 * @string/qq_reader_labour_contract
	 */
	public static final int qq_reader_labour_contract =
			2131822783;
	/**
	 * @string/qqgroup1
	 */
	public static final int qqgroup1 =
			2131822784;
	/**
	 * @string/qqgroup2
	 */
	public static final int qqgroup2 =
			2131822785;
	/**
	 * @string/qqreader_wx_name
	 */
	public static final int qqreader_wx_name =
			2131822786;
	/**
	 * @string/querydialogcontent1
	 */
	public static final int querydialogcontent1 =
			2131822791;
	/**
	 * @string/qzone
	 */
	public static final int qzone =
			2131822796;
	/**
	 * @string/rank_deco_bg_open_vip_month
	 */
	public static final int rank_deco_bg_open_vip_month =
			2131822798;
	/**
	 * @string/rank_deco_bg_open_vip_year
	 */
	public static final int rank_deco_bg_open_vip_year =
			2131822799;
	/**
	 * @string/rank_deco_tab_name_front
	 */
	public static final int rank_deco_tab_name_front =
			2131822800;
	/**
	 * @string/rank_deco_tab_name_read_bg
	 */
	public static final int rank_deco_tab_name_read_bg =
			2131822801;
	/**
	 * @string/rank_deco_tab_name_skin
	 */
	public static final int rank_deco_tab_name_skin =
			2131822802;
	/**
	 * @string/rank_deco_tab_name_user_center_bg
	 */
	public static final int rank_deco_tab_name_user_center_bg =
			2131822803;
	/**
	 * @string/rank_deco_title
	 */
	public static final int rank_deco_title =
			2131822804;
	/**
	 * @string/rank_gift_confirm_back_to_default
	 */
	public static final int rank_gift_confirm_back_to_default =
			2131822805;
	/**
	 * @string/rank_gift_confirm_ready_to_use
	 */
	public static final int rank_gift_confirm_ready_to_use =
			2131822806;
	/**
	 * @string/rank_gift_confirm_using
	 */
	public static final int rank_gift_confirm_using =
			2131822807;
	/**
	 * @string/rank_gift_user_center_bg_name_default
	 */
	public static final int rank_gift_user_center_bg_name_default =
			2131822808;
	/**
	 * @string/rank_list
	 */
	public static final int rank_list =
			2131822809;
	/**
	 * @string/rank_readpage_bg_deco_no_more_tip
	 */
	public static final int rank_readpage_bg_deco_no_more_tip =
			2131822810;
	/**
	 * @string/rank_usercenter_bg_deco_no_more_tip
	 */
	public static final int rank_usercenter_bg_deco_no_more_tip =
			2131822811;
	/**
	 * @string/read_private_opened
	 */
	public static final int read_private_opened =
			2131822816;
	/**
	 * @string/read_public_opened
	 */
	public static final int read_public_opened =
			2131822817;
	/**
	 * @string/readerpage_download_complete_msg
	 */
	public static final int readerpage_download_complete_msg =
			2131822820;
	/**
	 * @string/readerpage_download_complete_positive
	 */
	public static final int readerpage_download_complete_positive =
			2131822821;
	/**
	 * @string/readerpage_download_complete_title
	 */
	public static final int readerpage_download_complete_title =
			2131822822;
	/**
	 * @string/readerpage_ok
	 */
	public static final int readerpage_ok =
			2131822823;
	/**
	 * @string/readonlie_getinfo_error
	 */
	public static final int readonlie_getinfo_error =
			2131822824;
	/**
	 * @string/readpage_topbar_bookmark
	 */
	public static final int readpage_topbar_bookmark =
			2131822826;
	/**
	 * @string/readpage_topbar_bookmark_cancel
	 */
	public static final int readpage_topbar_bookmark_cancel =
			2131822827;
	/**
	 * @string/readpage_topbar_detail
	 */
	public static final int readpage_topbar_detail =
			2131822828;
	/**
	 * @string/readpage_topbar_fans
	 */
	public static final int readpage_topbar_fans =
			2131822829;
	/**
	 * @string/readpage_topbar_idea
	 */
	public static final int readpage_topbar_idea =
			2131822830;
	/**
	 * @string/readpage_topbar_idea_not_support
	 */
	public static final int readpage_topbar_idea_not_support =
			2131822831;
	/**
	 * @string/readpage_topbar_read_private
	 */
	public static final int readpage_topbar_read_private =
			2131822832;
	/**
	 * @string/readpage_topbar_report
	 */
	public static final int readpage_topbar_report =
			2131822833;
	/**
	 * @string/readpage_topbar_search
	 */
	public static final int readpage_topbar_search =
			2131822834;
	/**
	 * @string/readpage_topbar_share
	 */
	public static final int readpage_topbar_share =
			2131822835;
	/**
	 * @string/ready_agree
	 */
	public static final int ready_agree =
			2131822836;
	/**
	 * @string/redownlaod_msg
	 */
	public static final int redownlaod_msg =
			2131822843;
	/**
	 * @string/redownlaod_title
	 */
	public static final int redownlaod_title =
			2131822844;
	/**
	 * @string/release_update
	 */
	public static final int release_update =
			2131822858;
	/**
	 * @string/reply
	 */
	public static final int reply =
			2131822866;
	/**
	 * @string/reply_send
	 */
	public static final int reply_send =
			2131822867;
	/**
	 * @string/resign_not_enough_balance
	 */
	public static final int resign_not_enough_balance =
			2131822875;
	/**
	 * @string/revard_dlg_ad_btn
	 */
	public static final int revard_dlg_ad_btn =
			2131822876;
	/**
	 * @string/revard_dlg_title
	 */
	public static final int revard_dlg_title =
			2131822877;
	/**
	 * @string/rights_info
	 */
	public static final int rights_info =
			2131822885;
	/**
	 * @string/rookie_area
	 */
	public static final int rookie_area =
			2131822886;
	/**
	 * @string/rookie_gift_page_content_title
	 */
	public static final int rookie_gift_page_content_title =
			2131822887;
	/**
	 * @string/rookie_gift_page_title
	 */
	public static final int rookie_gift_page_title =
			2131822888;
	/**
	 * @string/rookie_login_item
	 */
	public static final int rookie_login_item =
			2131822889;
	/**
	 * @string/saturday
	 */
	public static final int saturday =
			2131822892;
	/**
	 * @string/save
	 */
	public static final int save =
			2131822893;
	/**
	 * @string/search_alert_success
	 */
	public static final int search_alert_success =
			2131822901;
	/**
	 * @string/search_by_this_keyword
	 */
	public static final int search_by_this_keyword =
			2131822902;
	/**
	 * @string/search_clear_history
	 */
	public static final int search_clear_history =
			2131822904;
	/**
	 * @string/search_hint_folder_text
	 */
	public static final int search_hint_folder_text =
			2131822908;
	/**
	 * @string/search_max_can_selected
	 */
	public static final int search_max_can_selected =
			2131822909;
	/**
	 * @string/search_results
	 */
	public static final int search_results =
			2131822911;
	/**
	 * @string/secondpage_card_pkreply_hint
	 */
	public static final int secondpage_card_pkreply_hint =
			2131822914;
	/**
	 * @string/secondpage_card_pkreply_maxhint
	 */
	public static final int secondpage_card_pkreply_maxhint =
			2131822915;
	/**
	 * @string/secondpage_card_pkreply_subtitle
	 */
	public static final int secondpage_card_pkreply_subtitle =
			2131822916;
	/**
	 * @string/secondpage_card_pkreply_title
	 */
	public static final int secondpage_card_pkreply_title =
			2131822917;
	/**
	 * @string/secondpage_card_pkreview_nums
	 */
	public static final int secondpage_card_pkreview_nums =
			2131822918;
	/**
	 * @string/secondpage_discountbooks_title
	 */
	public static final int secondpage_discountbooks_title =
			2131822919;
	/**
	 * @string/secondpage_good_zone_girl_title
	 */
	public static final int secondpage_good_zone_girl_title =
			2131822920;
	/**
	 * @string/secondpage_pkreviewboy_title
	 */
	public static final int secondpage_pkreviewboy_title =
			2131822921;
	/**
	 * @string/secondpage_pkreviewgirl_title
	 */
	public static final int secondpage_pkreviewgirl_title =
			2131822922;
	/**
	 * @string/secondpage_qualitybooks_title
	 */
	public static final int secondpage_qualitybooks_title =
			2131822923;
	/**
	 * @string/secondpage_specialcolumn_title
	 */
	public static final int secondpage_specialcolumn_title =
			2131822924;
	/**
	 * @string/selected_comments
	 */
	public static final int selected_comments =
			2131822926;
	/**
	 * @string/send_check_result
	 */
	public static final int send_check_result =
			2131822931;
	/**
	 * @string/serch_result
	 */
	public static final int serch_result =
			2131822938;
	/**
	 * @string/shangwu
	 */
	public static final int shangwu =
			2131822946;
	/**
	 * @string/share_remark_chaptername
	 */
	public static final int share_remark_chaptername =
			2131822947;
	/**
	 * @string/sign_deduction_book_author
	 */
	public static final int sign_deduction_book_author =
			2131822953;
	/**
	 * @string/sign_deduction_book_classes
	 */
	public static final int sign_deduction_book_classes =
			2131822954;
	/**
	 * @string/sign_deduction_classes_book
	 */
	public static final int sign_deduction_classes_book =
			2131822955;
	/**
	 * @string/sign_deduction_classes_comic
	 */
	public static final int sign_deduction_classes_comic =
			2131822956;
	/**
	 * @string/sign_deduction_classes_listen
	 */
	public static final int sign_deduction_classes_listen =
			2131822957;
	/**
	 * @string/sign_deduction_comic_allzone
	 */
	public static final int sign_deduction_comic_allzone =
			2131822958;
	/**
	 * @string/sign_deduction_comic_classes
	 */
	public static final int sign_deduction_comic_classes =
			2131822959;
	/**
	 * @string/sign_deduction_default_intro
	 */
	public static final int sign_deduction_default_intro =
			2131822960;
	/**
	 * @string/sign_deduction_listen_allzone
	 */
	public static final int sign_deduction_listen_allzone =
			2131822961;
	/**
	 * @string/sign_lucky_draw_commit_info
	 */
	public static final int sign_lucky_draw_commit_info =
			2131822964;
	/**
	 * @string/sign_ok
	 */
	public static final int sign_ok =
			2131822973;
	/**
	 * @string/sina_weibo
	 */
	public static final int sina_weibo =
			2131822977;
	/**
	 * @string/singlecard_addshelf_already
	 */
	public static final int singlecard_addshelf_already =
			2131822978;
	/**
	 * @string/singlecard_addshelf_finish
	 */
	public static final int singlecard_addshelf_finish =
			2131822979;
	/**
	 * @string/skin_delete_dialog_note
	 */
	public static final int skin_delete_dialog_note =
			2131822980;
	/**
	 * @string/skin_execute_text_download
	 */
	public static final int skin_execute_text_download =
			2131822981;
	/**
	 * @string/skin_execute_text_switch
	 */
	public static final int skin_execute_text_switch =
			2131822982;
	/**
	 * @string/skin_execute_text_update
	 */
	public static final int skin_execute_text_update =
			2131822983;
	/**
	 * @string/skin_execute_text_used
	 */
	public static final int skin_execute_text_used =
			2131822984;
	/**
	 * @string/skin_update_not_available_tip
	 */
	public static final int skin_update_not_available_tip =
			2131822985;
	/**
	 * @string/special_offer_boy
	 */
	public static final int special_offer_boy =
			2131822994;
	/**
	 * @string/special_offer_girl
	 */
	public static final int special_offer_girl =
			2131822995;
	/**
	 * @string/special_offer_publish
	 */
	public static final int special_offer_publish =
			2131822996;
	/**
	 * @string/sunday
	 */
	public static final int sunday =
			2131823029;
	/**
	 * @string/tag_enable
	 */
	public static final int tag_enable =
			2131823051;
	/**
	 * @string/text_menu_cloud
	 */
	public static final int text_menu_cloud =
			2131823059;
	/**
	 * @string/text_menu_local_disk
	 */
	public static final int text_menu_local_disk =
			2131823060;
	/**
	 * @string/text_menu_manage
	 */
	public static final int text_menu_manage =
			2131823061;
	/**
	 * @string/text_menu_net_disk
	 */
	public static final int text_menu_net_disk =
			2131823062;
	/**
	 * @string/text_menu_updatet
	 */
	public static final int text_menu_updatet =
			2131823063;
	/**
	 * @string/thirdpage_topics_title
	 */
	public static final int thirdpage_topics_title =
			2131823067;
	/**
	 * @string/thirdparty_copyright_info_default
	 */
	public static final int thirdparty_copyright_info_default =
			2131823068;
	/**
	 * @string/thirdparty_copyright_info_empty
	 */
	public static final int thirdparty_copyright_info_empty =
			2131823069;
	/**
	 * @string/this_week_read_can_exchange
	 */
	public static final int this_week_read_can_exchange =
			2131823070;
	/**
	 * @string/this_week_read_during
	 */
	public static final int this_week_read_during =
			2131823071;
	/**
	 * @string/thumb_title
	 */
	public static final int thumb_title =
			2131823072;
	/**
	 * @string/thursday
	 */
	public static final int thursday =
			2131823073;
	/**
	 * @string/title_check_net
	 */
	public static final int title_check_net =
			2131823080;
	/**
	 * @string/titler_config_tag
	 */
	public static final int titler_config_tag =
			2131823085;
	/**
	 * @string/toast_catgory_duplicate
	 */
	public static final int toast_catgory_duplicate =
			2131823086;
	/**
	 * @string/toast_catgory_error
	 */
	public static final int toast_catgory_error =
			2131823087;
	/**
	 * @string/toast_catgory_null_name
	 */
	public static final int toast_catgory_null_name =
			2131823088;
	/**
	 * @string/today
	 */
	public static final int today =
			2131823089;
	/**
	 * @string/treasure_empty_msg
	 */
	public static final int treasure_empty_msg =
			2131823092;
	/**
	 * @string/treasure_obtained_msg
	 */
	public static final int treasure_obtained_msg =
			2131823093;
	/**
	 * @string/treasure_obtained_msg_uin
	 */
	public static final int treasure_obtained_msg_uin =
			2131823094;
	/**
	 * @string/treasure_obtained_title
	 */
	public static final int treasure_obtained_title =
			2131823095;
	/**
	 * @string/tts_buy_msg
	 */
	public static final int tts_buy_msg =
			2131823096;
	/**
	 * @string/tts_jump_to_txt
	 */
	public static final int tts_jump_to_txt =
			2131823097;
	/**
	 * @string/tts_keep_online_voice
	 */
	public static final int tts_keep_online_voice =
			2131823098;
	/**
	 * @string/tts_local_voice_no_network
	 */
	public static final int tts_local_voice_no_network =
			2131823099;
	/**
	 * @string/tts_play_offline
	 */
	public static final int tts_play_offline =
			2131823100;
	/**
	 * @string/tts_start_cur_page
	 */
	public static final int tts_start_cur_page =
			2131823101;
	/**
	 * @string/tts_voice_no_wifi
	 */
	public static final int tts_voice_no_wifi =
			2131823102;
	/**
	 * @string/tuesday
	 */
	public static final int tuesday =
			2131823104;
	/**
	 * @string/txt_catgory_one_remove_1
	 */
	public static final int txt_catgory_one_remove_1 =
			2131823105;
	/**
	 * @string/txt_catgory_one_remove_2
	 */
	public static final int txt_catgory_one_remove_2 =
			2131823106;
	/**
	 * @string/txt_catgory_tile_add
	 */
	public static final int txt_catgory_tile_add =
			2131823107;
	/**
	 * @string/txt_catgory_tile_rename
	 */
	public static final int txt_catgory_tile_rename =
			2131823108;
	/**
	 * @string/up_one_level
	 */
	public static final int up_one_level =
			2131823119;
	/**
	 * @string/upload_header_error
	 */
	public static final int upload_header_error =
			2131823121;
	/**
	 * @string/upload_icon_success
	 */
	public static final int upload_icon_success =
			2131823122;
	/**
	 * @string/upload_success
	 */
	public static final int upload_success =
			2131823123;
	/**
	 * @string/url_invalid
	 */
	public static final int url_invalid =
			2131823147;
	/**
	 * @string/use_icon_check_state_all
	 */
	public static final int use_icon_check_state_all =
			2131823149;
	/**
	 * @string/user_center_none_signature
	 */
	public static final int user_center_none_signature =
			2131823155;
	/**
	 * @string/user_icon_uploading
	 */
	public static final int user_icon_uploading =
			2131823158;
	/**
	 * @string/user_info_edit_activity_title
	 */
	public static final int user_info_edit_activity_title =
			2131823159;
	/**
	 * @string/user_info_error
	 */
	public static final int user_info_error =
			2131823160;
	/**
	 * @string/user_interactive_privacy_tip
	 */
	public static final int user_interactive_privacy_tip =
			2131823161;
	/**
	 * @string/user_interactive_privacy_update_server_error
	 */
	public static final int user_interactive_privacy_update_server_error =
			2131823162;
	/**
	 * @string/user_interactive_privacy_update_succ_tip
	 */
	public static final int user_interactive_privacy_update_succ_tip =
			2131823163;
	/**
	 * @string/user_none_signature
	 */
	public static final int user_none_signature =
			2131823164;
	/**
	 * @string/usercenter_bg_set_default_success_tip
	 */
	public static final int usercenter_bg_set_default_success_tip =
			2131823167;
	/**
	 * @string/usercenter_bg_set_success_tip
	 */
	public static final int usercenter_bg_set_success_tip =
			2131823168;
	/**
	 * @string/view_holder_key
	 */
	public static final int view_holder_key =
			2131823177;
	/**
	 * @string/vote_ticket
	 */
	public static final int vote_ticket =
			2131823182;
	/**
	 * @string/vote_toast_forbidden
	 */
	public static final int vote_toast_forbidden =
			2131823183;
	/**
	 * @string/vote_tv_no_ticket
	 */
	public static final int vote_tv_no_ticket =
			2131823184;
	/**
	 * @string/vote_tv_votes_count
	 */
	public static final int vote_tv_votes_count =
			2131823185;
	/**
	 * @string/voucher_detail_limit
	 */
	public static final int voucher_detail_limit =
			2131823186;
	/**
	 * @string/voucher_dialog_current_available_count
	 */
	public static final int voucher_dialog_current_available_count =
			2131823187;
	/**
	 * @string/voucher_dialog_detail_title
	 */
	public static final int voucher_dialog_detail_title =
			2131823188;
	/**
	 * @string/voucher_dialog_other_available_count
	 */
	public static final int voucher_dialog_other_available_count =
			2131823189;
	/**
	 * @string/voucher_dialog_other_available_none
	 */
	public static final int voucher_dialog_other_available_none =
			2131823190;
	/**
	 * @string/voucher_discount_next_level
	 */
	public static final int voucher_discount_next_level =
			2131823191;
	/**
	 * @string/voucher_discount_upper_level
	 */
	public static final int voucher_discount_upper_level =
			2131823192;
	/**
	 * @string/voucher_use_time_limit
	 */
	public static final int voucher_use_time_limit =
			2131823193;
	/**
	 * @string/web_title_loading
	 */
	public static final int web_title_loading =
			2131823195;
	/**
	 * @string/webpage_bookinfo_download_free
	 */
	public static final int webpage_bookinfo_download_free =
			2131823196;
	/**
	 * @string/webpage_bookinfo_download_ok
	 */
	public static final int webpage_bookinfo_download_ok =
			2131823197;
	/**
	 * @string/webpage_bookinfo_read
	 */
	public static final int webpage_bookinfo_read =
			2131823198;
	/**
	 * @string/webpage_bookinfo_readonline_free
	 */
	public static final int webpage_bookinfo_readonline_free =
			2131823199;
	/**
	 * @string/webpage_bookinfo_readonline_pay
	 */
	public static final int webpage_bookinfo_readonline_pay =
			2131823200;
	/**
	 * @string/webpage_bookinfo_subscription_free
	 */
	public static final int webpage_bookinfo_subscription_free =
			2131823201;
	/**
	 * @string/webpage_bookinfo_subscription_ok
	 */
	public static final int webpage_bookinfo_subscription_ok =
			2131823202;
	/**
	 * @string/wednesday
	 */
	public static final int wednesday =
			2131823203;
	/**
	 * @string/word_count_on_max
	 */
	public static final int word_count_on_max =
			2131823211;
	/**
	 * @string/world_news
	 */
	public static final int world_news =
			2131823213;
	/**
	 * @string/wxcircle
	 */
	public static final int wxcircle =
			2131823220;
	/**
	 * @string/wxfriend
	 */
	public static final int wxfriend =
			2131823221;
	/**
	 * @string/xlistview_footer_hint_errordata
	 */
	public static final int xlistview_footer_hint_errordata =
			2131823231;
	/**
	 * @string/xlistview_footer_hint_nonedata
	 */
	public static final int xlistview_footer_hint_nonedata =
			2131823232;
	/**
	 * @string/xlistview_footer_hint_unavailable
	 */
	public static final int xlistview_footer_hint_unavailable =
			2131823233;
	/**
	 * @string/xlistview_header_hint_loading
	 */
	public static final int xlistview_header_hint_loading =
			2131823234;
	/**
	 * @string/xlistview_header_hint_normal
	 */
	public static final int xlistview_header_hint_normal =
			2131823235;
	/**
	 * @string/xlistview_header_hint_ready
	 */
	public static final int xlistview_header_hint_ready =
			2131823236;
	/**
	 * @string/yesterday
	 */
	public static final int yesterday =
			2131823242;


	/**
	 * Private and empty, and it is the only constructor, so no code outside this class can create
	 * an instance. Nothing would be gained by one, since every member is static and every field is
	 * final.
	 */
	private R$string() { }

}

/*
 * Maps names of dimension resources to the int IDs used to look them up through Android's resource
 * system. Each member is a public static final int whose value identifies a dimension resource.
 * The value is an ID, not a size: the actual measurement comes from passing the ID to Android's
 * Resources, for example getDimensionPixelSize. Fields appear in character-code order of their
 * names, and their values rise strictly from the first field to the last, so no two fields share
 * an ID. The class holds no state and is never instantiated; the only way to use it is through its
 * constants.
 */
package com.qq.reader;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated. The
 * nested-looking name with a dollar sign is a legal Java identifier and is referenced as written.
 * Because every field is a static final int set from a literal, each is a Java constant variable.
 * Other classes copy the number into their own bytecode when they compile, so changing a value
 * here without recompiling every class that reads it leaves those classes holding the old number.
 */
public final class R$dimen {
  /**
   * The lowest ID in the class, 2131165184, comes first because names are ordered by character
   * code, and uppercase letters come before lowercase ones. For example, "Book_Title_TextSize"
   * precedes "abc_action_bar_content_inset_material" since 'B' is 66 and 'a' is 97. Within this
   * pair, "TextSize" precedes "marginTop" for the same reason, so the IDs are 2131165184 and then
   * 2131165185.
   */
  public static final int Book_Title_TextSize = 2131165184;
  
  public static final int Book_Title_marginTop = 2131165185;
  
  /**
   * The abc_ entries begin here and run in steps of one, from 2131165186 up to 2131165263 at
   * abc_text_size_title_material_toolbar. Because the steps are regular here, a nearby ID can look
   * derivable from its neighbour. Always reference the named field instead, because further down
   * the class the values skip, for example from 2131165288 to 2131165315.
   */
  public static final int abc_action_bar_content_inset_material = 2131165186;
  
  public static final int abc_action_bar_content_inset_with_nav = 2131165187;
  
  public static final int abc_action_bar_default_height_material = 2131165188;
  
  public static final int abc_action_bar_default_padding_end_material = 2131165189;
  
  public static final int abc_action_bar_default_padding_start_material = 2131165190;
  
  public static final int abc_action_bar_elevation_material = 2131165191;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165192;
  
  public static final int abc_action_bar_overflow_padding_end_material = 2131165193;
  
  public static final int abc_action_bar_overflow_padding_start_material = 2131165194;
  
  public static final int abc_action_bar_stacked_max_height = 2131165195;
  
  public static final int abc_action_bar_stacked_tab_max_width = 2131165196;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165197;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165198;
  
  public static final int abc_action_button_min_height_material = 2131165199;
  
  public static final int abc_action_button_min_width_material = 2131165200;
  
  public static final int abc_action_button_min_width_overflow_material = 2131165201;
  
  public static final int abc_alert_dialog_button_bar_height = 2131165202;
  
  public static final int abc_alert_dialog_button_dimen = 2131165203;
  
  public static final int abc_button_inset_horizontal_material = 2131165204;
  
  public static final int abc_button_inset_vertical_material = 2131165205;
  
  public static final int abc_button_padding_horizontal_material = 2131165206;
  
  public static final int abc_button_padding_vertical_material = 2131165207;
  
  /**
   * This field's value is an ID like every other, even though the name suggests a width threshold.
   * Code that compares a screen width against it must first turn the ID into a size through
   * Resources. Comparing the raw 2131165208 against a pixel count would treat every realistic
   * screen as narrower than the limit.
   */
  public static final int abc_cascading_menus_min_smallest_width = 2131165208;
  
  public static final int abc_config_prefDialogWidth = 2131165209;
  
  public static final int abc_control_corner_material = 2131165210;
  
  public static final int abc_control_inset_material = 2131165211;
  
  public static final int abc_control_padding_material = 2131165212;
  
  public static final int abc_dialog_corner_radius_material = 2131165213;
  
  public static final int abc_dialog_fixed_height_major = 2131165214;
  
  public static final int abc_dialog_fixed_height_minor = 2131165215;
  
  public static final int abc_dialog_fixed_width_major = 2131165216;
  
  public static final int abc_dialog_fixed_width_minor = 2131165217;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165218;
  
  public static final int abc_dialog_list_padding_top_no_title = 2131165219;
  
  public static final int abc_dialog_min_width_major = 2131165220;
  
  public static final int abc_dialog_min_width_minor = 2131165221;
  
  public static final int abc_dialog_padding_material = 2131165222;
  
  public static final int abc_dialog_padding_top_material = 2131165223;
  
  public static final int abc_dialog_title_divider_material = 2131165224;
  
  /**
   * abc_disabled_alpha_material_dark (2131165225) and disabled_alpha_material_dark (2131165607)
   * are separate fields with different IDs, despite sharing most of their name. Swapping one for
   * the other still compiles and resolves, but it reads a different resource. Whatever kind of
   * value the resource stores, the field itself is only the int ID.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165225;
  
  public static final int abc_disabled_alpha_material_light = 2131165226;
  
  public static final int abc_dropdownitem_icon_width = 2131165227;
  
  public static final int abc_dropdownitem_text_padding_left = 2131165228;
  
  public static final int abc_dropdownitem_text_padding_right = 2131165229;
  
  public static final int abc_edit_text_inset_bottom_material = 2131165230;
  
  public static final int abc_edit_text_inset_horizontal_material = 2131165231;
  
  public static final int abc_edit_text_inset_top_material = 2131165232;
  
  public static final int abc_floating_window_z = 2131165233;
  
  public static final int abc_list_item_height_large_material = 2131165234;
  
  public static final int abc_list_item_height_material = 2131165235;
  
  public static final int abc_list_item_height_small_material = 2131165236;
  
  public static final int abc_list_item_padding_horizontal_material = 2131165237;
  
  public static final int abc_panel_menu_list_width = 2131165238;
  
  public static final int abc_progress_bar_height_material = 2131165239;
  
  public static final int abc_search_view_preferred_height = 2131165240;
  
  public static final int abc_search_view_preferred_width = 2131165241;
  
  public static final int abc_seekbar_track_background_height_material = 2131165242;
  
  public static final int abc_seekbar_track_progress_height_material = 2131165243;
  
  public static final int abc_select_dialog_padding_start_material = 2131165244;
  
  public static final int abc_switch_padding = 2131165245;
  
  /**
   * The abc_text_size_* family is ordered by character code, not by any numeric meaning in the
   * names. For example, body_1 (2131165246) precedes body_2 (2131165247), and display_1 to
   * display_4 take 2131165250 to 2131165253 in name order. A text size read from one of these IDs
   * is in whatever unit the Resources call returns. That call decides whether the result is scaled
   * to pixels.
   */
  public static final int abc_text_size_body_1_material = 2131165246;
  
  public static final int abc_text_size_body_2_material = 2131165247;
  
  public static final int abc_text_size_button_material = 2131165248;
  
  public static final int abc_text_size_caption_material = 2131165249;
  
  public static final int abc_text_size_display_1_material = 2131165250;
  
  public static final int abc_text_size_display_2_material = 2131165251;
  
  public static final int abc_text_size_display_3_material = 2131165252;
  
  public static final int abc_text_size_display_4_material = 2131165253;
  
  public static final int abc_text_size_headline_material = 2131165254;
  
  public static final int abc_text_size_large_material = 2131165255;
  
  public static final int abc_text_size_medium_material = 2131165256;
  
  public static final int abc_text_size_menu_header_material = 2131165257;
  
  public static final int abc_text_size_menu_material = 2131165258;
  
  public static final int abc_text_size_small_material = 2131165259;
  
  public static final int abc_text_size_subhead_material = 2131165260;
  
  public static final int abc_text_size_subtitle_material_toolbar = 2131165261;
  
  public static final int abc_text_size_title_material = 2131165262;
  
  public static final int abc_text_size_title_material_toolbar = 2131165263;
  
  /**
   * Entries whose names lack the abc_ prefix follow from here. They are placed among the others
   * purely by name order, not by grouping, so act_rank_* (2131165264) sorts directly after the
   * last abc_ field because "ac" < "ad" is false but "abc" < "act" holds at the second character
   * ('b' < 'c').
   */
  public static final int act_rank_book_top_first_width = 2131165264;
  
  public static final int act_rank_book_top_second_third_width = 2131165265;
  
  public static final int action_bar_size = 2131165266;
  
  public static final int activate_dialog_height = 2131165267;
  
  public static final int activity_horizontal_margin = 2131165268;
  
  public static final int activity_left_right_margin = 2131165269;
  
  public static final int activity_vertical_margin = 2131165270;
  
  public static final int appcompat_dialog_background_inset = 2131165271;
  
  public static final int audio_playing_floating_window_height = 2131165272;
  
  public static final int audio_playing_floating_window_width = 2131165273;
  
  public static final int author_hot_note_avatar_width = 2131165274;
  
  public static final int author_hot_note_icon_height = 2131165275;
  
  public static final int author_hot_note_icon_margin = 2131165276;
  
  public static final int author_hot_note_icon_width = 2131165277;
  
  public static final int author_news_card_item_cover_padding_left = 2131165278;
  
  public static final int author_news_card_item_cover_padding_right = 2131165279;
  
  public static final int author_page_gallery_item_cover_height = 2131165280;
  
  public static final int author_page_gallery_item_cover_width = 2131165281;
  
  public static final int author_page_gallery_item_scale_cover_height = 2131165282;
  
  public static final int author_page_header_icon_margin_top = 2131165283;
  
  public static final int author_time_line_avatar_width = 2131165284;
  
  public static final int author_time_line_comment_title_top_margin = 2131165285;
  
  public static final int author_time_line_content_margin_left = 2131165286;
  
  /**
   * The batdownload_* pair holds 2131165287 and 2131165288. The next field jumps to 2131165315.
   * This jump is why neither ordering nor position in the file can be turned into an ID by
   * counting: the number of fields between two entries does not equal the difference of their
   * values.
   */
  public static final int batdownload_tip_marginRight = 2131165287;
  
  public static final int batdownload_tip_marginTop = 2131165288;
  
  /**
   * The value 2131165315 follows 2131165288 directly in this class. Any lookup table that indexes
   * an array by (id - 2131165184) would therefore have unused slots. Such a table must be sized
   * from the largest ID, 2131166193, not from the number of fields.
   */
  public static final int bightmodel_tip_height = 2131165315;
  
  public static final int bightmodel_tip_width = 2131165316;
  
  /**
   * The book_cover_* fields come as width and height pairs with separate IDs. Callers that size a
   * cover must resolve both IDs independently; neither value is derivable from the other.
   * book_cover_D96_width at 2131165323 has only a width field in this class, so code that expects
   * a matching D96 height here will not compile.
   */
  public static final int book_cover_B96_height = 2131165317;
  
  public static final int book_cover_B96_width = 2131165318;
  
  public static final int book_cover_C73_height = 2131165319;
  
  public static final int book_cover_C73_width = 2131165320;
  
  public static final int book_cover_D109_height = 2131165321;
  
  public static final int book_cover_D109_width = 2131165322;
  
  public static final int book_cover_D96_width = 2131165323;
  
  public static final int book_cover_E50_height = 2131165324;
  
  public static final int book_cover_E50_width = 2131165325;
  
  public static final int book_cover_F40_height = 2131165326;
  
  public static final int book_cover_F40_width = 2131165327;
  
  public static final int book_cover_G34_height = 2131165328;
  
  public static final int book_cover_G34_width = 2131165329;
  
  public static final int book_cover_H54_height = 2131165330;
  
  public static final int book_cover_H54_width = 2131165331;
  
  /**
   * In names like book_shelf_eng_adv_margin_top and book_shelf_eng_adv_margin_top2, the trailing
   * digit is part of the name only. The two fields are unrelated IDs (2131165339 and 2131165340),
   * not a first and second value of one setting. They happen to be adjacent because "top" sorts
   * before "top2".
   */
  public static final int book_shelf_adv_margin_top = 2131165332;
  
  public static final int book_shelf_check_in_container_margin_top_has_adv = 2131165333;
  
  public static final int book_shelf_eng_adv_close_btn_top = 2131165334;
  
  public static final int book_shelf_eng_adv_height = 2131165335;
  
  public static final int book_shelf_eng_adv_img_max_height = 2131165336;
  
  public static final int book_shelf_eng_adv_img_max_width = 2131165337;
  
  public static final int book_shelf_eng_adv_margin_left = 2131165338;
  
  public static final int book_shelf_eng_adv_margin_top = 2131165339;
  
  public static final int book_shelf_eng_adv_margin_top2 = 2131165340;
  
  public static final int book_shelf_eng_adv_width = 2131165341;
  
  public static final int book_shelf_item_operate_time_margin_top = 2131165342;
  
  public static final int book_shelf_item_padding_top_bottom = 2131165343;
  
  public static final int book_shelf_top_bar_width = 2131165344;
  
  public static final int book_stack_tab_recommend_item_height = 2131165345;
  
  public static final int book_stack_tab_title_left_margin = 2131165346;
  
  public static final int bookclub_detail_card_content_line_space = 2131165347;
  
  public static final int bookclub_flowindicate_radius = 2131165348;
  
  /**
   * Field names are used exactly as spelled, including bookshelf_gift_lottie_heigth. A reference
   * must match the spelling character for character, or it fails to compile. Renaming it here
   * alone would break every class that uses the current name.
   */
  public static final int bookshelf_gift_lottie_heigth = 2131165349;
  
  public static final int bookshelf_gift_lottie_width = 2131165350;
  
  public static final int bookshelf_header_bg_height = 2131165351;
  
  public static final int bookshelf_list_book_item_height = 2131165352;
  
  public static final int bookshelf_list_item_text_big_size = 2131165353;
  
  public static final int bookshelf_list_item_text_normal_size = 2131165354;
  
  public static final int bookshelf_list_item_text_small_size = 2131165355;
  
  /**
   * bookshelf_list_item_text_small_size9 sorts after bookshelf_list_item_text_small_size because a
   * name that is a prefix of another comes first. That gives 2131165355 and then 2131165356. The
   * "9" carries no value into the ID.
   */
  public static final int bookshelf_list_item_text_small_size9 = 2131165356;
  
  public static final int bookshelf_readtime_min_width = 2131165357;
  
  public static final int bookshelf_tabs_height = 2131165358;
  
  public static final int bookstand_item_big_height = 2131165359;
  
  public static final int bookstand_item_big_width = 2131165360;
  
  public static final int bookstand_item_cover_name_big_width = 2131165361;
  
  /**
   * The bookstand_item_* entries mix "samll" and "small" spellings, for example
   * bookstand_item_samll_height (2131165369) beside bookstand_item_small_width (2131165370). These
   * are distinct fields, and each must be referenced with its own spelling.
   */
  public static final int bookstand_item_cover_name_samll_width = 2131165362;
  
  public static final int bookstand_item_download_layout_big_height = 2131165363;
  
  public static final int bookstand_item_download_layout_big_width = 2131165364;
  
  public static final int bookstand_item_download_layout_samll_height = 2131165365;
  
  public static final int bookstand_item_download_layout_samll_width = 2131165366;
  
  public static final int bookstand_item_flag_big_h_w = 2131165367;
  
  public static final int bookstand_item_flag_samll_h_w = 2131165368;
  
  public static final int bookstand_item_samll_height = 2131165369;
  
  public static final int bookstand_item_small_width = 2131165370;
  
  public static final int bookstore_tab_height = 2131165371;
  
  public static final int bookstore_tab_width = 2131165372;
  
  public static final int bookstore_titlerbar_height = 2131165373;
  
  public static final int bookstore_titlerbar_padding_top = 2131165374;
  
  public static final int bottom_bar_height = 2131165375;
  
  public static final int bottom_linear_menu_item_padding_left = 2131165376;
  
  public static final int bottom_linear_menu_item_padding_right = 2131165377;
  
  public static final int brand_expansion_entrance_image_margin_top = 2131165378;
  
  /**
   * Numbers embedded in names such as button_common_left_right_margin16 or
   * button_download_mini_width156 are only text. The fields hold 2131165389 and 2131165393, and
   * any size must come from resolving those IDs. The value jumps here from 2131165378 at
   * brand_expansion_entrance_image_margin_top to 2131165389.
   */
  public static final int button_common_left_right_margin16 = 2131165389;
  
  public static final int button_common_mini_height40 = 2131165390;
  
  public static final int button_dialog_big_mini_height50 = 2131165391;
  
  public static final int button_download_mini_height40 = 2131165392;
  
  public static final int button_download_mini_width156 = 2131165393;
  
  public static final int button_small_mini_height24 = 2131165394;
  
  public static final int button_small_mini_width50 = 2131165395;
  
  public static final int button_small_mini_width60 = 2131165396;
  
  public static final int card_more_btn_textsize = 2131165397;
  
  /**
   * The cardview_* entries hold 2131165398 to 2131165400. Like every field here, each is a
   * compile-time constant, so it can serve as a case label in a switch over resource IDs. Each
   * label in such a switch must be distinct, which the strictly rising values here guarantee.
   */
  public static final int cardview_compat_inset_shadow = 2131165398;
  
  public static final int cardview_default_elevation = 2131165399;
  
  public static final int cardview_default_radius = 2131165400;
  
  public static final int chapter_comment_book_score_card_height = 2131165401;
  
  public static final int chapter_end_author_word_padding_top = 2131165402;
  
  /**
   * classify_container_divideline_margin_left is 2131165404, two above
   * chapter_end_author_word_padding_top at 2131165402. No field in this class holds 2131165403, so
   * reverse mapping from an ID to a name here can come up empty for numbers between listed values.
   */
  public static final int classify_container_divideline_margin_left = 2131165404;
  
  public static final int classify_container_divideline_margin_right = 2131165405;
  
  public static final int classify_container_grid_height = 2131165406;
  
  public static final int classify_container_item_height = 2131165407;
  
  public static final int classify_item_padding = 2131165408;
  
  public static final int classifyselected_leftmargin = 2131165409;
  
  public static final int cloud_book_list_item_padding_left = 2131165410;
  
  public static final int cloud_book_list_item_padding_right = 2131165411;
  
  public static final int coin_charge_dialog_big_text = 2131165412;
  
  public static final int coin_charge_dialog_medium_text = 2131165413;
  
  public static final int column_drag_marginBottom = 2131165414;
  
  public static final int column_drag_marginTop = 2131165415;
  
  public static final int column_drop_grid_padding_bottom = 2131165416;
  
  public static final int column_gridview_min_hpace = 2131165417;
  
  public static final int column_item_height = 2131165418;
  
  public static final int column_item_text_size = 2131165419;
  
  public static final int column_item_text_width = 2131165420;
  
  public static final int column_item_width = 2131165421;
  
  public static final int column_layout_padding_bottom = 2131165422;
  
  public static final int column_manage_margin = 2131165423;
  
  public static final int column_service_linear_bottom = 2131165424;
  
  public static final int column_service_linear_top = 2131165425;
  
  public static final int column_service_verticalSpacing = 2131165426;
  
  public static final int column_title_text_size = 2131165427;
  
  /**
   * The comment_agree_anim_* fields form width and height pairs for three name variants: big,
   * dynamic and the plain one. In character order "big" < "dynamic" < "height", so the plain pair
   * lands last at 2131165432 and 2131165433.
   */
  public static final int comment_agree_anim_big_height = 2131165428;
  
  public static final int comment_agree_anim_big_width = 2131165429;
  
  public static final int comment_agree_anim_dynamic_height = 2131165430;
  
  public static final int comment_agree_anim_dynamic_width = 2131165431;
  
  public static final int comment_agree_anim_height = 2131165432;
  
  public static final int comment_agree_anim_width = 2131165433;
  
  public static final int comment_detail_content_pic_padding = 2131165434;
  
  public static final int comment_layout_padding_top = 2131165435;
  
  public static final int comment_publish_time_margin_top = 2131165436;
  
  public static final int comment_reply_ui_height = 2131165437;
  
  public static final int common_banner_height = 2131165438;
  
  public static final int common_banner_round_radius = 2131165439;
  
  public static final int common_bookcover_height = 2131165440;
  
  public static final int common_bookcover_width = 2131165441;
  
  public static final int common_button_hollow_border_width = 2131165442;
  
  public static final int common_button_round_rect_radius_h24 = 2131165443;
  
  public static final int common_button_round_rect_radius_h30 = 2131165444;
  
  public static final int common_button_round_rect_radius_h40 = 2131165445;
  
  public static final int common_cover_border_width = 2131165446;
  
  public static final int common_cover_round_radius = 2131165447;
  
  public static final int common_cover_round_radius_large = 2131165448;
  
  public static final int common_cover_shadow_height = 2131165449;
  
  public static final int common_cover_shadow_width = 2131165450;
  
  public static final int common_divider_height_thick = 2131165451;
  
  public static final int common_divider_height_thin = 2131165452;
  
  /**
   * The common_dp_* family sorts as strings, not as numbers. common_dp_110 (2131165456) sits
   * between common_dp_11 (2131165455) and common_dp_12 (2131165457) because "11" is a prefix of
   * "110" and "110" < "12" by the digit '1' < '2'. Do not assume a larger number in the name means
   * a larger ID, or a larger size.
   */
  public static final int common_dp_1 = 2131165453;
  
  public static final int common_dp_10 = 2131165454;
  
  public static final int common_dp_11 = 2131165455;
  
  public static final int common_dp_110 = 2131165456;
  
  public static final int common_dp_12 = 2131165457;
  
  public static final int common_dp_13 = 2131165458;
  
  public static final int common_dp_14 = 2131165459;
  
  public static final int common_dp_140 = 2131165460;
  
  public static final int common_dp_142 = 2131165461;
  
  public static final int common_dp_15 = 2131165462;
  
  public static final int common_dp_152 = 2131165463;
  
  public static final int common_dp_16 = 2131165464;
  
  public static final int common_dp_164 = 2131165465;
  
  public static final int common_dp_17 = 2131165466;
  
  public static final int common_dp_170 = 2131165467;
  
  public static final int common_dp_18 = 2131165468;
  
  public static final int common_dp_180 = 2131165469;
  
  public static final int common_dp_19 = 2131165470;
  
  public static final int common_dp_190 = 2131165471;
  
  public static final int common_dp_196 = 2131165472;
  
  /**
   * common_dp_2 (2131165473) comes after common_dp_196 (2131165472). Comparing "196" with "2"
   * stops at the first character, and '1' < '2'. All the common_dp_2x names then follow before
   * common_dp_3.
   */
  public static final int common_dp_2 = 2131165473;
  
  public static final int common_dp_20 = 2131165474;
  
  public static final int common_dp_21 = 2131165475;
  
  public static final int common_dp_22 = 2131165476;
  
  public static final int common_dp_24 = 2131165477;
  
  public static final int common_dp_26 = 2131165478;
  
  public static final int common_dp_27 = 2131165479;
  
  public static final int common_dp_28 = 2131165480;
  
  public static final int common_dp_29 = 2131165481;
  
  public static final int common_dp_290 = 2131165482;
  
  /**
   * common_dp_2_5 (2131165483) comes after common_dp_290 (2131165482). At the third character, '9'
   * (57) is lower than '_' (95), so every common_dp_29* name precedes common_dp_2_5. The
   * underscore is part of the field name, and the name alone says nothing about whether the
   * resource is fractional.
   */
  public static final int common_dp_2_5 = 2131165483;
  
  public static final int common_dp_3 = 2131165484;
  
  public static final int common_dp_30 = 2131165485;
  
  public static final int common_dp_300 = 2131165486;
  
  public static final int common_dp_31 = 2131165487;
  
  public static final int common_dp_32 = 2131165488;
  
  public static final int common_dp_33 = 2131165489;
  
  public static final int common_dp_34 = 2131165490;
  
  public static final int common_dp_340 = 2131165491;
  
  public static final int common_dp_35 = 2131165492;
  
  public static final int common_dp_360 = 2131165493;
  
  public static final int common_dp_38 = 2131165494;
  
  public static final int common_dp_4 = 2131165495;
  
  public static final int common_dp_40 = 2131165496;
  
  public static final int common_dp_42 = 2131165497;
  
  public static final int common_dp_43 = 2131165498;
  
  public static final int common_dp_44 = 2131165499;
  
  public static final int common_dp_46 = 2131165500;
  
  public static final int common_dp_48 = 2131165501;
  
  public static final int common_dp_5 = 2131165502;
  
  public static final int common_dp_50 = 2131165503;
  
  public static final int common_dp_51 = 2131165504;
  
  public static final int common_dp_52 = 2131165505;
  
  public static final int common_dp_54 = 2131165506;
  
  public static final int common_dp_55 = 2131165507;
  
  public static final int common_dp_56 = 2131165508;
  
  public static final int common_dp_6 = 2131165509;
  
  public static final int common_dp_60 = 2131165510;
  
  public static final int common_dp_62 = 2131165511;
  
  public static final int common_dp_64 = 2131165512;
  
  public static final int common_dp_67 = 2131165513;
  
  public static final int common_dp_69 = 2131165514;
  
  public static final int common_dp_7 = 2131165515;
  
  public static final int common_dp_70 = 2131165516;
  
  /**
   * common_dp_7_5 (2131165517) follows common_dp_70 (2131165516) for the same reason: digits sort
   * below the underscore. It precedes common_dp_8 because '7' < '8' at the first differing
   * character.
   */
  public static final int common_dp_7_5 = 2131165517;
  
  public static final int common_dp_8 = 2131165518;
  
  public static final int common_dp_80 = 2131165519;
  
  public static final int common_dp_81 = 2131165520;
  
  public static final int common_dp_82 = 2131165521;
  
  public static final int common_dp_85 = 2131165522;
  
  public static final int common_dp_9 = 2131165523;
  
  public static final int common_dp_90 = 2131165524;
  
  public static final int common_dp_93 = 2131165525;
  
  public static final int common_icon_left_margin = 2131165526;
  
  public static final int common_left_right_margin = 2131165527;
  
  public static final int common_list_item_height = 2131165528;
  
  public static final int common_module_inner_divider_height = 2131165529;
  
  public static final int common_round_tag_bottom_margin = 2131165530;
  
  public static final int common_round_tag_left_margin = 2131165531;
  
  public static final int common_textsize_datainfo = 2131165532;
  
  public static final int common_textsize_primary = 2131165533;
  
  public static final int common_textsize_secondary = 2131165534;
  
  public static final int common_title_back_icon_right_left_padding = 2131165535;
  
  public static final int commontitle_side_width = 2131165536;
  
  /**
   * The compat_* entries run from 2131165537 to 2131165543. The next field,
   * count_down_number_bg_height, is 2131165548. Code that walks IDs by adding one from
   * compat_notification_large_icon_max_width would land on a number that no field here names.
   */
  public static final int compat_button_inset_horizontal_material = 2131165537;
  
  public static final int compat_button_inset_vertical_material = 2131165538;
  
  public static final int compat_button_padding_horizontal_material = 2131165539;
  
  public static final int compat_button_padding_vertical_material = 2131165540;
  
  public static final int compat_control_corner_material = 2131165541;
  
  public static final int compat_notification_large_icon_max_height = 2131165542;
  
  public static final int compat_notification_large_icon_max_width = 2131165543;
  
  public static final int count_down_number_bg_height = 2131165548;
  
  public static final int count_down_number_bg_width = 2131165549;
  
  /**
   * The names def_height and default_dimension give no meaning to their values; both are plain
   * resource IDs (2131165550 and 2131165551). Treat them like any other entry: resolve them
   * through Resources before using them as sizes.
   */
  public static final int def_height = 2131165550;
  
  public static final int default_dimension = 2131165551;
  
  /**
   * The design_* entries hold consecutive IDs from 2131165552 to 2131165597. Names ending in
   * text_size, elevation and max_width all share one int type here. The compiler cannot stop a
   * text-size ID from being passed where a width ID is expected, so each call site must pick the
   * field deliberately.
   */
  public static final int design_appbar_elevation = 2131165552;
  
  public static final int design_bottom_navigation_active_item_max_width = 2131165553;
  
  public static final int design_bottom_navigation_active_item_min_width = 2131165554;
  
  public static final int design_bottom_navigation_active_text_size = 2131165555;
  
  public static final int design_bottom_navigation_elevation = 2131165556;
  
  public static final int design_bottom_navigation_height = 2131165557;
  
  public static final int design_bottom_navigation_icon_size = 2131165558;
  
  public static final int design_bottom_navigation_item_max_width = 2131165559;
  
  public static final int design_bottom_navigation_item_min_width = 2131165560;
  
  public static final int design_bottom_navigation_margin = 2131165561;
  
  public static final int design_bottom_navigation_shadow_height = 2131165562;
  
  public static final int design_bottom_navigation_text_size = 2131165563;
  
  public static final int design_bottom_sheet_elevation = 2131165564;
  
  public static final int design_bottom_sheet_modal_elevation = 2131165565;
  
  public static final int design_bottom_sheet_peek_height_min = 2131165566;
  
  public static final int design_fab_border_width = 2131165567;
  
  public static final int design_fab_elevation = 2131165568;
  
  public static final int design_fab_image_size = 2131165569;
  
  public static final int design_fab_size_mini = 2131165570;
  
  public static final int design_fab_size_normal = 2131165571;
  
  public static final int design_fab_translation_z_hovered_focused = 2131165572;
  
  public static final int design_fab_translation_z_pressed = 2131165573;
  
  public static final int design_navigation_elevation = 2131165574;
  
  public static final int design_navigation_icon_padding = 2131165575;
  
  public static final int design_navigation_icon_size = 2131165576;
  
  public static final int design_navigation_item_horizontal_padding = 2131165577;
  
  public static final int design_navigation_item_icon_padding = 2131165578;
  
  public static final int design_navigation_max_width = 2131165579;
  
  public static final int design_navigation_padding_bottom = 2131165580;
  
  public static final int design_navigation_separator_vertical_padding = 2131165581;
  
  public static final int design_snackbar_action_inline_max_width = 2131165582;
  
  /**
   * design_snackbar_action_text_color_alpha sits in the dimension class like the rest. Whatever
   * the stored resource holds, the read method chosen by the caller decides how it is interpreted,
   * while the field only supplies 2131165583 as the key.
   */
  public static final int design_snackbar_action_text_color_alpha = 2131165583;
  
  public static final int design_snackbar_background_corner_radius = 2131165584;
  
  public static final int design_snackbar_elevation = 2131165585;
  
  public static final int design_snackbar_extra_spacing_horizontal = 2131165586;
  
  public static final int design_snackbar_max_width = 2131165587;
  
  public static final int design_snackbar_min_width = 2131165588;
  
  public static final int design_snackbar_padding_horizontal = 2131165589;
  
  public static final int design_snackbar_padding_vertical = 2131165590;
  
  public static final int design_snackbar_padding_vertical_2lines = 2131165591;
  
  public static final int design_snackbar_text_size = 2131165592;
  
  public static final int design_tab_max_width = 2131165593;
  
  public static final int design_tab_scrollable_min_width = 2131165594;
  
  public static final int design_tab_text_size = 2131165595;
  
  public static final int design_tab_text_size_2line = 2131165596;
  
  public static final int design_textinput_caption_translate_y = 2131165597;
  
  public static final int detail_bottom_read_height = 2131165598;
  
  public static final int detail_bottom_side_height = 2131165599;
  
  public static final int detail_bottom_side_width = 2131165600;
  
  public static final int detail_editor_comment_bottom_margin = 2131165601;
  
  public static final int detail_frame_transition_drawable_height = 2131165602;
  
  public static final int detail_listview_margin_bottom = 2131165603;
  
  public static final int detail_page_enterance_item_total_height = 2131165604;
  
  public static final int dialog_btn_height = 2131165605;
  
  public static final int dialog_close_btn_top_margin = 2131165606;
  
  public static final int disabled_alpha_material_dark = 2131165607;
  
  public static final int disabled_alpha_material_light = 2131165608;
  
  /**
   * dp_10, dp_4 and dp_40 are separate from common_dp_10, common_dp_4 and common_dp_40. For
   * example, dp_10 is 2131165610 while common_dp_10 is 2131165454. Replacing one with the other
   * changes which resource is read, even though the names end alike.
   */
  public static final int dp_10 = 2131165610;
  
  /**
   * dp_4 (2131165611) sorts after dp_10 (2131165610) and before dp_40 (2131165612). "1" < "4"
   * decides the first comparison, and "4" being a prefix of "40" decides the second.
   */
  public static final int dp_4 = 2131165611;
  
  public static final int dp_40 = 2131165612;
  
  public static final int empty_gene_width = 2131165613;
  
  public static final int empty_page_button_margin = 2131165614;
  
  public static final int empty_page_icon_margin_bottom = 2131165615;
  
  public static final int empty_page_icon_width_height = 2131165616;
  
  public static final int empty_page_left_right_padding = 2131165617;
  
  public static final int empty_page_text_margin = 2131165618;
  
  public static final int fans_gift_stick_height = 2131165619;
  
  public static final int fansclub_header_comment_textsize = 2131165620;
  
  public static final int fastscroll_default_thickness = 2131165621;
  
  public static final int fastscroll_margin = 2131165622;
  
  public static final int fastscroll_minimum_range = 2131165623;
  
  public static final int fastscroll_overlay_size = 2131165624;
  
  public static final int fastscroll_thumb_height = 2131165625;
  
  public static final int fastscroll_thumb_width = 2131165626;
  
  public static final int feed_3books_img_height = 2131165627;
  
  public static final int feed_3books_img_width = 2131165628;
  
  public static final int feed_3books_left_right_margin = 2131165629;
  
  public static final int feed_adv_indicator_margin_bottom_has_float_bar = 2131165630;
  
  public static final int feed_adv_indicator_margin_bottom_no_float_bar = 2131165631;
  
  public static final int feed_banner_height = 2131165632;
  
  public static final int feed_bookgroup_transfer_offset = 2131165633;
  
  public static final int feed_column_personality_books_margin_width = 2131165634;
  
  public static final int feed_column_personality_books_total_width = 2131165635;
  
  public static final int feed_content_textSize = 2131165636;
  
  public static final int feed_page_gallery_item_cover_height = 2131165637;
  
  public static final int feed_page_gallery_item_cover_width = 2131165638;
  
  public static final int feed_page_gallery_item_scale_cover_height = 2131165639;
  
  public static final int feed_recommend_login_view_width = 2131165640;
  
  public static final int feed_rookie_entrance_margin_bottom = 2131165641;
  
  public static final int feedhead_adv_height = 2131165642;
  
  public static final int finish_book_entrance_card_height = 2131165643;
  
  public static final int free_coin_use_tip_text_size = 2131165645;
  
  public static final int game_adv_dialog_btn_margin = 2131165646;
  
  public static final int game_adv_dialog_close_btn_height = 2131165647;
  
  public static final int game_adv_dialog_close_btn_width = 2131165648;
  
  public static final int game_adv_dialog_img_height = 2131165649;
  
  public static final int game_adv_dialog_img_width = 2131165650;
  
  public static final int grow_level_detail_left_margin = 2131165651;
  
  public static final int grow_level_privilege_icon_padding = 2131165652;
  
  public static final int guide_fragment_page_position_dot_height = 2131165653;
  
  public static final int guide_fragment_page_position_dot_width = 2131165654;
  
  public static final int guide_gender_topview_magintop = 2131165655;
  
  public static final int headerpage_bookname_marginleft = 2131165656;
  
  public static final int headerpage_bookname_size = 2131165657;
  
  public static final int headerpage_conver_height = 2131165658;
  
  public static final int headerpage_conver_margintop = 2131165659;
  
  public static final int headerpage_conver_width = 2131165660;
  
  public static final int headerpage_landscape_marginleft = 2131165661;
  
  public static final int headerpage_marginbottom = 2131165662;
  
  public static final int headerpage_marginleft = 2131165663;
  
  public static final int headerpage_margintop = 2131165664;
  
  public static final int headerpage_origin_conver_height = 2131165665;
  
  public static final int headerpage_origin_conver_width = 2131165666;
  
  public static final int headerpage_origin_marginleft = 2131165667;
  
  public static final int headerpage_resouce_size = 2131165668;
  
  public static final int headerpage_right_size = 2131165669;
  
  public static final int headerpage_second_marginleft = 2131165670;
  
  public static final int headerpage_second_margintop = 2131165671;
  
  public static final int headerpage_sign_deviation = 2131165672;
  
  public static final int highlight_alpha_material_colored = 2131165673;
  
  public static final int highlight_alpha_material_dark = 2131165674;
  
  public static final int highlight_alpha_material_light = 2131165675;
  
  public static final int hint_alpha_material_dark = 2131165676;
  
  public static final int hint_alpha_material_light = 2131165677;
  
  public static final int hint_pressed_alpha_material_dark = 2131165678;
  
  public static final int hint_pressed_alpha_material_light = 2131165679;
  
  public static final int horizontal_2_img_adv_card_img_height = 2131165680;
  
  public static final int horizontal_2_img_adv_card_img_width = 2131165681;
  
  public static final int hot_3n_books_item_button_height = 2131165682;
  
  public static final int hot_3n_books_item_button_width = 2131165683;
  
  public static final int hot_note_icon_width = 2131165684;
  
  public static final int hotbooklistvieww_linespaceing = 2131165685;
  
  public static final int hotnote_arrow_height = 2131165686;
  
  public static final int hotnote_arrow_width = 2131165687;
  
  public static final int hotnote_default_font_size = 2131165688;
  
  /**
   * The item_touch_helper_* entries hold 2131165693 to 2131165695, after a jump from 2131165688 at
   * hotnote_default_font_size. Names ending in velocity or per_frame still hold only IDs; any rate
   * they describe must come from the resource itself.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165693;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165694;
  
  public static final int item_touch_helper_swipe_escape_velocity = 2131165695;
  
  public static final int keyboard_height = 2131165697;
  
  /**
   * The length_* family starts at length_0 (2131165698) and is ordered as strings. So length_1 is
   * followed by length_10 to length_19, then length_1px, and only then length_2. A name such as
   * length_1px is just a field name; its ID 2131165710 has no numeric link to the "1" in it.
   */
  public static final int length_0 = 2131165698;
  
  public static final int length_1 = 2131165699;
  
  public static final int length_10 = 2131165700;
  
  public static final int length_11 = 2131165701;
  
  public static final int length_12 = 2131165702;
  
  public static final int length_13 = 2131165703;
  
  public static final int length_14 = 2131165704;
  
  public static final int length_15 = 2131165705;
  
  public static final int length_16 = 2131165706;
  
  public static final int length_17 = 2131165707;
  
  public static final int length_18 = 2131165708;
  
  public static final int length_19 = 2131165709;
  
  /**
   * length_1px (2131165710) sits after length_19 (2131165709) because 'p' (112) is higher than '9'
   * (57). It sits before length_2 because the comparison stops at '1' < '2'.
   */
  public static final int length_1px = 2131165710;
  
  public static final int length_2 = 2131165711;
  
  public static final int length_20 = 2131165712;
  
  public static final int length_21 = 2131165713;
  
  public static final int length_22 = 2131165714;
  
  public static final int length_23 = 2131165715;
  
  public static final int length_24 = 2131165716;
  
  public static final int length_25 = 2131165717;
  
  /**
   * length_250 (2131165718) falls between length_25 and length_26 under string order. So the
   * length_* IDs do not grow with the number written in the name: length_250 is lower than
   * length_26 (2131165719).
   */
  public static final int length_250 = 2131165718;
  
  public static final int length_26 = 2131165719;
  
  public static final int length_27 = 2131165720;
  
  public static final int length_28 = 2131165721;
  
  public static final int length_29 = 2131165722;
  
  /**
   * length_2_fu (2131165723) comes after length_29 (2131165722), since '_' sorts above every
   * digit. It stays before length_3, so all names beginning length_2 end at this field.
   */
  public static final int length_2_fu = 2131165723;
  
  public static final int length_3 = 2131165724;
  
  public static final int length_30 = 2131165725;
  
  public static final int length_31 = 2131165726;
  
  public static final int length_32 = 2131165727;
  
  public static final int length_33 = 2131165728;
  
  public static final int length_34 = 2131165729;
  
  public static final int length_35 = 2131165730;
  
  public static final int length_36 = 2131165731;
  
  public static final int length_37 = 2131165732;
  
  public static final int length_38 = 2131165733;
  
  public static final int length_39 = 2131165734;
  
  public static final int length_4 = 2131165735;
  
  public static final int length_40 = 2131165736;
  
  public static final int length_41 = 2131165737;
  
  public static final int length_42 = 2131165738;
  
  public static final int length_43 = 2131165739;
  
  public static final int length_44 = 2131165740;
  
  public static final int length_45 = 2131165741;
  
  public static final int length_46 = 2131165742;
  
  public static final int length_47 = 2131165743;
  
  public static final int length_48 = 2131165744;
  
  public static final int length_49 = 2131165745;
  
  public static final int length_5 = 2131165746;
  
  public static final int length_50 = 2131165747;
  
  public static final int length_51 = 2131165748;
  
  public static final int length_52 = 2131165749;
  
  public static final int length_53 = 2131165750;
  
  public static final int length_54 = 2131165751;
  
  public static final int length_55 = 2131165752;
  
  public static final int length_56 = 2131165753;
  
  public static final int length_57 = 2131165754;
  
  public static final int length_58 = 2131165755;
  
  public static final int length_59 = 2131165756;
  
  public static final int length_6 = 2131165757;
  
  public static final int length_60 = 2131165758;
  
  public static final int length_7 = 2131165759;
  
  /**
   * length_70 (2131165760) and length_90 (2131165763) sort immediately after length_7 and
   * length_9, and length_8 lies between them. The family ends at length_90, the last name
   * beginning length_.
   */
  public static final int length_70 = 2131165760;
  
  public static final int length_8 = 2131165761;
  
  public static final int length_9 = 2131165762;
  
  public static final int length_90 = 2131165763;
  
  public static final int limit_time_discount_buy_pager_strip_padding_bottom = 2131165764;
  
  public static final int line_space_big = 2131165765;
  
  public static final int line_space_normal = 2131165766;
  
  public static final int line_space_small = 2131165767;
  
  public static final int listview_fopter_tips_tx_size = 2131165768;
  
  /**
   * loading_empty_icon_height is 2131165790, while the field before it,
   * listview_fopter_tips_tx_size, is 2131165768. Resolve each loading_* entry by name; the numbers
   * do not follow from the previous entry.
   */
  public static final int loading_empty_icon_height = 2131165790;
  
  public static final int loading_empty_icon_width = 2131165791;
  
  /**
   * loading_icon_40x40 through loading_icon_80x80 each hold a single ID, even though the names
   * read like width-by-height pairs. Width and height, if needed separately, still come from
   * whatever one resource each ID points to.
   */
  public static final int loading_icon_40x40 = 2131165792;
  
  public static final int loading_icon_54x54 = 2131165793;
  
  public static final int loading_icon_72x72 = 2131165794;
  
  public static final int loading_icon_80x80 = 2131165795;
  
  public static final int localstore_avatarimg_height = 2131165796;
  
  public static final int localstore_avatarimg_width = 2131165797;
  
  public static final int localstore_common_listcard_avatar_height = 2131165798;
  
  public static final int localstore_common_listcard_avatar_width = 2131165799;
  
  public static final int localstore_detail_entryheight = 2131165800;
  
  public static final int localstore_detail_entrywidth = 2131165801;
  
  public static final int localstore_detail_ratingheight = 2131165802;
  
  public static final int localstore_imgsize_bigavatar_height = 2131165803;
  
  public static final int localstore_imgsize_bigavatar_width = 2131165804;
  
  public static final int localstore_imgsize_bigcover_height = 2131165805;
  
  public static final int localstore_imgsize_bigcover_width = 2131165806;
  
  public static final int localstore_imgsize_horizontal_height = 2131165807;
  
  public static final int localstore_imgsize_mid_cover_height = 2131165808;
  
  public static final int localstore_imgsize_mid_cover_width = 2131165809;
  
  public static final int localstore_imgsize_smallavatar_height = 2131165810;
  
  public static final int localstore_imgsize_smallavatar_width = 2131165811;
  
  public static final int localstore_imgsize_smallcover_height = 2131165812;
  
  public static final int localstore_imgsize_smallcover_width = 2131165813;
  
  public static final int localstore_imgsize_super_bigcover_height = 2131165814;
  
  public static final int localstore_imgsize_super_bigcover_width = 2131165815;
  
  public static final int localstore_lineSpacingExtra_4 = 2131165816;
  
  /**
   * The localstore_textsize_* fields run from 2131165817 to 2131165822 in name order 10, 12, 13,
   * 16, 18, 19. Here the two-digit names happen to sort numerically, because each has the same
   * length and starts with '1'.
   */
  public static final int localstore_textsize_10 = 2131165817;
  
  public static final int localstore_textsize_12 = 2131165818;
  
  public static final int localstore_textsize_13 = 2131165819;
  
  public static final int localstore_textsize_16 = 2131165820;
  
  public static final int localstore_textsize_18 = 2131165821;
  
  public static final int localstore_textsize_19 = 2131165822;
  
  public static final int login_tips_text_size = 2131165823;
  
  public static final int main_back_dialog_height = 2131165824;
  
  public static final int main_slide_avatar_top_height = 2131165825;
  
  public static final int main_tab_height = 2131165826;
  
  public static final int maintab_tip_margin_bottom = 2131165827;
  
  public static final int maintab_tip_margin_left = 2131165828;
  
  public static final int margin_left_kol = 2131165829;
  
  /**
   * The material_emphasis_* and material_text_view_test_* entries start at 2131165839, after
   * margin_left_kol at 2131165829. Names with "test" are ordinary public constants here and
   * resolve like any other field.
   */
  public static final int material_emphasis_disabled = 2131165839;
  
  public static final int material_emphasis_high_type = 2131165840;
  
  public static final int material_emphasis_medium = 2131165841;
  
  public static final int material_text_view_test_line_height = 2131165842;
  
  public static final int material_text_view_test_line_height_override = 2131165843;
  
  public static final int message_dialog_btn_height = 2131165844;
  
  public static final int metro_h_w = 2131165845;
  
  public static final int metro_inner_h_w = 2131165846;
  
  public static final int metro_padding = 2131165847;
  
  public static final int monthly_save_dialog_width = 2131165851;
  
  public static final int more_btn_height = 2131165852;
  
  /**
   * The mtrl_* entries run with consecutive IDs from 2131165853 to 2131166015. Within the family,
   * names are still compared by character code, not split by component, so, for example,
   * mtrl_btn_* entries fall before mtrl_calendar_* simply because "b" < "c".
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131165853;
  
  public static final int mtrl_alert_dialog_background_inset_end = 2131165854;
  
  public static final int mtrl_alert_dialog_background_inset_start = 2131165855;
  
  public static final int mtrl_alert_dialog_background_inset_top = 2131165856;
  
  public static final int mtrl_alert_dialog_picker_background_inset = 2131165857;
  
  public static final int mtrl_badge_horizontal_edge_offset = 2131165858;
  
  public static final int mtrl_badge_long_text_horizontal_padding = 2131165859;
  
  public static final int mtrl_badge_radius = 2131165860;
  
  public static final int mtrl_badge_text_horizontal_edge_offset = 2131165861;
  
  public static final int mtrl_badge_text_size = 2131165862;
  
  public static final int mtrl_badge_with_text_radius = 2131165863;
  
  /**
   * mtrl_bottomappbar_fabOffsetEndMode (2131165864) comes before
   * mtrl_bottomappbar_fab_bottom_margin (2131165865). After "fab", uppercase 'O' (79) sorts below
   * '_' (95). Mixed-case names like this are why field order cannot be predicted by a
   * case-insensitive sort.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165864;
  
  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165865;
  
  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165866;
  
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165867;
  
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165868;
  
  public static final int mtrl_bottomappbar_height = 2131165869;
  
  public static final int mtrl_btn_corner_radius = 2131165870;
  
  public static final int mtrl_btn_dialog_btn_min_width = 2131165871;
  
  public static final int mtrl_btn_disabled_elevation = 2131165872;
  
  public static final int mtrl_btn_disabled_z = 2131165873;
  
  public static final int mtrl_btn_elevation = 2131165874;
  
  public static final int mtrl_btn_focused_z = 2131165875;
  
  public static final int mtrl_btn_hovered_z = 2131165876;
  
  public static final int mtrl_btn_icon_btn_padding_left = 2131165877;
  
  public static final int mtrl_btn_icon_padding = 2131165878;
  
  public static final int mtrl_btn_inset = 2131165879;
  
  public static final int mtrl_btn_letter_spacing = 2131165880;
  
  public static final int mtrl_btn_padding_bottom = 2131165881;
  
  public static final int mtrl_btn_padding_left = 2131165882;
  
  public static final int mtrl_btn_padding_right = 2131165883;
  
  public static final int mtrl_btn_padding_top = 2131165884;
  
  public static final int mtrl_btn_pressed_z = 2131165885;
  
  public static final int mtrl_btn_stroke_size = 2131165886;
  
  public static final int mtrl_btn_text_btn_icon_padding = 2131165887;
  
  public static final int mtrl_btn_text_btn_padding_left = 2131165888;
  
  public static final int mtrl_btn_text_btn_padding_right = 2131165889;
  
  public static final int mtrl_btn_text_size = 2131165890;
  
  public static final int mtrl_btn_z = 2131165891;
  
  public static final int mtrl_calendar_action_height = 2131165892;
  
  public static final int mtrl_calendar_action_padding = 2131165893;
  
  public static final int mtrl_calendar_bottom_padding = 2131165894;
  
  public static final int mtrl_calendar_content_padding = 2131165895;
  
  /**
   * The mtrl_calendar_day_* names sort as corner, height, horizontal_padding, today_stroke,
   * vertical_padding, width. This follows their letters ('c' < 'h' < 't' < 'v' < 'w'), so related
   * width and height fields need not be adjacent in this class.
   */
  public static final int mtrl_calendar_day_corner = 2131165896;
  
  public static final int mtrl_calendar_day_height = 2131165897;
  
  public static final int mtrl_calendar_day_horizontal_padding = 2131165898;
  
  public static final int mtrl_calendar_day_today_stroke = 2131165899;
  
  public static final int mtrl_calendar_day_vertical_padding = 2131165900;
  
  public static final int mtrl_calendar_day_width = 2131165901;
  
  public static final int mtrl_calendar_days_of_week_height = 2131165902;
  
  public static final int mtrl_calendar_dialog_background_inset = 2131165903;
  
  public static final int mtrl_calendar_header_content_padding = 2131165904;
  
  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165905;
  
  public static final int mtrl_calendar_header_divider_thickness = 2131165906;
  
  public static final int mtrl_calendar_header_height = 2131165907;
  
  public static final int mtrl_calendar_header_height_fullscreen = 2131165908;
  
  public static final int mtrl_calendar_header_selection_line_height = 2131165909;
  
  public static final int mtrl_calendar_header_text_padding = 2131165910;
  
  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165911;
  
  public static final int mtrl_calendar_header_toggle_margin_top = 2131165912;
  
  public static final int mtrl_calendar_landscape_header_width = 2131165913;
  
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165914;
  
  public static final int mtrl_calendar_month_horizontal_padding = 2131165915;
  
  public static final int mtrl_calendar_month_vertical_padding = 2131165916;
  
  public static final int mtrl_calendar_navigation_bottom_padding = 2131165917;
  
  public static final int mtrl_calendar_navigation_height = 2131165918;
  
  public static final int mtrl_calendar_navigation_top_padding = 2131165919;
  
  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165920;
  
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165921;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165922;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165923;
  
  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165924;
  
  public static final int mtrl_calendar_text_input_padding_top = 2131165925;
  
  public static final int mtrl_calendar_title_baseline_to_top = 2131165926;
  
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165927;
  
  public static final int mtrl_calendar_year_corner = 2131165928;
  
  public static final int mtrl_calendar_year_height = 2131165929;
  
  public static final int mtrl_calendar_year_horizontal_padding = 2131165930;
  
  public static final int mtrl_calendar_year_vertical_padding = 2131165931;
  
  public static final int mtrl_calendar_year_width = 2131165932;
  
  public static final int mtrl_card_checked_icon_margin = 2131165933;
  
  public static final int mtrl_card_checked_icon_size = 2131165934;
  
  public static final int mtrl_card_corner_radius = 2131165935;
  
  public static final int mtrl_card_dragged_z = 2131165936;
  
  public static final int mtrl_card_elevation = 2131165937;
  
  public static final int mtrl_card_spacing = 2131165938;
  
  public static final int mtrl_chip_pressed_translation_z = 2131165939;
  
  public static final int mtrl_chip_text_size = 2131165940;
  
  public static final int mtrl_edittext_rectangle_top_offset = 2131165941;
  
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165942;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165943;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165944;
  
  public static final int mtrl_extended_fab_bottom_padding = 2131165945;
  
  public static final int mtrl_extended_fab_corner_radius = 2131165946;
  
  public static final int mtrl_extended_fab_disabled_elevation = 2131165947;
  
  public static final int mtrl_extended_fab_disabled_translation_z = 2131165948;
  
  public static final int mtrl_extended_fab_elevation = 2131165949;
  
  public static final int mtrl_extended_fab_end_padding = 2131165950;
  
  public static final int mtrl_extended_fab_end_padding_icon = 2131165951;
  
  public static final int mtrl_extended_fab_icon_size = 2131165952;
  
  public static final int mtrl_extended_fab_icon_text_spacing = 2131165953;
  
  public static final int mtrl_extended_fab_min_height = 2131165954;
  
  public static final int mtrl_extended_fab_min_width = 2131165955;
  
  public static final int mtrl_extended_fab_start_padding = 2131165956;
  
  public static final int mtrl_extended_fab_start_padding_icon = 2131165957;
  
  public static final int mtrl_extended_fab_top_padding = 2131165958;
  
  public static final int mtrl_extended_fab_translation_z_base = 2131165959;
  
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165960;
  
  public static final int mtrl_extended_fab_translation_z_pressed = 2131165961;
  
  public static final int mtrl_fab_elevation = 2131165962;
  
  public static final int mtrl_fab_min_touch_target = 2131165963;
  
  public static final int mtrl_fab_translation_z_hovered_focused = 2131165964;
  
  public static final int mtrl_fab_translation_z_pressed = 2131165965;
  
  /**
   * The ripple alpha entries come in two sets, mtrl_high_ripple_* (2131165966 to 2131165969) and
   * mtrl_low_ripple_* (2131165971 to 2131165974). mtrl_large_touch_target (2131165970) sits
   * between them because "high" < "large" < "low" by first letter.
   */
  public static final int mtrl_high_ripple_default_alpha = 2131165966;
  
  public static final int mtrl_high_ripple_focused_alpha = 2131165967;
  
  public static final int mtrl_high_ripple_hovered_alpha = 2131165968;
  
  public static final int mtrl_high_ripple_pressed_alpha = 2131165969;
  
  public static final int mtrl_large_touch_target = 2131165970;
  
  public static final int mtrl_low_ripple_default_alpha = 2131165971;
  
  public static final int mtrl_low_ripple_focused_alpha = 2131165972;
  
  public static final int mtrl_low_ripple_hovered_alpha = 2131165973;
  
  public static final int mtrl_low_ripple_pressed_alpha = 2131165974;
  
  public static final int mtrl_min_touch_target_size = 2131165975;
  
  public static final int mtrl_navigation_elevation = 2131165976;
  
  public static final int mtrl_navigation_item_horizontal_padding = 2131165977;
  
  public static final int mtrl_navigation_item_icon_padding = 2131165978;
  
  public static final int mtrl_navigation_item_icon_size = 2131165979;
  
  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165980;
  
  public static final int mtrl_navigation_item_shape_vertical_margin = 2131165981;
  
  /**
   * mtrl_shape_corner_size_* names sort large, medium, small, so the IDs run 2131165982,
   * 2131165983, 2131165984. The order says nothing about the sizes the resources hold.
   */
  public static final int mtrl_shape_corner_size_large_component = 2131165982;
  
  public static final int mtrl_shape_corner_size_medium_component = 2131165983;
  
  public static final int mtrl_shape_corner_size_small_component = 2131165984;
  
  public static final int mtrl_slider_halo_radius = 2131165985;
  
  public static final int mtrl_slider_label_padding = 2131165986;
  
  public static final int mtrl_slider_label_radius = 2131165987;
  
  public static final int mtrl_slider_label_square_side = 2131165988;
  
  public static final int mtrl_slider_thumb_elevation = 2131165989;
  
  public static final int mtrl_slider_thumb_radius = 2131165990;
  
  public static final int mtrl_slider_track_height = 2131165991;
  
  public static final int mtrl_slider_track_side_padding = 2131165992;
  
  public static final int mtrl_slider_track_top = 2131165993;
  
  public static final int mtrl_slider_widget_height = 2131165994;
  
  public static final int mtrl_snackbar_action_text_color_alpha = 2131165995;
  
  public static final int mtrl_snackbar_background_corner_radius = 2131165996;
  
  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165997;
  
  public static final int mtrl_snackbar_margin = 2131165998;
  
  public static final int mtrl_switch_thumb_elevation = 2131165999;
  
  /**
   * mtrl_textinput_box_* fields keep "default" and "focused" stroke widths as separate IDs
   * (2131166003 and 2131166004). Code that switches state must resolve the second ID itself;
   * neither value is computed from the other.
   */
  public static final int mtrl_textinput_box_corner_radius_medium = 2131166000;
  
  public static final int mtrl_textinput_box_corner_radius_small = 2131166001;
  
  public static final int mtrl_textinput_box_label_cutout_padding = 2131166002;
  
  public static final int mtrl_textinput_box_stroke_width_default = 2131166003;
  
  public static final int mtrl_textinput_box_stroke_width_focused = 2131166004;
  
  public static final int mtrl_textinput_counter_margin_start = 2131166005;
  
  public static final int mtrl_textinput_end_icon_margin_start = 2131166006;
  
  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166007;
  
  public static final int mtrl_textinput_start_icon_margin_end = 2131166008;
  
  public static final int mtrl_toolbar_default_height = 2131166009;
  
  public static final int mtrl_tooltip_arrowSize = 2131166010;
  
  public static final int mtrl_tooltip_cornerSize = 2131166011;
  
  public static final int mtrl_tooltip_minHeight = 2131166012;
  
  public static final int mtrl_tooltip_minWidth = 2131166013;
  
  public static final int mtrl_tooltip_padding = 2131166014;
  
  public static final int mtrl_transition_shared_axis_slide_distance = 2131166015;
  
  /**
   * The notification_* entries start at 2131166016, one above
   * mtrl_transition_shared_axis_slide_distance at 2131166015. notification_top_pad (2131166029)
   * precedes notification_top_pad_large_text (2131166030), because a name that is a prefix of
   * another sorts first.
   */
  public static final int notification_action_icon_size = 2131166016;
  
  public static final int notification_action_text_size = 2131166017;
  
  public static final int notification_big_circle_margin = 2131166018;
  
  public static final int notification_content_margin_start = 2131166019;
  
  public static final int notification_large_icon_height = 2131166020;
  
  public static final int notification_large_icon_width = 2131166021;
  
  public static final int notification_main_column_padding_top = 2131166022;
  
  public static final int notification_media_narrow_margin = 2131166023;
  
  public static final int notification_right_icon_size = 2131166024;
  
  public static final int notification_right_side_padding_top = 2131166025;
  
  public static final int notification_small_icon_background_padding = 2131166026;
  
  public static final int notification_small_icon_size_as_large = 2131166027;
  
  public static final int notification_subtext_size = 2131166028;
  
  public static final int notification_top_pad = 2131166029;
  
  public static final int notification_top_pad_large_text = 2131166030;
  
  public static final int open_monthly_dialog_height = 2131166031;
  
  public static final int option_recycle_grid_height = 2131166032;
  
  public static final int original_titlerbar_height = 2131166033;
  
  public static final int original_titlerbar_left_right_padding = 2131166034;
  
  public static final int other_login_bottom_margin = 2131166035;
  
  /**
   * paragraph_comment_border_default_height is 2131166038, three above other_login_bottom_margin
   * at 2131166035. The paypage_* fields follow from 2131166040 in name order, so "btn_height" <
   * "btn_margin_horizonal" < "btn_margin_top".
   */
  public static final int paragraph_comment_border_default_height = 2131166038;
  
  public static final int paragraph_comment_border_default_width = 2131166039;
  
  public static final int paypage_btn_height = 2131166040;
  
  public static final int paypage_btn_margin_horizonal = 2131166041;
  
  public static final int paypage_btn_margin_top = 2131166042;
  
  public static final int paypage_checkbox_size = 2131166043;
  
  public static final int paypage_unlock_btn_margin_hor = 2131166044;
  
  public static final int paypage_unlock_btn_margin_ver = 2131166045;
  
  /**
   * play_book_ctrl_btn_height is 2131166051, while paypage_unlock_btn_margin_ver just before it is
   * 2131166045. As elsewhere, neighbouring fields can differ by more than one.
   */
  public static final int play_book_ctrl_btn_height = 2131166051;
  
  public static final int play_book_ctrl_btn_width = 2131166052;
  
  public static final int profile_account_info_layout_height = 2131166053;
  
  public static final int profile_avatar_img_height = 2131166054;
  
  public static final int profile_avatar_img_width = 2131166055;
  
  public static final int profile_item_icon_width = 2131166056;
  
  public static final int profile_item_title_text_margin_left = 2131166057;
  
  public static final int profile_item_title_text_size = 2131166058;
  
  public static final int profile_left_right_margin = 2131166059;
  
  public static final int progress_topmargin = 2131166060;
  
  /**
   * rankHboard_margin and rankHboard_max_width (2131166061, 2131166062) precede
   * rank_icon_with_star_default_height (2131166063). After "rank", uppercase 'H' (72) sorts below
   * '_' (95). The names are kept exactly as written for lookups.
   */
  public static final int rankHboard_margin = 2131166061;
  
  public static final int rankHboard_max_width = 2131166062;
  
  public static final int rank_icon_with_star_default_height = 2131166063;
  
  public static final int rank_icon_with_star_default_width = 2131166064;
  
  public static final int rankboard_title_select_textsize = 2131166065;
  
  public static final int read_endpage_comment_layer_discusscount_height = 2131166066;
  
  public static final int read_endpage_comment_layer_popup_height = 2131166067;
  
  public static final int read_endpage_comment_layer_popup_item_height = 2131166068;
  
  public static final int read_endpage_comment_layer_popup_item_width = 2131166069;
  
  public static final int read_endpage_comment_popup_up_trans_y = 2131166070;
  
  /**
   * The read_gene_* fields sort as category_large_size, category_size, category_small_size.
   * "large" < "size" < "small" by character, so the plain size lies between its two variants at
   * 2131166072.
   */
  public static final int read_gene_category_large_size = 2131166071;
  
  public static final int read_gene_category_size = 2131166072;
  
  public static final int read_gene_category_small_size = 2131166073;
  
  public static final int read_gene_height = 2131166074;
  
  public static final int read_gene_percent_large_size = 2131166075;
  
  public static final int read_gene_percent_size = 2131166076;
  
  public static final int read_gene_percent_small_size = 2131166077;
  
  public static final int read_gene_property_large_textSize = 2131166078;
  
  public static final int read_gene_property_small_textSize = 2131166079;
  
  public static final int read_note_content_corner = 2131166080;
  
  public static final int read_page_top_bar_width = 2131166081;
  
  public static final int readerpage_chapter_adv_author_rec_book_line_height = 2131166082;
  
  public static final int readerpage_chapter_adv_author_rec_book_line_norec_height = 2131166083;
  
  public static final int readerpage_chapter_adv_line_margintop = 2131166084;
  
  public static final int readerpage_chapter_author_rec_book_line_height = 2131166085;
  
  public static final int readerpage_chapter_comment_line_margintop = 2131166086;
  
  public static final int readerpage_chapter_comment_reward_height = 2131166087;
  
  public static final int readerpage_chapter_image_adv_line_height = 2131166088;
  
  public static final int readerpage_chapter_penguin_rec_book_line_height = 2131166089;
  
  public static final int readerpage_chapter_text_adv_line_height = 2131166090;
  
  public static final int readerpage_end_horizon_height = 2131166091;
  
  public static final int readerpage_end_horizon_width = 2131166092;
  
  public static final int readpage_topbar_height = 2131166093;
  
  public static final int refresh_titlebarheight = 2131166094;
  
  public static final int screen_default_font_size = 2131166095;
  
  public static final int screen_max_font_size = 2131166096;
  
  public static final int screen_min_font_size = 2131166097;
  
  public static final int search_tab_container_padding = 2131166098;
  
  public static final int search_tab_item_container_padding = 2131166099;
  
  /**
   * share_QR_code_size (2131166100) comes before share_tip_window_height because 'Q' (81) is lower
   * than 't' (116). Uppercase letters inside a name pull it ahead of lowercase neighbours with the
   * same prefix.
   */
  public static final int share_QR_code_size = 2131166100;
  
  public static final int share_tip_window_height = 2131166101;
  
  public static final int share_tip_window_width = 2131166102;
  
  public static final int share_view_container_width = 2131166103;
  
  public static final int share_view_inner_pic_width = 2131166104;
  
  public static final int shelf_book_detail_dialog_info_margin = 2131166105;
  
  public static final int sliding_tab_red_dot_left_margin = 2131166106;
  
  public static final int sliding_tab_red_dot_top_margin = 2131166107;
  
  public static final int sliding_tab_red_dot_width_height = 2131166108;
  
  /**
   * sp_14 holds 2131166111. That is three above sliding_tab_red_dot_width_height at 2131166108,
   * and the next field, splash_ipv6_height, is 2131166112. "sp_" sorts before "spl" because '_'
   * (95) < 'l' (108).
   */
  public static final int sp_14 = 2131166111;
  
  public static final int splash_ipv6_height = 2131166112;
  
  public static final int splash_logo_height = 2131166113;
  
  public static final int splash_logo_margin_bottom = 2131166114;
  
  public static final int splash_logo_margin_top = 2131166115;
  
  public static final int stack_left_tab_category_item_height = 2131166116;
  
  public static final int stack_left_tab_common_item_height = 2131166117;
  
  public static final int stack_left_tab_rank_item_height = 2131166118;
  
  public static final int subtitle_corner_radius = 2131166119;
  
  public static final int subtitle_outline_width = 2131166120;
  
  public static final int subtitle_shadow_offset = 2131166121;
  
  public static final int subtitle_shadow_radius = 2131166122;
  
  /**
   * tab_dialog_img_large_height is 2131166128 while subtitle_shadow_radius before it is
   * 2131166122. Any code that scans a numeric range of IDs expecting a field at each step would
   * find nothing named here for the numbers in between.
   */
  public static final int tab_dialog_img_large_height = 2131166128;
  
  public static final int test_mtrl_calendar_day_cornerSize = 2131166129;
  
  public static final int text_big_size = 2131166130;
  
  public static final int text_normal_size = 2131166131;
  
  /**
   * text_size_class_1 to text_size_class_7 hold 2131166132 to 2131166138. With single-digit
   * suffixes, string order and numeric order agree, so the class number and the ID rise together
   * in this family only.
   */
  public static final int text_size_class_1 = 2131166132;
  
  public static final int text_size_class_2 = 2131166133;
  
  public static final int text_size_class_3 = 2131166134;
  
  public static final int text_size_class_4 = 2131166135;
  
  public static final int text_size_class_5 = 2131166136;
  
  public static final int text_size_class_6 = 2131166137;
  
  public static final int text_size_class_7 = 2131166138;
  
  /**
   * textsize_17 (2131166141) is a different field from any text_size_* entry. It sorts after
   * text_size_class_7 because 's' (115) > '_' (95) at the fifth character.
   */
  public static final int textsize_17 = 2131166141;
  
  public static final int tipsmanager_line_margin = 2131166142;
  
  public static final int tipsmanager_paddingbottom = 2131166143;
  
  public static final int tipsmanager_paddingleft = 2131166144;
  
  public static final int tipsmanager_paddingright = 2131166145;
  
  public static final int tipsmanager_paddingtop = 2131166146;
  
  /**
   * title_font_size_* sorts as strings: 0, 1, 10, 11, 2, 3 through 9. So title_font_size_10
   * (2131166149) and title_font_size_11 (2131166150) sit before title_font_size_2 (2131166151).
   * Indexing these by the number in the name needs an explicit map from number to field, not ID
   * arithmetic.
   */
  public static final int title_font_size_0 = 2131166147;
  
  public static final int title_font_size_1 = 2131166148;
  
  public static final int title_font_size_10 = 2131166149;
  
  public static final int title_font_size_11 = 2131166150;
  
  public static final int title_font_size_2 = 2131166151;
  
  public static final int title_font_size_3 = 2131166152;
  
  public static final int title_font_size_4 = 2131166153;
  
  public static final int title_font_size_5 = 2131166154;
  
  public static final int title_font_size_6 = 2131166155;
  
  public static final int title_font_size_7 = 2131166156;
  
  public static final int title_font_size_8 = 2131166157;
  
  public static final int title_font_size_9 = 2131166158;
  
  /**
   * title_height_48 (2131166159) follows title_font_size_9, since "h" > "f". The "48" is part of
   * the name; the height must be read from the resource.
   */
  public static final int title_height_48 = 2131166159;
  
  public static final int titler_font_size = 2131166160;
  
  /**
   * The toast_* entries sort as max_height, max_width, min_height, min_width, padding_bottom. So
   * each max precedes each min ("a" < "i"). Each bound is a separate ID and must be resolved
   * separately if a caller clamps between them.
   */
  public static final int toast_max_height = 2131166161;
  
  public static final int toast_max_width = 2131166162;
  
  public static final int toast_min_height = 2131166163;
  
  public static final int toast_min_width = 2131166164;
  
  public static final int toast_padding_bottom = 2131166165;
  
  public static final int toastbar_paddingtop = 2131166166;
  
  public static final int tomake_tip_height = 2131166167;
  
  public static final int tomake_tip_width = 2131166168;
  
  public static final int tooltip_corner_radius = 2131166169;
  
  public static final int tooltip_horizontal_padding = 2131166170;
  
  public static final int tooltip_margin = 2131166171;
  
  public static final int tooltip_precise_anchor_extra_offset = 2131166172;
  
  public static final int tooltip_precise_anchor_threshold = 2131166173;
  
  public static final int tooltip_vertical_padding = 2131166174;
  
  public static final int tooltip_y_offset_non_touch = 2131166175;
  
  public static final int tooltip_y_offset_touch = 2131166176;
  
  public static final int tts_voice_select_maring = 2131166177;
  
  public static final int updatebar_height = 2131166178;
  
  public static final int updatebar_padding = 2131166179;
  
  public static final int upgrade_guide_fragment_button_margin_bottom = 2131166180;
  
  /**
   * user_growlevel_gift_dialog_height is 2131166186, six above
   * upgrade_guide_fragment_button_margin_bottom at 2131166180. Entries near the end keep the same
   * rule: values rise, but not always by one.
   */
  public static final int user_growlevel_gift_dialog_height = 2131166186;
  
  public static final int user_growlevel_gift_dialog_width = 2131166187;
  
  public static final int viewpage3d_height = 2131166188;
  
  public static final int viewpage3d_width = 2131166189;
  
  public static final int vote_tip_marginright = 2131166190;
  
  public static final int vote_tip_margintop = 2131166191;
  
  public static final int voucher_dialog_scroller_max_height = 2131166192;
  
  /**
   * The last field holds the highest ID, 2131166193, which is 1009 above the first (2131165184).
   * Any table indexed by an offset from the first ID needs 1010 slots to reach this entry.
   */
  public static final int zoom_font_step_size = 2131166193;
  
  /**
   * The private constructor keeps the class from being instantiated, since all access goes through
   * the static constants. Without it, Java would supply a public no-argument constructor, and
   * instances would carry no state of their own.
   */
  private R$dimen() {}
}

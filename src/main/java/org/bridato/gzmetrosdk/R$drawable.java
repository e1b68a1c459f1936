/*
 * Holds integer identifiers for drawable resources as named constants, so other code can refer to
 * each drawable by a field instead of a raw number. Every member is a static final int with a
 * literal value. The private constructor on a final class means the type serves only as a
 * namespace for these fields and is never instantiated. Because the fields are compile-time
 * constants, Java copies their values into each class that reads them when that class is compiled,
 * so a changed value here reaches callers only once they are recompiled as well.
 */
package org.bridato.gzmetrosdk;

/**
 * The constants are listed in ascending numeric order with no value repeated, from 2131165258 at
 * the top to 2131165780 at the end; a duplicated value would make two names indistinguishable to
 * any code that compares identifiers.
 */
public final class R$drawable {
    /**
     * The abc_ entries run from here through abc_vector_test, but their values are not contiguous:
     * abc_btn_check_material is 2131165261 and the next field is 2131165263, so 2131165262 has no
     * name in this class and code must not enumerate drawables by adding one to an identifier.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165258;
    public static final int abc_action_bar_item_background_material = 2131165259;
    public static final int abc_btn_borderless_material = 2131165260;
    public static final int abc_btn_check_material = 2131165261;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165263;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165264;
    public static final int abc_btn_colored_material = 2131165265;
    public static final int abc_btn_default_mtrl_shape = 2131165266;
    public static final int abc_btn_radio_material = 2131165267;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165269;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165270;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165271;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165272;
    public static final int abc_cab_background_internal_bg = 2131165273;
    public static final int abc_cab_background_top_material = 2131165274;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165275;
    public static final int abc_control_background_material = 2131165276;
    public static final int abc_dialog_material_background = 2131165277;
    public static final int abc_edit_text_material = 2131165278;
    public static final int abc_ic_ab_back_material = 2131165279;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165280;
    public static final int abc_ic_clear_material = 2131165281;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165282;
    public static final int abc_ic_go_search_api_material = 2131165283;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165284;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165285;
    public static final int abc_ic_menu_overflow_material = 2131165286;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165287;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165288;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165289;
    public static final int abc_ic_search_api_material = 2131165290;
    /**
     * The 16dp, 36dp and 48dp star entries hold 2131165291, 2131165292 and 2131165293, one apart
     * here, while the half-star entries that follow continue from 2131165294; a caller that
     * derives one size from another by offset ties itself to this exact numbering instead of
     * naming the field it wants.
     */
    public static final int abc_ic_star_black_16dp = 2131165291;
    public static final int abc_ic_star_black_36dp = 2131165292;
    public static final int abc_ic_star_black_48dp = 2131165293;
    public static final int abc_ic_star_half_black_16dp = 2131165294;
    public static final int abc_ic_star_half_black_36dp = 2131165295;
    public static final int abc_ic_star_half_black_48dp = 2131165296;
    public static final int abc_ic_voice_search_api_material = 2131165297;
    /**
     * Dark and light variants, here and in the list selector and text-select-handle entries below,
     * are independent constants; the class holds no mapping from one member of a pair to the
     * other, so any choice between them is made by the caller.
     */
    public static final int abc_item_background_holo_dark = 2131165298;
    public static final int abc_item_background_holo_light = 2131165299;
    public static final int abc_list_divider_material = 2131165300;
    public static final int abc_list_divider_mtrl_alpha = 2131165301;
    public static final int abc_list_focused_holo = 2131165302;
    public static final int abc_list_longpressed_holo = 2131165303;
    public static final int abc_list_pressed_holo_dark = 2131165304;
    public static final int abc_list_pressed_holo_light = 2131165305;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165306;
    public static final int abc_list_selector_background_transition_holo_light = 2131165307;
    public static final int abc_list_selector_disabled_holo_dark = 2131165308;
    public static final int abc_list_selector_disabled_holo_light = 2131165309;
    public static final int abc_list_selector_holo_dark = 2131165310;
    public static final int abc_list_selector_holo_light = 2131165311;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165312;
    public static final int abc_popup_background_mtrl_mult = 2131165313;
    public static final int abc_ratingbar_indicator_material = 2131165314;
    public static final int abc_ratingbar_material = 2131165315;
    public static final int abc_ratingbar_small_material = 2131165316;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165317;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165318;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165319;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165320;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165321;
    public static final int abc_seekbar_thumb_material = 2131165322;
    public static final int abc_seekbar_tick_mark_material = 2131165323;
    public static final int abc_seekbar_track_material = 2131165324;
    public static final int abc_spinner_mtrl_am_alpha = 2131165325;
    public static final int abc_spinner_textfield_background_material = 2131165326;
    public static final int abc_switch_thumb_material = 2131165327;
    public static final int abc_switch_track_mtrl_alpha = 2131165328;
    public static final int abc_tab_indicator_material = 2131165329;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165330;
    public static final int abc_text_cursor_material = 2131165331;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165332;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165333;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165334;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165335;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165336;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165337;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165338;
    public static final int abc_textfield_default_mtrl_alpha = 2131165339;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165340;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165341;
    public static final int abc_textfield_search_material = 2131165342;
    public static final int abc_vector_test = 2131165343;
    /**
     * Numbering jumps from 2131165343 for abc_vector_test to 2131165361 here, a gap of 17 values
     * with no field in this class, so the value after one named constant is not necessarily
     * another named constant.
     */
    public static final int avd_hide_password = 2131165361;
    public static final int avd_show_password = 2131165362;
    /**
     * The design_ entries run consecutively from 2131165441 to 2131165446, six fields with no gap.
     */
    public static final int design_bottom_navigation_item_background = 2131165441;
    public static final int design_fab_background = 2131165442;
    public static final int design_ic_visibility = 2131165443;
    public static final int design_ic_visibility_off = 2131165444;
    public static final int design_password_eye = 2131165445;
    public static final int design_snackbar_background = 2131165446;
    /**
     * The gz_error_ entries and the gz_zyh_error_ entries further down share the same seven
     * suffixes (404, empty, kefu, no_network, notice, paymethod, sup) but hold different values,
     * 2131165450 to 2131165456 against 2131165464 to 2131165470, so changing only the prefix in a
     * reference selects a different drawable.
     */
    public static final int gz_error_404 = 2131165450;
    public static final int gz_error_empty = 2131165451;
    public static final int gz_error_kefu = 2131165452;
    public static final int gz_error_no_network = 2131165453;
    public static final int gz_error_notice = 2131165454;
    public static final int gz_error_paymethod = 2131165455;
    public static final int gz_error_sup = 2131165456;
    public static final int gz_ic_btn_invoice = 2131165457;
    public static final int gz_pay_ali = 2131165458;
    public static final int gz_pay_wechat = 2131165459;
    /**
     * The four gz_qr_ entries hold consecutive values 2131165460 to 2131165463; gz_zyh_qr_main_bg
     * and gz_zyh_qr_metro below are separate constants and are not interchangeable with these.
     */
    public static final int gz_qr_bg = 2131165460;
    public static final int gz_qr_metro = 2131165461;
    public static final int gz_qr_refresh = 2131165462;
    public static final int gz_qr_tree = 2131165463;
    public static final int gz_zyh_error_404 = 2131165464;
    public static final int gz_zyh_error_empty = 2131165465;
    public static final int gz_zyh_error_kefu = 2131165466;
    public static final int gz_zyh_error_no_network = 2131165467;
    public static final int gz_zyh_error_notice = 2131165468;
    public static final int gz_zyh_error_paymethod = 2131165469;
    public static final int gz_zyh_error_sup = 2131165470;
    public static final int gz_zyh_qr_main_bg = 2131165471;
    public static final int gz_zyh_qr_metro = 2131165472;
    /**
     * Three ic_mtrl_chip_ entries follow at 2131165488 to 2131165490, after a gap of 15 unnamed
     * values from gz_zyh_qr_metro at 2131165472.
     */
    public static final int ic_mtrl_chip_checked_black = 2131165488;
    public static final int ic_mtrl_chip_checked_circle = 2131165489;
    public static final int ic_mtrl_chip_close_circle = 2131165490;
    public static final int mtrl_tabs_default_indicator = 2131165532;
    public static final int navigation_empty_icon = 2131165533;
    /**
     * The notification entries form the longest run without gaps in this class: twelve fields from
     * 2131165534 to 2131165545, one apart each.
     */
    public static final int notification_action_background = 2131165534;
    public static final int notification_bg = 2131165535;
    public static final int notification_bg_low = 2131165536;
    public static final int notification_bg_low_normal = 2131165537;
    public static final int notification_bg_low_pressed = 2131165538;
    public static final int notification_bg_normal = 2131165539;
    public static final int notification_bg_normal_pressed = 2131165540;
    public static final int notification_icon_background = 2131165541;
    public static final int notification_template_icon_bg = 2131165542;
    public static final int notification_template_icon_low_bg = 2131165543;
    public static final int notification_tile_bg = 2131165544;
    public static final int notify_panel_notification_icon_bg = 2131165545;
    /**
     * The tooltip pair sits at 2131165700 and 2131165701, far above the notification run that ends
     * at 2131165545.
     */
    public static final int tooltip_frame_dark = 2131165700;
    public static final int tooltip_frame_light = 2131165701;
    /**
     * zyh_bg_gray_rad_8dp at 2131165721 is followed by zyh_bg_red_rad_2dp at 2131165727, leaving
     * five unnamed values between them; the zyh_ entries then continue up to the largest value in
     * the class.
     */
    public static final int zyh_bg_gray_rad_8dp = 2131165721;
    public static final int zyh_bg_red_rad_2dp = 2131165727;
    public static final int zyh_bg_white_bottom_rad_18dp = 2131165728;
    public static final int zyh_bg_white_rad_6dp = 2131165729;
    public static final int zyh_bg_white_rad_8dp = 2131165730;
    public static final int zyh_bg_white_rad_alpha_16dp = 2131165731;
    public static final int zyh_bg_white_top_rad_18dp = 2131165732;
    public static final int zyh_shape_rad_18 = 2131165750;
    public static final int zyh_solid_2087ff_22dp = 2131165751;
    public static final int zyh_solid_fd4141_22dp = 2131165752;
    public static final int zyh_solid_top_white_18dp = 2131165754;
    public static final int zyh_solid_white80_16dp = 2131165755;
    public static final int zyh_solid_white_12dp = 2131165756;
    public static final int zyh_solid_white_16dp = 2131165757;
    public static final int zyh_stroke_eeeeee_16dp = 2131165758;
    /**
     * The zyh_svg_ entries skip values in three places: 2131165761 to 2131165763 after
     * zyh_svg_default_pay_bg, 2131165769 and 2131165770 after zyh_svg_icon_next, and 2131165774
     * after zyh_svg_qr_single_pay.
     */
    public static final int zyh_svg_ali_pay_arrow = 2131165759;
    public static final int zyh_svg_default_pay_bg = 2131165760;
    public static final int zyh_svg_gray_right_arrow = 2131165764;
    public static final int zyh_svg_ic_arrow_back = 2131165765;
    public static final int zyh_svg_ic_home_more = 2131165766;
    public static final int zyh_svg_ic_home_quit = 2131165767;
    public static final int zyh_svg_icon_next = 2131165768;
    public static final int zyh_svg_qr_journey_history = 2131165771;
    public static final int zyh_svg_qr_no_pay = 2131165772;
    public static final int zyh_svg_qr_single_pay = 2131165773;
    public static final int zyh_svg_trip_end = 2131165775;
    public static final int zyh_svg_trip_start = 2131165776;
    public static final int zyh_svg_trip_time = 2131165777;
    public static final int zyh_svg_trip_vertical_line = 2131165778;
    public static final int zyh_svg_wechat_arrow = 2131165779;
    /**
     * This last field, at 2131165780, holds the highest value in the class, so any identifier
     * above it has no name here.
     */
    public static final int zyh_white_fafafa_rad_4dp = 2131165780;

    /**
     * Being private, this constructor together with the final modifier on the class leaves no way
     * to create or subclass an instance, so every use reads the static fields directly.
     */
    private R$drawable() {
    }
}

/*
 * Gives each text resource of the app a public static final int ID, which code passes to Android
 * lookups such as getString to get the text for the current locale. Each value packs the package
 * byte 0x7f, the type byte 0x0e shared by every entry here, and a 16-bit entry index. That index
 * counts up from zero in alphabetical order of the names, so entries with a common prefix sit in
 * one contiguous block. The class has no state beyond these constants and no methods.
 */
package com.talleto.wifi.heart.partner;

/**
 * All fields are compile-time constants, so readers get the number inlined when they compile.
 * Renaming or renumbering an entry here leaves code compiled earlier pointing at the old number
 * until it is rebuilt.
 */
public final class R$string {
    /**
     * First entry: 0x7f0e0000 is package 0x7f, type 0x0e, index 0. The 27 abc_ entries fill
     * indexes 0x00 through 0x1a, and ag_sdk_cbg_root takes 0x1b.
     */
    public static final int abc_action_bar_home_description = 0x7f0e0000;
    public static final int abc_action_bar_up_description = 0x7f0e0001;
    public static final int abc_action_menu_overflow_description = 0x7f0e0002;
    public static final int abc_action_mode_done = 0x7f0e0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
    public static final int abc_capital_off = 0x7f0e0006;
    public static final int abc_capital_on = 0x7f0e0007;
    public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;
    public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;
    public static final int abc_menu_function_shortcut_label = 0x7f0e000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;
    public static final int abc_menu_space_shortcut_label = 0x7f0e000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;
    public static final int abc_prepend_shortcut_label = 0x7f0e0011;
    public static final int abc_search_hint = 0x7f0e0012;
    public static final int abc_searchview_description_clear = 0x7f0e0013;
    public static final int abc_searchview_description_query = 0x7f0e0014;
    public static final int abc_searchview_description_search = 0x7f0e0015;
    public static final int abc_searchview_description_submit = 0x7f0e0016;
    public static final int abc_searchview_description_voice = 0x7f0e0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0e0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;
    public static final int abc_toolbar_collapse_description = 0x7f0e001a;
    public static final int ag_sdk_cbg_root = 0x7f0e001b;
    /**
     * app_name sits at index 0x1c only because of where its name sorts. Code that copies the
     * literal number instead of reading the field would point at a different string once a name
     * that sorts earlier is added.
     */
    public static final int app_name = 0x7f0e001c;
    public static final int appbar_scrolling_view_behavior = 0x7f0e001d;
    /**
     * banner_adapter_null_error and banner_adapter_use_error are adjacent IDs, 0x1e and 0x1f.
     * Because both are plain ints, swapping one for the other compiles without complaint and only
     * shows up as the wrong text at run time.
     */
    public static final int banner_adapter_null_error = 0x7f0e001e;
    public static final int banner_adapter_use_error = 0x7f0e001f;
    public static final int bottom_sheet_behavior = 0x7f0e0020;
    public static final int brvah_load_complete = 0x7f0e0021;
    public static final int brvah_load_end = 0x7f0e0022;
    public static final int brvah_load_failed = 0x7f0e0023;
    public static final int brvah_loading = 0x7f0e0024;
    public static final int character_counter_content_description = 0x7f0e0025;
    public static final int character_counter_overflowed_content_description = 0x7f0e0026;
    public static final int character_counter_pattern = 0x7f0e0027;
    public static final int chip_text = 0x7f0e0028;
    public static final int clear_text_end_icon_content_description = 0x7f0e0029;
    public static final int error_icon_content_description = 0x7f0e002a;
    public static final int exposed_dropdown_menu_content_description = 0x7f0e002b;
    public static final int fab_transformation_scrim_behavior = 0x7f0e002c;
    public static final int fab_transformation_sheet_behavior = 0x7f0e002d;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e002e;
    public static final int icon_content_description = 0x7f0e002f;
    public static final int indicator_color_error = 0x7f0e0030;
    public static final int indicator_null_error = 0x7f0e0031;
    public static final int item_view_role_description = 0x7f0e0032;
    /**
     * loading, brvah_loading, srl_header_loading and srl_footer_loading are four separate IDs.
     * Text changed under one of these names does not change the others.
     */
    public static final int loading = 0x7f0e0033;
    public static final int material_clock_display_divider = 0x7f0e0034;
    public static final int material_clock_toggle_content_description = 0x7f0e0035;
    public static final int material_hour_selection = 0x7f0e0036;
    public static final int material_hour_suffix = 0x7f0e0037;
    public static final int material_minute_selection = 0x7f0e0038;
    public static final int material_minute_suffix = 0x7f0e0039;
    public static final int material_slider_range_end = 0x7f0e003a;
    public static final int material_slider_range_start = 0x7f0e003b;
    public static final int material_timepicker_am = 0x7f0e003c;
    public static final int material_timepicker_hour = 0x7f0e003d;
    public static final int material_timepicker_minute = 0x7f0e003e;
    public static final int material_timepicker_pm = 0x7f0e003f;
    public static final int material_timepicker_select_time = 0x7f0e0040;
    /**
     * The mtrl_ block runs from index 0x41 to 0x63, which is 35 entries.
     * mtrl_badge_content_description is not among them because it is declared as a plurals
     * resource with its own type byte.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f0e0041;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0e0042;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f0e0043;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0e0044;
    public static final int mtrl_picker_a11y_next_month = 0x7f0e0045;
    public static final int mtrl_picker_a11y_prev_month = 0x7f0e0046;
    public static final int mtrl_picker_announce_current_selection = 0x7f0e0047;
    public static final int mtrl_picker_cancel = 0x7f0e0048;
    public static final int mtrl_picker_confirm = 0x7f0e0049;
    public static final int mtrl_picker_date_header_selected = 0x7f0e004a;
    public static final int mtrl_picker_date_header_title = 0x7f0e004b;
    public static final int mtrl_picker_date_header_unselected = 0x7f0e004c;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f0e004d;
    public static final int mtrl_picker_invalid_format = 0x7f0e004e;
    public static final int mtrl_picker_invalid_format_example = 0x7f0e004f;
    public static final int mtrl_picker_invalid_format_use = 0x7f0e0050;
    public static final int mtrl_picker_invalid_range = 0x7f0e0051;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f0e0052;
    public static final int mtrl_picker_out_of_range = 0x7f0e0053;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f0e0054;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f0e0055;
    public static final int mtrl_picker_range_header_selected = 0x7f0e0056;
    public static final int mtrl_picker_range_header_title = 0x7f0e0057;
    public static final int mtrl_picker_range_header_unselected = 0x7f0e0058;
    public static final int mtrl_picker_save = 0x7f0e0059;
    public static final int mtrl_picker_text_input_date_hint = 0x7f0e005a;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0e005b;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0e005c;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f0e005d;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f0e005e;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f0e005f;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0e0060;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f0e0061;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0e0062;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f0e0063;
    public static final int password_toggle_content_description = 0x7f0e0064;
    public static final int path_password_eye = 0x7f0e0065;
    public static final int path_password_eye_mask_strike_through = 0x7f0e0066;
    public static final int path_password_eye_mask_visible = 0x7f0e0067;
    public static final int path_password_strike_through = 0x7f0e0068;
    /**
     * The permission_ entries occupy indexes 0x69 through 0x74, twelve in a row. Code that picks
     * among them still has to name each field, because adding a name that sorts between them would
     * break the run.
     */
    public static final int permission_calender = 0x7f0e0069;
    public static final int permission_call = 0x7f0e006a;
    public static final int permission_camera = 0x7f0e006b;
    public static final int permission_contact = 0x7f0e006c;
    public static final int permission_jump_failed = 0x7f0e006d;
    public static final int permission_location = 0x7f0e006e;
    public static final int permission_microphone = 0x7f0e006f;
    public static final int permission_phone_status = 0x7f0e0070;
    public static final int permission_sensor = 0x7f0e0071;
    public static final int permission_sms = 0x7f0e0072;
    public static final int permission_storage = 0x7f0e0073;
    public static final int permission_undefined = 0x7f0e0074;
    /**
     * pro_title at 0x75 and search_menu_title at 0x76 sit between the permission_ and srl_ groups
     * purely because of sort order.
     */
    public static final int pro_title = 0x7f0e0075;
    public static final int search_menu_title = 0x7f0e0076;
    /**
     * srl_component_falsify and srl_content_empty come first in the srl_ block. The seven footer
     * entries follow at 0x79 through 0x7f, then the eight header entries at 0x80 through 0x87.
     */
    public static final int srl_component_falsify = 0x7f0e0077;
    public static final int srl_content_empty = 0x7f0e0078;
    public static final int srl_footer_failed = 0x7f0e0079;
    public static final int srl_footer_finish = 0x7f0e007a;
    public static final int srl_footer_loading = 0x7f0e007b;
    public static final int srl_footer_nothing = 0x7f0e007c;
    public static final int srl_footer_pulling = 0x7f0e007d;
    public static final int srl_footer_refreshing = 0x7f0e007e;
    public static final int srl_footer_release = 0x7f0e007f;
    public static final int srl_header_failed = 0x7f0e0080;
    public static final int srl_header_finish = 0x7f0e0081;
    public static final int srl_header_loading = 0x7f0e0082;
    public static final int srl_header_pulling = 0x7f0e0083;
    public static final int srl_header_refreshing = 0x7f0e0084;
    public static final int srl_header_release = 0x7f0e0085;
    public static final int srl_header_secondary = 0x7f0e0086;
    public static final int srl_header_update = 0x7f0e0087;
    public static final int status_bar_notification_info_overflow = 0x7f0e0088;
    public static final int widget_speed = 0x7f0e0089;
    /**
     * xy_wp_setting is the last entry, at index 0x8a, so the class holds 139 string IDs in all.
     */
    public static final int xy_wp_setting = 0x7f0e008a;

    /**
     * The private constructor blocks instantiation, so the class only carries constants.
     */
    private R$string() {
    }
}

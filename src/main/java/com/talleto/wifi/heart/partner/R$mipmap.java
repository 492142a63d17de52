/*
 * Maps each image name in the app to the int resource ID that Android's resource system resolves
 * to an image at run time, with one public static final field per image. Every value has the same
 * layout: the high byte 0x7f marks the app's own package, the next byte 0x0c is shared by all
 * entries here and marks this resource type, and the low 16 bits are an entry index counting up
 * from zero in the alphabetical order of the names. Code reads these fields and passes them to
 * resource lookups; the class holds no other state and has no methods.
 */
package com.talleto.wifi.heart.partner;

/**
 * Each field is a static final int with a constant initializer, so the compiler copies the value
 * into every class that reads it. Changing a value here has no effect on callers that are already
 * compiled until they are rebuilt.
 */
public final class R$mipmap {
    /**
     * Worked example: 0x7f0c0000 splits into package byte 0x7f, type byte 0x0c and entry index 0.
     * The next field, close, is entry 1, and the list ends at yb_otl, entry 0x58, which makes 89
     * entries.
     */
    public static final int bg_shape_red = 0x7f0c0000;
    public static final int close = 0x7f0c0001;
    public static final int ic_sign_bg = 0x7f0c0002;
    public static final int ic_sign_but = 0x7f0c0003;
    public static final int icon_spe_redpa = 0x7f0c0004;
    /**
     * t_l gets index 5 only from where its name sorts, between icon_spe_redpa and the wfbl_ group.
     * Adding a name that sorts before it would shift this value and every later one.
     */
    public static final int t_l = 0x7f0c0005;
    public static final int wfbl_app_wifi_gps_indicator = 0x7f0c0006;
    public static final int wfbl_bg_net_top = 0x7f0c0007;
    public static final int wfbl_close_eye = 0x7f0c0008;
    public static final int wfbl_finish_bdcs = 0x7f0c0009;
    public static final int wfbl_finish_cjsd = 0x7f0c000a;
    public static final int wfbl_finish_finish = 0x7f0c000b;
    public static final int wfbl_finish_sdql = 0x7f0c000c;
    public static final int wfbl_finish_sjjw = 0x7f0c000d;
    public static final int wfbl_finish_wljs = 0x7f0c000e;
    public static final int wfbl_home_2_one = 0x7f0c000f;
    public static final int wfbl_home_2_three = 0x7f0c0010;
    public static final int wfbl_home_2_two = 0x7f0c0011;
    public static final int wfbl_ic_dialog_float = 0x7f0c0012;
    public static final int wfbl_ic_exit = 0x7f0c0013;
    public static final int wfbl_ic_widget = 0x7f0c0014;
    public static final int wfbl_icon_back = 0x7f0c0015;
    public static final int wfbl_icon_battery = 0x7f0c0016;
    public static final int wfbl_icon_cooling = 0x7f0c0017;
    /**
     * wfbl_icon_deep_clear and the next field, wfbl_icon_deepclear, differ only by an underscore
     * but hold distinct IDs, 0x18 and 0x19, so each one refers to its own image.
     */
    public static final int wfbl_icon_deep_clear = 0x7f0c0018;
    public static final int wfbl_icon_deepclear = 0x7f0c0019;
    public static final int wfbl_icon_game_speedup = 0x7f0c001a;
    public static final int wfbl_icon_home = 0x7f0c001b;
    public static final int wfbl_icon_home_selected = 0x7f0c001c;
    public static final int wfbl_icon_home_setting = 0x7f0c001d;
    public static final int wfbl_icon_intotools = 0x7f0c001e;
    public static final int wfbl_icon_laun_battery = 0x7f0c001f;
    public static final int wfbl_icon_laun_clear = 0x7f0c0020;
    public static final int wfbl_icon_laun_cool = 0x7f0c0021;
    public static final int wfbl_icon_ll_fcw = 0x7f0c0022;
    public static final int wfbl_icon_ll_wlbh = 0x7f0c0023;
    public static final int wfbl_icon_ll_wlcs = 0x7f0c0024;
    public static final int wfbl_icon_logo = 0x7f0c0025;
    public static final int wfbl_icon_mine_about_us = 0x7f0c0026;
    public static final int wfbl_icon_mine_feedback = 0x7f0c0027;
    public static final int wfbl_icon_mine_pri = 0x7f0c0028;
    public static final int wfbl_icon_mine_updata = 0x7f0c0029;
    public static final int wfbl_icon_news = 0x7f0c002a;
    public static final int wfbl_icon_onekey_deep = 0x7f0c002b;
    public static final int wfbl_icon_pro_a = 0x7f0c002c;
    public static final int wfbl_icon_pro_b = 0x7f0c002d;
    public static final int wfbl_icon_pro_c = 0x7f0c002e;
    public static final int wfbl_icon_pro_d = 0x7f0c002f;
    public static final int wfbl_icon_pro_e = 0x7f0c0030;
    public static final int wfbl_icon_pro_push = 0x7f0c0031;
    public static final int wfbl_icon_refresh = 0x7f0c0032;
    public static final int wfbl_icon_rocket = 0x7f0c0033;
    public static final int wfbl_icon_shoe_comment_dimens_close = 0x7f0c0034;
    public static final int wfbl_icon_speed = 0x7f0c0035;
    public static final int wfbl_icon_video = 0x7f0c0036;
    public static final int wfbl_icon_warn = 0x7f0c0037;
    public static final int wfbl_icon_wifi1 = 0x7f0c0038;
    public static final int wfbl_icon_wifi2 = 0x7f0c0039;
    public static final int wfbl_icon_wifi3 = 0x7f0c003a;
    public static final int wfbl_icon_wifi4 = 0x7f0c003b;
    public static final int wfbl_icon_wifi_connect = 0x7f0c003c;
    public static final int wfbl_im_to_tools = 0x7f0c003d;
    public static final int wfbl_iv_anquan = 0x7f0c003e;
    public static final int wfbl_iv_arrow_right = 0x7f0c003f;
    public static final int wfbl_iv_back_white = 0x7f0c0040;
    public static final int wfbl_iv_black_fock = 0x7f0c0041;
    public static final int wfbl_iv_dialog_home_two = 0x7f0c0042;
    public static final int wfbl_iv_gif_js = 0x7f0c0043;
    public static final int wfbl_iv_gif_zq = 0x7f0c0044;
    public static final int wfbl_iv_no_wifi = 0x7f0c0045;
    public static final int wfbl_iv_push_n = 0x7f0c0046;
    public static final int wfbl_iv_push_s = 0x7f0c0047;
    public static final int wfbl_iv_splash = 0x7f0c0048;
    public static final int wfbl_iv_wifi_2 = 0x7f0c0049;
    public static final int wfbl_iv_wifi_more = 0x7f0c004a;
    /**
     * wfbl_iv_wifi_no_open and wfbl_iv_wifi_notopen are also separate entries, 0x4b and 0x4c, and
     * are not interchangeable.
     */
    public static final int wfbl_iv_wifi_no_open = 0x7f0c004b;
    public static final int wfbl_iv_wifi_notopen = 0x7f0c004c;
    public static final int wfbl_iv_wifi_refresh = 0x7f0c004d;
    public static final int wfbl_iv_wifin = 0x7f0c004e;
    public static final int wfbl_open_eye = 0x7f0c004f;
    public static final int wfbl_qq_icon_warn_red = 0x7f0c0050;
    public static final int wfbl_rb_choose = 0x7f0c0051;
    public static final int wfbl_rb_no_choose = 0x7f0c0052;
    public static final int wfbl_record_close = 0x7f0c0053;
    public static final int wfbl_spimage = 0x7f0c0054;
    public static final int wfbl_text_new_version = 0x7f0c0055;
    public static final int wfbl_trans_logo = 0x7f0c0056;
    public static final int y_close = 0x7f0c0057;
    public static final int yb_otl = 0x7f0c0058;

    /**
     * The private constructor keeps the class from being instantiated, so it serves only as a
     * holder for the constants.
     */
    private R$mipmap() {
    }
}

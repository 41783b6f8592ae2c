/*
 * Names 31 int color constants, prefixed rp_, with consecutive values from 2131100164 to
 * 2131100194 and no gaps. They are compile-time constants, so classes that read them embed the
 * values at compile time and must be recompiled when a value here changes.
 */
package unnamed;

public final class RedPacketColors {
    /**
     * Values rise by one per line in this order, so a field's value is the first value plus its
     * position from zero, for example rp_button_blue at position 3 is 2131100167.
     */
    public static final int rp_background_white = 2131100164;
    public static final int rp_best_luck_yellow = 2131100165;
    public static final int rp_bg_light_grey = 2131100166;
    public static final int rp_button_blue = 2131100167;
    public static final int rp_check_blue = 2131100168;
    public static final int rp_divider_color = 2131100169;
    public static final int rp_half_transparent = 2131100170;
    public static final int rp_light_blue = 2131100171;
    public static final int rp_money_bg_color = 2131100172;
    public static final int rp_money_red_light = 2131100173;
    public static final int rp_money_white = 2131100174;
    public static final int rp_msg_red = 2131100175;
    public static final int rp_primary_dark = 2131100176;
    public static final int rp_switch_packet_red = 2131100177;
    public static final int rp_text_all_black = 2131100178;
    public static final int rp_text_black = 2131100179;
    public static final int rp_text_blue = 2131100180;
    public static final int rp_text_dark_grey = 2131100181;
    public static final int rp_text_grey = 2131100182;
    public static final int rp_text_light_black = 2131100183;
    public static final int rp_text_light_grey = 2131100184;
    public static final int rp_text_red_color = 2131100185;
    public static final int rp_text_transparent_black = 2131100186;
    public static final int rp_text_unselected = 2131100187;
    public static final int rp_text_yellow = 2131100188;
    public static final int rp_title_color = 2131100189;
    public static final int rp_title_red = 2131100190;
    public static final int rp_title_transparent_color = 2131100191;
    public static final int rp_top_red_color = 2131100192;
    public static final int rp_transparent_red_color = 2131100193;
    /**
     * Last field, at 2131100194, the first value plus 30.
     */
    public static final int rp_tv_red_selector = 2131100194;
}

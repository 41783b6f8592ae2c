/*
 * Holds 244 int constants, each named after a drawable and paired with a distinct value. The
 * values rise strictly in declaration order from 2131230727 to 2131231266, with runs of
 * consecutive numbers broken by gaps that no field here uses. Every field is a static final int
 * with a constant initializer, so Java treats it as a compile-time constant. The compiler copies
 * the number into each class that reads it, and the field is never read at run time. Changing a
 * value therefore affects a caller only once that caller is recompiled, and a caller can use any
 * of these names as a switch case label.
 */
package unnamed;

/**
 * The class is final and has only static members, so callers read values as DrawableIds.name and
 * never need an instance or a subclass.
 */
public final class DrawableIds {
    /**
     * This is the lowest value in the class. From here through the spinner textfield entry, values
     * rise by exactly one per field: 2131230789 minus 2131230727 is 62, giving 63 consecutive
     * constants with no gap.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * No field holds 2131230790 or 2131230791, so the run restarts two higher. Code that derives
     * an id by adding an offset to a neighbouring constant would land on an unlisted number across
     * a gap like this one.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * Values 2131230797 through 2131230799 are skipped, a gap of three between the text cursor
     * entry and the activated textfield entry.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    /**
     * This entry closes the first long run at 2131230805, and the two password entries that follow
     * begin after a gap of three values.
     */
    public static final int abc_vector_test = 2131230805;
    public static final int avd_hide_password = 2131230809;
    public static final int avd_show_password = 2131230810;
    /**
     * The largest gap so far comes before this line: 2131230811 through 2131230866, 56 values with
     * no field. The eight checkbox and radio entries that follow are consecutive.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230867;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230868;
    public static final int btn_checkbox_unchecked_mtrl = 2131230869;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230870;
    public static final int btn_radio_off_mtrl = 2131230871;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230872;
    public static final int btn_radio_on_mtrl = 2131230873;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230874;
    /**
     * Values 2131230875 through 2131230886 are unused here, twelve in all. The two ddm arrow
     * entries are consecutive.
     */
    public static final int ddm_ic_arrow_down = 2131230887;
    public static final int ddm_ic_arrow_up = 2131230888;
    /**
     * Only 2131230889 is skipped before the design entries, which then run six in a row up to
     * 2131230895.
     */
    public static final int design_bottom_navigation_item_background = 2131230890;
    public static final int design_fab_background = 2131230891;
    public static final int design_ic_visibility = 2131230892;
    public static final int design_ic_visibility_off = 2131230893;
    public static final int design_password_eye = 2131230894;
    public static final int design_snackbar_background = 2131230895;
    /**
     * Nine values, 2131230896 through 2131230904, are skipped before the ic entries.
     */
    public static final int ic_calendar_black_24dp = 2131230905;
    /**
     * The ic entries do not form one run. Stepping from 2131230905 to 2131230908 to 2131230911 to
     * 2131230914 skips two values each time, and only the two keyboard arrows and the six entries
     * from 2131230920 on are adjacent.
     */
    public static final int ic_clear_black_24dp = 2131230908;
    public static final int ic_edit_black_24dp = 2131230911;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131230914;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131230915;
    public static final int ic_menu_arrow_down_black_24dp = 2131230920;
    public static final int ic_menu_arrow_up_black_24dp = 2131230921;
    public static final int ic_mtrl_checked_circle = 2131230922;
    public static final int ic_mtrl_chip_checked_black = 2131230923;
    public static final int ic_mtrl_chip_checked_circle = 2131230924;
    public static final int ic_mtrl_chip_close_circle = 2131230925;
    /**
     * A gap of 55 values, 2131230926 through 2131230980, precedes the md block. Within that block,
     * each name ending in _dark sits exactly one above its plain counterpart, for example
     * 2131230981 and 2131230982.
     */
    public static final int md_btn_selected = 2131230981;
    public static final int md_btn_selected_dark = 2131230982;
    public static final int md_btn_selector = 2131230983;
    public static final int md_btn_selector_dark = 2131230984;
    public static final int md_item_selected = 2131230985;
    public static final int md_item_selected_dark = 2131230986;
    public static final int md_selector = 2131230987;
    public static final int md_selector_dark = 2131230988;
    public static final int md_transparent = 2131230989;
    /**
     * Only 2131230990 is skipped before this entry. From here the values run without a break
     * through the navigation entry at 2131231006.
     */
    public static final int mlet_selector_bg = 2131230991;
    public static final int ms_background_selector = 2131230992;
    public static final int ms_drop_down_bg = 2131230993;
    public static final int ms_drop_down_bg_radius = 2131230994;
    public static final int ms_ic_arrow_down = 2131230995;
    public static final int ms_ic_arrow_up = 2131230996;
    public static final int mtrl_dialog_background = 2131230997;
    public static final int mtrl_dropdown_arrow = 2131230998;
    public static final int mtrl_ic_arrow_drop_down = 2131230999;
    public static final int mtrl_ic_arrow_drop_up = 2131231000;
    public static final int mtrl_ic_cancel = 2131231001;
    public static final int mtrl_ic_error = 2131231002;
    public static final int mtrl_popupmenu_background = 2131231003;
    public static final int mtrl_popupmenu_background_dark = 2131231004;
    public static final int mtrl_tabs_default_indicator = 2131231005;
    public static final int navigation_empty_icon = 2131231006;
    /**
     * A single value, 2131231007, is skipped. The notification entries then run twelve in a row,
     * 2131231008 through 2131231019.
     */
    public static final int notification_action_background = 2131231008;
    public static final int notification_bg = 2131231009;
    public static final int notification_bg_low = 2131231010;
    public static final int notification_bg_low_normal = 2131231011;
    public static final int notification_bg_low_pressed = 2131231012;
    public static final int notification_bg_normal = 2131231013;
    public static final int notification_bg_normal_pressed = 2131231014;
    public static final int notification_icon_background = 2131231015;
    public static final int notification_template_icon_bg = 2131231016;
    public static final int notification_template_icon_low_bg = 2131231017;
    public static final int notification_tile_bg = 2131231018;
    public static final int notify_panel_notification_icon_bg = 2131231019;
    /**
     * Values 2131231020 and 2131231021 are skipped before the pe entries.
     */
    public static final int pe_ic_remove = 2131231022;
    public static final int pe_rounded_border_tv = 2131231023;
    /**
     * Value 2131231024 is skipped between the pe and pet entries.
     */
    public static final int pet_icon_visibility_24dp = 2131231025;
    public static final int pet_icon_visibility_off_24dp = 2131231026;
    /**
     * Values 2131231027 through 2131231029 are skipped. The four rb entries are consecutive,
     * ending at 2131231033.
     */
    public static final int rb_bg_disabled = 2131231030;
    public static final int rb_bg_normal = 2131231031;
    public static final int rb_bg_pressed = 2131231032;
    public static final int rb_bg_selector = 2131231033;
    /**
     * This is the largest gap in the class. Nothing holds 2131231034 through 2131231154, and
     * 2131231154 minus 2131231034 plus one gives 121 unused values.
     */
    public static final int srb_ic_empty = 2131231155;
    public static final int srb_ic_filled = 2131231156;
    /**
     * Seven values, 2131231157 through 2131231163, are skipped before the stf entries, which run
     * four in a row.
     */
    public static final int stf_ic_empty = 2131231164;
    public static final int stf_ic_error = 2131231165;
    public static final int stf_ic_location_off = 2131231166;
    public static final int stf_ic_offline = 2131231167;
    /**
     * Only 2131231168 is skipped. The stv, swb, tcv and test entries then run nine in a row to
     * 2131231177.
     */
    public static final int stv_btn_selector_white = 2131231169;
    public static final int swb_md_thumb = 2131231170;
    public static final int tcv_left_option = 2131231171;
    public static final int tcv_left_option_selected = 2131231172;
    public static final int tcv_middle_option = 2131231173;
    public static final int tcv_middle_option_selected = 2131231174;
    public static final int tcv_right_option = 2131231175;
    public static final int tcv_right_option_selected = 2131231176;
    public static final int test_custom_background = 2131231177;
    /**
     * Here the _dark name comes first, one below its _light partner, after a one-value gap at
     * 2131231178.
     */
    public static final int tooltip_frame_dark = 2131231179;
    public static final int tooltip_frame_light = 2131231180;
    /**
     * Values 2131231181 through 2131231183 are skipped before the three vcet entries.
     */
    public static final int vcet_shape_bg_focus = 2131231184;
    public static final int vcet_shape_bg_normal = 2131231185;
    public static final int vcet_shape_divider = 2131231186;
    /**
     * Four values, 2131231187 through 2131231190, are skipped. From here to the end of the class
     * the values rise by one with no further gap: 2131231266 minus 2131231191 plus one gives 76
     * consecutive fields.
     */
    public static final int xtoast_frame = 2131231191;
    public static final int xtoast_ic_check_white_24dp = 2131231192;
    public static final int xtoast_ic_clear_white_24dp = 2131231193;
    public static final int xtoast_ic_error_outline_white_24dp = 2131231194;
    public static final int xtoast_ic_info_outline_white_24dp = 2131231195;
    /**
     * The xui block fills 2131231196 through 2131231266, 71 consecutive values. Its selector,
     * pressed and plain variants sit next to each other in number order.
     */
    public static final int xui_bg_bubble_blue = 2131231196;
    public static final int xui_bg_center_popwindow = 2131231197;
    public static final int xui_config_bg_blue_btn = 2131231198;
    public static final int xui_config_bg_button_corner_black = 2131231199;
    public static final int xui_config_bg_button_corner_white = 2131231200;
    public static final int xui_config_bg_dialog_radius_black = 2131231201;
    public static final int xui_config_bg_dialog_radius_white = 2131231202;
    public static final int xui_config_bg_edittext = 2131231203;
    public static final int xui_config_bg_primary_btn = 2131231204;
    public static final int xui_config_bg_spinner = 2131231205;
    public static final int xui_config_bg_spinner_normal = 2131231206;
    public static final int xui_config_bg_spinner_touch = 2131231207;
    public static final int xui_config_bg_splash = 2131231208;
    public static final int xui_config_border_separator_light = 2131231209;
    public static final int xui_config_color_blue_btn_disable = 2131231210;
    public static final int xui_config_color_blue_btn_normal = 2131231211;
    public static final int xui_config_color_blue_btn_touch = 2131231212;
    public static final int xui_config_color_edittext_disable = 2131231213;
    public static final int xui_config_color_edittext_error = 2131231214;
    public static final int xui_config_color_edittext_normal = 2131231215;
    public static final int xui_config_color_edittext_touch = 2131231216;
    public static final int xui_config_color_primary_btn_normal = 2131231217;
    public static final int xui_config_color_primary_btn_touch = 2131231218;
    public static final int xui_config_list_divider = 2131231219;
    public static final int xui_config_list_item_selector = 2131231220;
    public static final int xui_config_popup_divider = 2131231221;
    public static final int xui_config_preview_window = 2131231222;
    public static final int xui_config_selectable_item_selector = 2131231223;
    public static final int xui_default_flow_tag_bg_rect_round = 2131231224;
    public static final int xui_divider = 2131231225;
    public static final int xui_divider_top_bitmap = 2131231226;
    public static final int xui_ic_action_navigation_arrow_back = 2131231227;
    public static final int xui_ic_action_navigation_clear = 2131231228;
    public static final int xui_ic_action_voice_search = 2131231229;
    public static final int xui_ic_arrow_down_black = 2131231230;
    public static final int xui_ic_default_clear_btn = 2131231231;
    public static final int xui_ic_default_img = 2131231232;
    public static final int xui_ic_default_tip_btn = 2131231233;
    public static final int xui_ic_expand_arrow_down = 2131231234;
    public static final int xui_ic_expand_arrow_up = 2131231235;
    public static final int xui_ic_expand_less_black_12dp = 2131231236;
    public static final int xui_ic_expand_more_black_12dp = 2131231237;
    public static final int xui_ic_navigation_back_white = 2131231238;
    public static final int xui_ic_no_img = 2131231239;
    public static final int xui_ic_slider_icon = 2131231240;
    public static final int xui_ic_suggestion = 2131231241;
    public static final int xui_icon_check_mark = 2131231242;
    public static final int xui_icon_checkbox = 2131231243;
    public static final int xui_icon_checkbox_checked = 2131231244;
    public static final int xui_icon_checkbox_normal = 2131231245;
    public static final int xui_icon_chevron = 2131231246;
    public static final int xui_icon_switch_off = 2131231247;
    public static final int xui_icon_switch_on = 2131231248;
    public static final int xui_icon_switch_selector = 2131231249;
    public static final int xui_icon_tip_new = 2131231250;
    public static final int xui_icon_video = 2131231251;
    public static final int xui_list_item_bg_with_border_bottom = 2131231252;
    public static final int xui_list_item_bg_with_border_bottom_pressed = 2131231253;
    public static final int xui_list_item_bg_with_border_bottom_selector = 2131231254;
    public static final int xui_list_item_bg_with_border_double = 2131231255;
    public static final int xui_list_item_bg_with_border_double_pressed = 2131231256;
    public static final int xui_list_item_bg_with_border_double_selector = 2131231257;
    public static final int xui_list_item_bg_with_border_none_selector = 2131231258;
    public static final int xui_list_item_bg_with_border_top = 2131231259;
    public static final int xui_list_item_bg_with_border_top_pressed = 2131231260;
    public static final int xui_list_item_bg_with_border_top_selector = 2131231261;
    public static final int xui_popup_arrow_down = 2131231262;
    public static final int xui_popup_arrow_up = 2131231263;
    public static final int xui_popup_bg = 2131231264;
    public static final int xui_sign_count_view_bg = 2131231265;
    /**
     * This is the highest value in the class. The range from 2131230727 to here covers 540
     * numbers, and with 244 fields, 296 of them are held by no constant. The values are unique
     * only because each one was chosen distinct; Java itself does not enforce uniqueness.
     */
    public static final int xui_tips_point = 2131231266;
}

/*
 * Maps each of a set of names to a distinct int, exposed as public static final fields of a final
 * class that declares no methods. Most fields get their value in the declaration and are
 * compile-time constants. The rest are blank finals assigned in the static block at the end, which
 * runs once when the class is first initialized. Across both kinds, values increase strictly in
 * declaration order, with gaps, and no two fields share a value. There is no mutable state and no
 * call order to respect: readers just reference the fields.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries
 * nothing, because every field is static, and making the class final only prevents subclassing.
 */
public final class DimensionIds {
	
	/**
	 * A field with its value in the declaration, like this one, is a constant variable. The
	 * compiler copies the number into every class that reads it, so editing the value here does
	 * not reach already compiled readers until they are rebuilt. Reading such a field also does
	 * not by itself trigger initialization of this class.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165188;
	public static final int abc_action_bar_content_inset_with_nav = 2131165189;
	public static final int abc_action_bar_default_height_material = 2131165190;
	public static final int abc_action_bar_default_padding_end_material = 2131165191;
	public static final int abc_action_bar_default_padding_start_material = 2131165192;
	public static final int abc_action_bar_elevation_material = 2131165193;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
	public static final int abc_action_bar_stacked_max_height = 2131165197;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165198;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
	public static final int abc_action_button_min_height_material = 2131165201;
	public static final int abc_action_button_min_width_material = 2131165202;
	public static final int abc_action_button_min_width_overflow_material = 2131165203;
	public static final int abc_alert_dialog_button_bar_height = 2131165204;
	public static final int abc_alert_dialog_button_dimen = 2131165205;
	public static final int abc_button_inset_horizontal_material = 2131165206;
	public static final int abc_button_inset_vertical_material = 2131165207;
	public static final int abc_button_padding_horizontal_material = 2131165208;
	public static final int abc_button_padding_vertical_material = 2131165209;
	public static final int abc_cascading_menus_min_smallest_width = 2131165210;
	public static final int abc_config_prefDialogWidth = 2131165211;
	public static final int abc_control_corner_material = 2131165212;
	public static final int abc_control_inset_material = 2131165213;
	public static final int abc_control_padding_material = 2131165214;
	public static final int abc_dialog_corner_radius_material = 2131165215;
	public static final int abc_dialog_fixed_height_major = 2131165216;
	public static final int abc_dialog_fixed_height_minor = 2131165217;
	public static final int abc_dialog_fixed_width_major = 2131165218;
	public static final int abc_dialog_fixed_width_minor = 2131165219;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
	public static final int abc_dialog_list_padding_top_no_title = 2131165221;
	public static final int abc_dialog_min_width_major = 2131165222;
	public static final int abc_dialog_min_width_minor = 2131165223;
	public static final int abc_dialog_padding_material = 2131165224;
	public static final int abc_dialog_padding_top_material = 2131165225;
	public static final int abc_dialog_title_divider_material = 2131165226;
	/**
	 * Although the name mentions alpha, this field is an int like the rest. No fractional value is
	 * held here, only the integer shown, and the same holds for every alpha-named field below.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131165227;
	public static final int abc_disabled_alpha_material_light = 2131165228;
	public static final int abc_dropdownitem_icon_width = 2131165229;
	public static final int abc_dropdownitem_text_padding_left = 2131165230;
	public static final int abc_dropdownitem_text_padding_right = 2131165231;
	public static final int abc_edit_text_inset_bottom_material = 2131165232;
	public static final int abc_edit_text_inset_horizontal_material = 2131165233;
	public static final int abc_edit_text_inset_top_material = 2131165234;
	public static final int abc_floating_window_z = 2131165235;
	public static final int abc_list_item_height_large_material = 2131165236;
	public static final int abc_list_item_height_material = 2131165237;
	public static final int abc_list_item_height_small_material = 2131165238;
	public static final int abc_list_item_padding_horizontal_material = 2131165239;
	public static final int abc_panel_menu_list_width = 2131165240;
	public static final int abc_progress_bar_height_material = 2131165241;
	public static final int abc_search_view_preferred_height = 2131165242;
	public static final int abc_search_view_preferred_width = 2131165243;
	public static final int abc_seekbar_track_background_height_material = 2131165244;
	public static final int abc_seekbar_track_progress_height_material = 2131165245;
	public static final int abc_select_dialog_padding_start_material = 2131165246;
	/**
	 * Numbering is not contiguous: the previous field holds 2131165246 and this one holds
	 * 2131165250, so the three values in between belong to no field. Never derive one field from a
	 * neighbour by adding an offset.
	 */
	public static final int abc_switch_padding = 2131165250;
	/**
	 * The text_size fields hold plain ints. Nothing in this class records a unit or a size for
	 * them.
	 */
	public static final int abc_text_size_body_1_material = 2131165251;
	public static final int abc_text_size_body_2_material = 2131165252;
	public static final int abc_text_size_button_material = 2131165253;
	public static final int abc_text_size_caption_material = 2131165254;
	public static final int abc_text_size_display_1_material = 2131165255;
	public static final int abc_text_size_display_2_material = 2131165256;
	public static final int abc_text_size_display_3_material = 2131165257;
	public static final int abc_text_size_display_4_material = 2131165258;
	public static final int abc_text_size_headline_material = 2131165259;
	public static final int abc_text_size_large_material = 2131165260;
	public static final int abc_text_size_medium_material = 2131165261;
	public static final int abc_text_size_menu_header_material = 2131165262;
	public static final int abc_text_size_menu_material = 2131165263;
	public static final int abc_text_size_small_material = 2131165264;
	public static final int abc_text_size_subhead_material = 2131165265;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165266;
	public static final int abc_text_size_title_material = 2131165267;
	public static final int abc_text_size_title_material_toolbar = 2131165268;
	public static final int action_bar_size = 2131165269;
	/**
	 * The jump from 2131165269 to 2131165287 skips seventeen values. Gaps like this appear
	 * throughout, and nothing in this class gives them a meaning.
	 */
	public static final int appcompat_dialog_background_inset = 2131165287;
	public static final int cardview_compat_inset_shadow = 2131165300;
	public static final int cardview_default_elevation = 2131165301;
	public static final int cardview_default_radius = 2131165302;
	/**
	 * The compat_ fields continue the ascending sequence, skipping 2131165303 and 2131165304 after
	 * cardview_default_radius.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165305;
	public static final int compat_button_inset_vertical_material = 2131165306;
	public static final int compat_button_padding_horizontal_material = 2131165307;
	public static final int compat_button_padding_vertical_material = 2131165308;
	public static final int compat_control_corner_material = 2131165309;
	public static final int compat_notification_large_icon_max_height = 2131165310;
	public static final int compat_notification_large_icon_max_width = 2131165311;
	/**
	 * The next value in numeric order is 2131165450, a gap of 113. It belongs to the blank final
	 * on the following line, so it appears only in the static block.
	 */
	public static final int default_dimension = 2131165337;
	/**
	 * This field is declared final without a value, so it is a blank final that Java requires to
	 * be assigned exactly once in the static block below. Such fields are not constant expressions
	 * and are read at run time. The first access to one causes this class to be initialized, and
	 * none of them can serve as a switch case label or an annotation value.
	 */
	public static final int design_appbar_elevation;
	public static final int design_bottom_navigation_active_item_max_width;
	public static final int design_bottom_navigation_active_item_min_width;
	/**
	 * The numbering stays continuous across both kinds of field. 2131165451 and 2131165452 go to
	 * the two blank finals above, this field and the next take 2131165453 and 2131165454, and
	 * 2131165455 onward go to the blank finals that follow.
	 */
	public static final int design_bottom_navigation_active_text_size = 2131165453;
	public static final int design_bottom_navigation_elevation = 2131165454;
	public static final int design_bottom_navigation_height;
	public static final int design_bottom_navigation_icon_size;
	public static final int design_bottom_navigation_item_max_width;
	public static final int design_bottom_navigation_item_min_width;
	public static final int design_bottom_navigation_margin;
	public static final int design_bottom_navigation_shadow_height;
	public static final int design_bottom_navigation_text_size = 2131165461;
	public static final int design_bottom_sheet_elevation = 2131165462;
	public static final int design_bottom_sheet_modal_elevation = 2131165463;
	/**
	 * This is another blank final. Its value 2131165464 comes from the static block and fills the
	 * slot between 2131165463 above and 2131165465 below.
	 */
	public static final int design_bottom_sheet_peek_height_min;
	public static final int design_fab_border_width = 2131165465;
	public static final int design_fab_elevation = 2131165466;
	public static final int design_fab_image_size = 2131165467;
	/**
	 * Both fab size fields are blank finals, taking 2131165468 and 2131165469, the slots between
	 * design_fab_image_size and the two translation fields.
	 */
	public static final int design_fab_size_mini;
	public static final int design_fab_size_normal;
	public static final int design_fab_translation_z_hovered_focused = 2131165470;
	public static final int design_fab_translation_z_pressed = 2131165471;
	public static final int design_navigation_elevation = 2131165472;
	public static final int design_navigation_icon_padding = 2131165473;
	public static final int design_navigation_icon_size;
	public static final int design_navigation_item_horizontal_padding = 2131165475;
	public static final int design_navigation_item_icon_padding = 2131165476;
	public static final int design_navigation_max_width = 2131165477;
	public static final int design_navigation_padding_bottom = 2131165478;
	public static final int design_navigation_separator_vertical_padding;
	public static final int design_snackbar_action_inline_max_width = 2131165480;
	public static final int design_snackbar_action_text_color_alpha = 2131165481;
	public static final int design_snackbar_background_corner_radius = 2131165482;
	public static final int design_snackbar_elevation = 2131165483;
	public static final int design_snackbar_extra_spacing_horizontal = 2131165484;
	public static final int design_snackbar_max_width = 2131165485;
	public static final int design_snackbar_min_width = 2131165486;
	public static final int design_snackbar_padding_horizontal = 2131165487;
	/**
	 * The two vertical padding fields are blank finals. Moving their values into the declarations
	 * would turn them into inlined constants, which changes whether already compiled readers see a
	 * later edit.
	 */
	public static final int design_snackbar_padding_vertical;
	public static final int design_snackbar_padding_vertical_2lines;
	public static final int design_snackbar_text_size = 2131165490;
	public static final int design_tab_max_width = 2131165491;
	public static final int design_tab_scrollable_min_width;
	public static final int design_tab_text_size = 2131165493;
	public static final int design_tab_text_size_2line;
	/**
	 * This is the last blank final of the design_ run and ends it at 2131165495. The next field
	 * restarts at 2131165499.
	 */
	public static final int design_textinput_caption_translate_y;
	/**
	 * The dark and light variants take the consecutive values 2131165499 and 2131165500, just as
	 * the paired abc_ alpha fields do with 2131165227 and 2131165228.
	 */
	public static final int disabled_alpha_material_dark = 2131165499;
	public static final int disabled_alpha_material_light = 2131165500;
	/**
	 * The three fastscroll fields run from 2131165505 to 2131165507, after four unused values.
	 */
	public static final int fastscroll_default_thickness = 2131165505;
	public static final int fastscroll_margin = 2131165506;
	public static final int fastscroll_minimum_range = 2131165507;
	/**
	 * Seven alpha-named fields take the consecutive values 2131165525 through 2131165531. Each is
	 * still an int, not an alpha amount.
	 */
	public static final int highlight_alpha_material_colored = 2131165525;
	public static final int highlight_alpha_material_dark = 2131165526;
	public static final int highlight_alpha_material_light = 2131165527;
	public static final int hint_alpha_material_dark = 2131165528;
	public static final int hint_alpha_material_light = 2131165529;
	public static final int hint_pressed_alpha_material_dark = 2131165530;
	public static final int hint_pressed_alpha_material_light = 2131165531;
	/**
	 * The per-frame and velocity names hold ints with no scale attached. The numbers are only the
	 * values shown.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165552;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131165553;
	public static final int item_touch_helper_swipe_escape_velocity = 2131165554;
	public static final int material_emphasis_disabled = 2131165572;
	public static final int material_emphasis_high_type = 2131165573;
	public static final int material_emphasis_medium = 2131165574;
	/**
	 * The test line height and its override sit at 2131165575 and 2131165576, next to the emphasis
	 * fields. Nothing in this class links an override to its base field beyond the shared name
	 * prefix.
	 */
	public static final int material_text_view_test_line_height = 2131165575;
	public static final int material_text_view_test_line_height_override = 2131165576;
	/**
	 * The mtrl_ run starts here at 2131165604. Counting the blank finals filled in by the static
	 * block, it continues without a hole through 2131165748.
	 */
	public static final int mtrl_alert_dialog_background_inset_bottom = 2131165604;
	public static final int mtrl_alert_dialog_background_inset_end = 2131165605;
	public static final int mtrl_alert_dialog_background_inset_start = 2131165606;
	public static final int mtrl_alert_dialog_background_inset_top = 2131165607;
	public static final int mtrl_alert_dialog_picker_background_inset = 2131165608;
	/**
	 * The badge fields mix both kinds. All but mtrl_badge_text_size are blank finals, so only that
	 * one is inlined into readers.
	 */
	public static final int mtrl_badge_horizontal_edge_offset;
	public static final int mtrl_badge_long_text_horizontal_padding;
	public static final int mtrl_badge_radius;
	public static final int mtrl_badge_text_horizontal_edge_offset;
	public static final int mtrl_badge_text_size = 2131165613;
	public static final int mtrl_badge_with_text_radius;
	/**
	 * This blank final, spelled as it stands, holds 2131165615. The next field, also a blank
	 * final, holds 2131165616.
	 */
	public static final int mtrl_bottomappbar_fabOffsetEndMode;
	public static final int mtrl_bottomappbar_fab_bottom_margin;
	public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165617;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165618;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165619;
	public static final int mtrl_bottomappbar_height = 2131165620;
	/**
	 * Every mtrl_btn_ field from here through mtrl_btn_z is initialized in its declaration, so all
	 * twenty-two are compile-time constants with consecutive values from 2131165621 to 2131165642.
	 */
	public static final int mtrl_btn_corner_radius = 2131165621;
	public static final int mtrl_btn_dialog_btn_min_width = 2131165622;
	public static final int mtrl_btn_disabled_elevation = 2131165623;
	public static final int mtrl_btn_disabled_z = 2131165624;
	public static final int mtrl_btn_elevation = 2131165625;
	public static final int mtrl_btn_focused_z = 2131165626;
	public static final int mtrl_btn_hovered_z = 2131165627;
	public static final int mtrl_btn_icon_btn_padding_left = 2131165628;
	public static final int mtrl_btn_icon_padding = 2131165629;
	public static final int mtrl_btn_inset = 2131165630;
	/**
	 * Despite the name, this holds the int shown, not a spacing amount.
	 */
	public static final int mtrl_btn_letter_spacing = 2131165631;
	public static final int mtrl_btn_padding_bottom = 2131165632;
	public static final int mtrl_btn_padding_left = 2131165633;
	public static final int mtrl_btn_padding_right = 2131165634;
	public static final int mtrl_btn_padding_top = 2131165635;
	public static final int mtrl_btn_pressed_z = 2131165636;
	public static final int mtrl_btn_stroke_size = 2131165637;
	public static final int mtrl_btn_text_btn_icon_padding = 2131165638;
	public static final int mtrl_btn_text_btn_padding_left = 2131165639;
	public static final int mtrl_btn_text_btn_padding_right = 2131165640;
	public static final int mtrl_btn_text_size = 2131165641;
	public static final int mtrl_btn_z = 2131165642;
	/**
	 * The mtrl_calendar_ fields alternate between the two kinds. Code that switches on these
	 * values can use only the initialized ones as case labels.
	 */
	public static final int mtrl_calendar_action_height = 2131165643;
	public static final int mtrl_calendar_action_padding = 2131165644;
	/**
	 * Both padding fields here are blank finals, at 2131165645 and 2131165646.
	 */
	public static final int mtrl_calendar_bottom_padding;
	public static final int mtrl_calendar_content_padding;
	public static final int mtrl_calendar_day_corner = 2131165647;
	public static final int mtrl_calendar_day_height;
	public static final int mtrl_calendar_day_horizontal_padding = 2131165649;
	public static final int mtrl_calendar_day_today_stroke = 2131165650;
	public static final int mtrl_calendar_day_vertical_padding = 2131165651;
	public static final int mtrl_calendar_day_width;
	public static final int mtrl_calendar_days_of_week_height;
	public static final int mtrl_calendar_dialog_background_inset;
	public static final int mtrl_calendar_header_content_padding = 2131165655;
	public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165656;
	public static final int mtrl_calendar_header_divider_thickness = 2131165657;
	public static final int mtrl_calendar_header_height = 2131165658;
	public static final int mtrl_calendar_header_height_fullscreen = 2131165659;
	public static final int mtrl_calendar_header_selection_line_height = 2131165660;
	public static final int mtrl_calendar_header_text_padding = 2131165661;
	public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165662;
	public static final int mtrl_calendar_header_toggle_margin_top = 2131165663;
	public static final int mtrl_calendar_landscape_header_width = 2131165664;
	/**
	 * Six blank finals in a row take 2131165665 through 2131165670, all assigned in the static
	 * block.
	 */
	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis;
	public static final int mtrl_calendar_month_horizontal_padding;
	public static final int mtrl_calendar_month_vertical_padding;
	public static final int mtrl_calendar_navigation_bottom_padding;
	public static final int mtrl_calendar_navigation_height;
	public static final int mtrl_calendar_navigation_top_padding;
	/**
	 * This field resumes the initialized ones at 2131165671, directly after the last blank final
	 * above.
	 */
	public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165671;
	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165672;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165673;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165674;
	public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165675;
	public static final int mtrl_calendar_text_input_padding_top = 2131165676;
	public static final int mtrl_calendar_title_baseline_to_top = 2131165677;
	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165678;
	public static final int mtrl_calendar_year_corner = 2131165679;
	public static final int mtrl_calendar_year_height = 2131165680;
	public static final int mtrl_calendar_year_horizontal_padding = 2131165681;
	public static final int mtrl_calendar_year_vertical_padding = 2131165682;
	public static final int mtrl_calendar_year_width = 2131165683;
	/**
	 * The two checked-icon fields are blank finals at 2131165684 and 2131165685. The remaining
	 * card fields are initialized constants.
	 */
	public static final int mtrl_card_checked_icon_margin;
	public static final int mtrl_card_checked_icon_size;
	public static final int mtrl_card_corner_radius = 2131165686;
	public static final int mtrl_card_dragged_z = 2131165687;
	public static final int mtrl_card_elevation = 2131165688;
	public static final int mtrl_card_spacing = 2131165689;
	public static final int mtrl_chip_pressed_translation_z = 2131165690;
	public static final int mtrl_chip_text_size = 2131165691;
	/**
	 * Of the three dropdown fields, only the vertical offset is initialized here. Elevation and
	 * vertical padding, at 2131165692 and 2131165694, are blank finals.
	 */
	public static final int mtrl_exposed_dropdown_menu_popup_elevation;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165693;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
	/**
	 * All seventeen mtrl_extended_fab_ fields are initialized in place, covering 2131165695 to
	 * 2131165711.
	 */
	public static final int mtrl_extended_fab_bottom_padding = 2131165695;
	public static final int mtrl_extended_fab_corner_radius = 2131165696;
	public static final int mtrl_extended_fab_disabled_elevation = 2131165697;
	public static final int mtrl_extended_fab_disabled_translation_z = 2131165698;
	public static final int mtrl_extended_fab_elevation = 2131165699;
	public static final int mtrl_extended_fab_end_padding = 2131165700;
	public static final int mtrl_extended_fab_end_padding_icon = 2131165701;
	public static final int mtrl_extended_fab_icon_size = 2131165702;
	public static final int mtrl_extended_fab_icon_text_spacing = 2131165703;
	public static final int mtrl_extended_fab_min_height = 2131165704;
	public static final int mtrl_extended_fab_min_width = 2131165705;
	public static final int mtrl_extended_fab_start_padding = 2131165706;
	public static final int mtrl_extended_fab_start_padding_icon = 2131165707;
	public static final int mtrl_extended_fab_top_padding = 2131165708;
	public static final int mtrl_extended_fab_translation_z_base = 2131165709;
	public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165710;
	public static final int mtrl_extended_fab_translation_z_pressed = 2131165711;
	public static final int mtrl_fab_elevation = 2131165712;
	/**
	 * This blank final holds 2131165713, between the initialized mtrl_fab_elevation and the two
	 * translation fields.
	 */
	public static final int mtrl_fab_min_touch_target;
	public static final int mtrl_fab_translation_z_hovered_focused = 2131165714;
	public static final int mtrl_fab_translation_z_pressed = 2131165715;
	/**
	 * The high and low ripple alpha sets each take four consecutive values, separated by
	 * mtrl_large_touch_target at 2131165720.
	 */
	public static final int mtrl_high_ripple_default_alpha = 2131165716;
	public static final int mtrl_high_ripple_focused_alpha = 2131165717;
	public static final int mtrl_high_ripple_hovered_alpha = 2131165718;
	public static final int mtrl_high_ripple_pressed_alpha = 2131165719;
	public static final int mtrl_large_touch_target = 2131165720;
	public static final int mtrl_low_ripple_default_alpha = 2131165721;
	public static final int mtrl_low_ripple_focused_alpha = 2131165722;
	public static final int mtrl_low_ripple_hovered_alpha = 2131165723;
	public static final int mtrl_low_ripple_pressed_alpha = 2131165724;
	/**
	 * Three touch-target names carry different values: 2131165713, 2131165720 and 2131165725. They
	 * are distinct fields, so comparing any two of them for equality is false.
	 */
	public static final int mtrl_min_touch_target_size = 2131165725;
	public static final int mtrl_navigation_elevation = 2131165726;
	public static final int mtrl_navigation_item_horizontal_padding = 2131165727;
	public static final int mtrl_navigation_item_icon_padding = 2131165728;
	public static final int mtrl_navigation_item_icon_size = 2131165729;
	public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165730;
	public static final int mtrl_navigation_item_shape_vertical_margin = 2131165731;
	/**
	 * The large and medium corner sizes are initialized here. The small one, at 2131165734, is a
	 * blank final.
	 */
	public static final int mtrl_shape_corner_size_large_component = 2131165732;
	public static final int mtrl_shape_corner_size_medium_component = 2131165733;
	public static final int mtrl_shape_corner_size_small_component;
	public static final int mtrl_snackbar_action_text_color_alpha = 2131165735;
	public static final int mtrl_snackbar_background_corner_radius = 2131165736;
	public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165737;
	public static final int mtrl_snackbar_margin = 2131165738;
	/**
	 * This blank final holds 2131165739, between the snackbar fields and the text input fields.
	 */
	public static final int mtrl_switch_thumb_elevation;
	public static final int mtrl_textinput_box_corner_radius_medium = 2131165740;
	public static final int mtrl_textinput_box_corner_radius_small = 2131165741;
	/**
	 * Three consecutive blank finals take 2131165742 through 2131165744. They are the last fields
	 * the static block assigns.
	 */
	public static final int mtrl_textinput_box_label_cutout_padding;
	public static final int mtrl_textinput_box_stroke_width_default;
	public static final int mtrl_textinput_box_stroke_width_focused;
	public static final int mtrl_textinput_end_icon_margin_start = 2131165745;
	public static final int mtrl_textinput_outline_box_expanded_padding = 2131165746;
	public static final int mtrl_textinput_start_icon_margin_end = 2131165747;
	public static final int mtrl_toolbar_default_height = 2131165748;
	/**
	 * The notification_ fields take the fifteen consecutive values 2131165753 through 2131165767,
	 * after four unused values following 2131165748.
	 */
	public static final int notification_action_icon_size = 2131165753;
	public static final int notification_action_text_size = 2131165754;
	public static final int notification_big_circle_margin = 2131165755;
	public static final int notification_content_margin_start = 2131165756;
	public static final int notification_large_icon_height = 2131165757;
	public static final int notification_large_icon_width = 2131165758;
	public static final int notification_main_column_padding_top = 2131165759;
	public static final int notification_media_narrow_margin = 2131165760;
	public static final int notification_right_icon_size = 2131165761;
	public static final int notification_right_side_padding_top = 2131165762;
	public static final int notification_small_icon_background_padding = 2131165763;
	public static final int notification_small_icon_size_as_large = 2131165764;
	public static final int notification_subtext_size = 2131165765;
	public static final int notification_top_pad = 2131165766;
	public static final int notification_top_pad_large_text = 2131165767;
	/**
	 * This field is public, final and initialized like the others, so any class can read it. It
	 * sits at 2131165864, a jump of 97 from the last notification field.
	 */
	public static final int test_mtrl_calendar_day_cornerSize = 2131165864;
	/**
	 * The eight tooltip fields take 2131165871 through 2131165878.
	 */
	public static final int tooltip_corner_radius = 2131165871;
	public static final int tooltip_horizontal_padding = 2131165872;
	public static final int tooltip_margin = 2131165873;
	public static final int tooltip_precise_anchor_extra_offset = 2131165874;
	public static final int tooltip_precise_anchor_threshold = 2131165875;
	public static final int tooltip_vertical_padding = 2131165876;
	public static final int tooltip_y_offset_non_touch = 2131165877;
	/**
	 * This is the largest value in the class, 2131165878, which leaves 16317769 below
	 * Integer.MAX_VALUE. Because every value is near the top of the int range, adding any two of
	 * them overflows to a negative number. For example, 2131165188 plus 2131165188 wraps to
	 * -32636920.
	 */
	public static final int tooltip_y_offset_touch = 2131165878;

	static {
		// Runs once during class initialization, which the first read of any blank final triggers.
		// Each blank final declared above gets its value here exactly once, and the compiler
		// enforces this, so deleting a line or assigning a field twice fails to compile. The order
		// of the lines does not matter, because no assignment reads another field.
		design_appbar_elevation = 2131165450;
		design_bottom_navigation_active_item_max_width = 2131165451;
		design_bottom_navigation_active_item_min_width = 2131165452;
		design_bottom_navigation_height = 2131165455;
		design_bottom_navigation_icon_size = 2131165456;
		design_bottom_navigation_item_max_width = 2131165457;
		design_bottom_navigation_item_min_width = 2131165458;
		design_bottom_navigation_margin = 2131165459;
		design_bottom_navigation_shadow_height = 2131165460;
		design_bottom_sheet_peek_height_min = 2131165464;
		design_fab_size_mini = 2131165468;
		design_fab_size_normal = 2131165469;
		design_navigation_icon_size = 2131165474;
		design_navigation_separator_vertical_padding = 2131165479;
		design_snackbar_padding_vertical = 2131165488;
		design_snackbar_padding_vertical_2lines = 2131165489;
		design_tab_scrollable_min_width = 2131165492;
		design_tab_text_size_2line = 2131165494;
		design_textinput_caption_translate_y = 2131165495;
		// The mtrl_ blank finals are assigned after the design_ ones. Their values still follow
		// declaration order, rising from 2131165609 to 2131165744.
		mtrl_badge_horizontal_edge_offset = 2131165609;
		mtrl_badge_long_text_horizontal_padding = 2131165610;
		mtrl_badge_radius = 2131165611;
		mtrl_badge_text_horizontal_edge_offset = 2131165612;
		mtrl_badge_with_text_radius = 2131165614;
		mtrl_bottomappbar_fabOffsetEndMode = 2131165615;
		mtrl_bottomappbar_fab_bottom_margin = 2131165616;
		mtrl_calendar_bottom_padding = 2131165645;
		mtrl_calendar_content_padding = 2131165646;
		mtrl_calendar_day_height = 2131165648;
		mtrl_calendar_day_width = 2131165652;
		mtrl_calendar_days_of_week_height = 2131165653;
		mtrl_calendar_dialog_background_inset = 2131165654;
		mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165665;
		mtrl_calendar_month_horizontal_padding = 2131165666;
		mtrl_calendar_month_vertical_padding = 2131165667;
		mtrl_calendar_navigation_bottom_padding = 2131165668;
		mtrl_calendar_navigation_height = 2131165669;
		mtrl_calendar_navigation_top_padding = 2131165670;
		mtrl_card_checked_icon_margin = 2131165684;
		mtrl_card_checked_icon_size = 2131165685;
		mtrl_exposed_dropdown_menu_popup_elevation = 2131165692;
		mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165694;
		mtrl_fab_min_touch_target = 2131165713;
		mtrl_shape_corner_size_small_component = 2131165734;
		mtrl_switch_thumb_elevation = 2131165739;
		mtrl_textinput_box_label_cutout_padding = 2131165742;
		mtrl_textinput_box_stroke_width_default = 2131165743;
		// 2131165744 is the highest value assigned here. Every field declared after it has its
		// value in the declaration.
		mtrl_textinput_box_stroke_width_focused = 2131165744;
	}

}

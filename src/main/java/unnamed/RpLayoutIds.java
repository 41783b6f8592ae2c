/*
 * Holds fixed int identifiers for the red-packet layouts, one constant per layout name, so code
 * can refer to a layout by name; for example, getMenuId in SingleChatMoneyFragment returns
 * rp_fragment_single_chat_packet.
 */
package unnamed;

public final class RpLayoutIds {
    /**
     * The values run consecutively, each one higher than the one before, following the
     * alphabetical order of the names, so every name maps to a distinct value.
     */
    public static final int rp_activity_group_member = 2131493287;
    public static final int rp_activity_record = 2131493288;
    public static final int rp_activity_red_packet = 2131493289;
    public static final int rp_activity_red_packet_detail = 2131493290;
    public static final int rp_choose_record_popup_layout = 2131493291;
    public static final int rp_details_list_footer = 2131493292;
    public static final int rp_details_list_header = 2131493293;
    public static final int rp_details_list_item = 2131493294;
    public static final int rp_error_page = 2131493295;
    public static final int rp_fragment_advert = 2131493296;
    public static final int rp_fragment_group_chat_packet = 2131493297;
    public static final int rp_fragment_group_packet_detail = 2131493298;
    public static final int rp_fragment_single_chat_packet = 2131493299;
    public static final int rp_fragment_single_packet_detail = 2131493300;
    public static final int rp_group_member_header = 2131493301;
    public static final int rp_group_member_item = 2131493302;
    public static final int rp_loading = 2131493303;
    public static final int rp_open_exclusive_packet_dialog = 2131493304;
    public static final int rp_open_packet_dialog = 2131493305;
    public static final int rp_pay_tips_dialog = 2131493306;
    public static final int rp_popup_layout = 2131493307;
    public static final int rp_random_detail_dialog = 2131493308;
    public static final int rp_random_dialog = 2131493309;
    public static final int rp_received_record_list_header = 2131493310;
    public static final int rp_received_record_list_item = 2131493311;
    public static final int rp_record_fragment = 2131493312;
    public static final int rp_record_list_footer = 2131493313;
    public static final int rp_send_record_list_header = 2131493314;
    public static final int rp_send_record_list_item = 2131493315;
    public static final int rp_widget_title_bar = 2131493316;
}

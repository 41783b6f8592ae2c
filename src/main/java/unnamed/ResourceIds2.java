/*
 * Holds int id constants, one field per name. Fields given a value in their declaration are
 * compile-time constants: javac copies each number into the classes using it, so changing one
 * needs those classes recompiled, and they may serve as switch case labels. The blank finals
 * assigned in the static block are not constants. Code reading them loads the value from this
 * class at run time, which first runs the static block.
 */
package unnamed;

public final class ResourceIds2 {
    public static final int ad_ll_extra = 2131296378;
    public static final int btn_bind_ali_account = 2131296485;
    /**
     * Blank final: its value comes from the static block, so it cannot be used as a case label in
     * a switch.
     */
    public static final int btn_cancel;
    public static final int btn_click_received = 2131296487;
    public static final int btn_exclusive_open_money = 2131296494;
    public static final int btn_group_put_money;
    public static final int btn_layout;
    public static final int btn_ok;
    public static final int btn_open_money = 2131296504;
    public static final int btn_random;
    public static final int btn_single_put_money;
    public static final int contact_dialog;
    public static final int contact_member;
    public static final int contact_sidebar;
    public static final int detail_fragment_container;
    public static final int detail_loading_target = 2131296635;
    public static final int dialog_hint_divider;
    public static final int et_greetings = 2131296702;
    public static final int et_money_amount = 2131296706;
    public static final int et_money_count = 2131296707;
    public static final int greeting_layout = 2131296811;
    public static final int group_main = 2131296827;
    public static final int group_progressBar;
    public static final int head_item_image = 2131296840;
    public static final int head_item_name = 2131296841;
    public static final int item_image = 2131296924;
    public static final int item_line = 2131296926;
    public static final int item_name = 2131296928;
    public static final int item_touch_helper_previous_elevation = 2131296929;
    public static final int iv_advert_bg = 2131296976;
    public static final int iv_advert_icon = 2131296977;
    public static final int iv_arrow = 2131296979;
    public static final int iv_avatar = 2131296980;
    public static final int iv_detail_bg = 2131296989;
    public static final int iv_group_random = 2131296996;
    public static final int iv_item_avatar_icon = 2131297004;
    public static final int iv_open_bg = 2131297014;
    public static final int iv_random_avatar;
    public static final int iv_random_detail_avatar = 2131297018;
    public static final int iv_random_detail_from_icon = 2131297019;
    public static final int iv_random_icon = 2131297020;
    public static final int iv_receive_avatar = 2131297021;
    public static final int iv_record_avatar_icon = 2131297023;
    public static final int iv_send_avatar = 2131297026;
    public static final int iv_unbind_ali_account = 2131297032;
    public static final int layout_ad_bottom = 2131297038;
    public static final int layout_avatar = 2131297039;
    public static final int layout_best = 2131297040;
    public static final int layout_closed = 2131297043;
    public static final int layout_error_retry = 2131297045;
    public static final int layout_exclusive_avatar = 2131297047;
    public static final int layout_exclusive_closed = 2131297048;
    public static final int layout_group_member;
    public static final int layout_group_member_head;
    public static final int layout_item = 2131297055;
    public static final int layout_members;
    public static final int layout_random_avatar;
    public static final int layout_random_detail_avatar = 2131297060;
    public static final int layout_receive = 2131297061;
    public static final int layout_top = 2131297064;
    public static final int left_image;
    public static final int left_layout;
    public static final int ll_bind_ali = 2131297152;
    public static final int ll_random_detail = 2131297181;
    public static final int ll_random_detail_switch = 2131297182;
    public static final int ll_random_loading;
    public static final int ll_random_title = 2131297184;
    public static final int ll_show_ali = 2131297186;
    public static final int money_amount_layout = 2131297268;
    public static final int money_detail_list = 2131297269;
    public static final int money_fragment_container;
    public static final int money_layout = 2131297271;
    public static final int pop_layout = 2131297447;
    public static final int progressBar1;
    public static final int record_fragment_container = 2131297486;
    public static final int record_list = 2131297487;
    public static final int right_image;
    public static final int right_layout;
    public static final int right_text;
    public static final int right_text_layout;
    public static final int rl_random_closed;
    public static final int rl_random_detail_closed = 2131297556;
    public static final int root;
    public static final int status_layout = 2131297690;
    public static final int subtitle;
    public static final int target_layout;
    public static final int title;
    public static final int title_bar;
    public static final int tv_ad_hint = 2131298046;
    public static final int tv_ad_money = 2131298047;
    public static final int tv_ad_receive_greeting = 2131298048;
    public static final int tv_ad_sponsor_name = 2131298049;
    public static final int tv_ali_account_hint = 2131298052;
    public static final int tv_ali_account_name = 2131298053;
    public static final int tv_best_count = 2131298054;
    public static final int tv_best_icon = 2131298055;
    public static final int tv_bind_ali_account_hint = 2131298056;
    public static final int tv_change_type;
    public static final int tv_check_land = 2131298059;
    public static final int tv_check_lucky = 2131298060;
    public static final int tv_check_records = 2131298061;
    public static final int tv_check_share = 2131298062;
    public static final int tv_choose_received = 2131298064;
    public static final int tv_choose_send = 2131298065;
    public static final int tv_count_unit = 2131298068;
    public static final int tv_dealer_name = 2131298072;
    public static final int tv_error_hint;
    public static final int tv_error_retry = 2131298079;
    public static final int tv_exclusive_amount = 2131298082;
    public static final int tv_exclusive_greeting = 2131298083;
    public static final int tv_exclusive_title = 2131298084;
    public static final int tv_exclusive_username = 2131298085;
    public static final int tv_greeting = 2131298095;
    public static final int tv_group_count = 2131298096;
    public static final int tv_item_money_amount = 2131298103;
    public static final int tv_item_money_msg = 2131298104;
    public static final int tv_item_status = 2131298105;
    public static final int tv_loading_msg = 2131298108;
    public static final int tv_money = 2131298112;
    public static final int tv_money_amount = 2131298113;
    public static final int tv_money_count = 2131298114;
    public static final int tv_money_sender = 2131298115;
    public static final int tv_money_status = 2131298116;
    public static final int tv_money_to_user = 2131298117;
    public static final int tv_money_type = 2131298118;
    public static final int tv_money_unit = 2131298119;
    public static final int tv_money_use = 2131298120;
    public static final int tv_msg;
    public static final int tv_open_title = 2131298126;
    public static final int tv_popup_msg = 2131298130;
    public static final int tv_random_amount;
    public static final int tv_random_detail_amount = 2131298137;
    public static final int tv_random_detail_from_name = 2131298138;
    public static final int tv_random_detail_greeting = 2131298139;
    public static final int tv_random_detail_state = 2131298140;
    public static final int tv_random_detail_username = 2131298141;
    public static final int tv_random_greeting;
    public static final int tv_random_packet;
    public static final int tv_random_switch;
    public static final int tv_random_username;
    public static final int tv_receive = 2131298147;
    public static final int tv_receive_name = 2131298148;
    public static final int tv_received_count = 2131298149;
    public static final int tv_received_money_amount = 2131298150;
    public static final int tv_record_no_rp = 2131298151;
    public static final int tv_send_money_amount = 2131298156;
    public static final int tv_send_money_count = 2131298157;
    public static final int tv_time = 2131298164;
    public static final int tv_title;
    public static final int tv_total_money = 2131298169;
    public static final int tv_type_info = 2131298170;
    public static final int tv_username = 2131298171;
    public static final int view_line = 2131298225;
    public static final int view_line_group = 2131298226;
    public static final int view_line_no_head = 2131298227;
    public static final int view_line_single = 2131298228;

    static {
        // Each blank final declared above must be assigned exactly once here; leaving one out or
        // assigning it twice is a compile error. Values set here are never inlined elsewhere, so
        // readers always see this block's number.
        btn_cancel = 2131296486;
        btn_group_put_money = 2131296499;
        btn_layout = 2131296500;
        btn_ok = 2131296503;
        btn_random = 2131296509;
        btn_single_put_money = 2131296511;
        contact_dialog = 2131296594;
        contact_member = 2131296595;
        contact_sidebar = 2131296596;
        detail_fragment_container = 2131296634;
        dialog_hint_divider = 2131296638;
        group_progressBar = 2131296828;
        iv_random_avatar = 2131297017;
        layout_group_member = 2131297049;
        layout_group_member_head = 2131297050;
        layout_members = 2131297057;
        layout_random_avatar = 2131297059;
        left_image = 2131297067;
        left_layout = 2131297068;
        ll_random_loading = 2131297183;
        money_fragment_container = 2131297270;
        progressBar1 = 2131297448;
        right_image = 2131297520;
        right_layout = 2131297521;
        right_text = 2131297523;
        right_text_layout = 2131297524;
        rl_random_closed = 2131297555;
        root = 2131297561;
        subtitle = 2131297699;
        target_layout = 2131297739;
        title = 2131297822;
        title_bar = 2131297826;
        tv_change_type = 2131298058;
        tv_error_hint = 2131298078;
        tv_msg = 2131298121;
        tv_random_amount = 2131298136;
        tv_random_greeting = 2131298142;
        tv_random_packet = 2131298143;
        tv_random_switch = 2131298144;
        tv_random_username = 2131298145;
        tv_title = 2131298167;
    }
}

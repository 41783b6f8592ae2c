package unnamed;

import com.nk.huzhushe.R;

/**
 * Stands in for the red-packet UI library's R.string (not served here): its strings are in
 * res/values/strings.xml.
 */
public final class StringIds {
    public static final int error_not_net_connect = R.string.error_not_net_connect;
    public static final int msg_error_page_hint = R.string.msg_error_page_hint;
}

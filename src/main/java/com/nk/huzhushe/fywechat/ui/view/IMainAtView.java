/*
 * Lets a presenter reach the view's message-count TextView.
 */
package com.nk.huzhushe.fywechat.ui.view;

import android.widget.TextView;

public interface IMainAtView {
    TextView getTvMessageCount();
}

/*
 * Gives a presenter the search EditText and two layouts: a no-result tip and a search row.
 */
package com.nk.huzhushe.fywechat.ui.view;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public interface ISearchUserAtView {
    EditText getEtSearchContent();

    RelativeLayout getRlNoResultTip();

    LinearLayout getLlSearch();
}

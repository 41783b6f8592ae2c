/*
 * Contacts list without a presenter: initView reads all friends from DBManager once and shows each
 * as one text row, and showQuickIndexBar toggles the side index view. The list is built only when
 * the view is created, so friends saved later appear only after the view is rebuilt.
 */
package com.nk.huzhushe.fywechat.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.fywechat.db.DBManager;
import com.nk.huzhushe.fywechat.db.model.Friend;
import com.nk.huzhushe.fywechat.ui.base.BaseFragment;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved contacts by display name, with a letter index bar on the side.
 */
public class ContactsFragment extends BaseFragment {
    private View mQuickIndexBar;
    /**
     * Remembers the requested visibility, so a call made before the view exists is applied in
     * initView.
     */
    private boolean mShowQuickIndexBar = true;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void initView(View rootView) {
        mQuickIndexBar = rootView.findViewById(R.id.qib);
        mQuickIndexBar.setVisibility(mShowQuickIndexBar ? View.VISIBLE : View.GONE);
        List<String> names = new ArrayList<>();
        for (Friend friend : DBManager.getInstance().getFriends()) {
            // An empty or null display name falls back to the friend's name; e.g. display name ""
            // with name "Ann" shows "Ann".
            names.add(TextUtils.isEmpty(friend.getDisplayName()) ? friend.getName() : friend.getDisplayName());
        }
        ListView lvContacts = rootView.findViewById(R.id.lvContacts);
        lvContacts.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    public void showQuickIndexBar(boolean show) {
        mShowQuickIndexBar = show;
        if (mQuickIndexBar != null) {
            mQuickIndexBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nk.huzhushe.R;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import unnamed.ye0;
import unnamed.ze0;

/**
 * mDatas keeps the same list reference that is passed to the base constructor.
 */
public class HistoryUserIdAdapter extends ye0<String, ze0> {
    private int position = -1;
    private List<String> mDatas;
    private AlertDialog dialog;
    public HistoryUserIdAdapter(List<String> data) {
        super(R.layout.item_userid, data);
        mDatas=data;
    }

    @Override
    public void convert(ze0 helper, String item) {
        helper.i(R.id.tv_content, item);
        final View view = helper.getConvertView();
        TextView userid=(TextView)view.findViewById(R.id.tv_content);
        ImageView deluserid=(ImageView)view.findViewById(R.id.iv_deluserid);
        // The text is read after the helper call above, so it reflects whatever that call left in
        // tv_content.
        final String useridText=userid.getText().toString();
    }
}

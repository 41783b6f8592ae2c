/*
 * Shows saved user id strings as item_userid rows. The base quick adapter inflates one row per
 * list element and calls convert to bind it. convert writes the id into tv_content and also looks
 * up that text view and the row's iv_deluserid image.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nk.huzhushe.R;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HistoryUserIdAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int position = -1;
    private List<String> mDatas;
    private AlertDialog dialog;
    public HistoryUserIdAdapter(List<String> data) {
        super(R.layout.item_userid, data);
        mDatas=data;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
        final View view = helper.getConvertView();
        TextView userid=(TextView)view.findViewById(R.id.tv_content);
        ImageView deluserid=(ImageView)view.findViewById(R.id.iv_deluserid);
        final String useridText=userid.getText().toString();
    }
}

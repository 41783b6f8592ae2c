/*
 * Supplies TagAdapter with StringTagView tags built from a list of plain strings, with an optional
 * list of initial selections. addTag builds each tag with fixed padding, a centered 14dp label,
 * and the default and selected drawables and text colors read from the base adapter's fields. The
 * two check methods tell the base class which strings count as empty and how to match a string
 * against an existing tag.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.nk.huzhushe.Rdrd_Mall.widget.StringTagView;

import java.util.List;

public class StringTagAdapter extends TagAdapter<StringTagView, String> {

    public StringTagAdapter(Context context, List<String> datas) {
        // Delegates with null as the selection list.
        this(context, datas, null);
    }

    public StringTagAdapter(Context context, List<String> datas, List<String> selects) {
        super(context, datas, selects);
    }

    @Override
    public StringTagView addTag(String tag) {
        StringTagView stringTagView = new StringTagView(getContext());
        // setPadding takes pixels, so the 20 on each side does not scale with screen density.
        stringTagView.setPadding(20, 20, 20, 20);
        TextView textView = stringTagView.getTextView();
        // With COMPLEX_UNIT_DIP, the label size is 14dp and scales with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(Gravity.CENTER);
        // The drawables and colors are read from the base adapter's fields at the moment each tag
        // is built.
        stringTagView.setItemDefaultDrawable(itemDefaultDrawable);
        stringTagView.setItemSelectDrawable(itemSelectDrawable);
        stringTagView.setItemDefaultTextColor(itemDefaultTextColor);
        stringTagView.setItemSelectTextColor(itemSelectTextColor);
        stringTagView.setItem(tag);
        return stringTagView;
    }

    @Override
    public boolean checkIsItemNull(String item) {
        // Both null and zero-length strings count as empty.
        return TextUtils.isEmpty(item);
    }

    @Override
    public boolean checkIsItemSame(StringTagView tagView, String item) {
        // TextUtils.equals treats two nulls as equal and otherwise compares with String.equals.
        return TextUtils.equals(tagView.getItem(), item);
    }
}

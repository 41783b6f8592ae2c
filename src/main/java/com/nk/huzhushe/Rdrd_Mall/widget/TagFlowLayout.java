package com.nk.huzhushe.Rdrd_Mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.nk.huzhushe.Rdrd_Mall.adapter.TagAdapter;
import com.nk.huzhushe.Rdrd_Mall.view.FlowLayout;

/**
 * A flow of selectable tags made by a TagAdapter. One tag at a time is selected, or several
 * when the layout sets android:choiceMode="multipleChoice".
 */
public class TagFlowLayout extends FlowLayout {
    private boolean multiChoice;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.choiceMode});
        multiChoice = a.getInt(0, AbsListView.CHOICE_MODE_SINGLE) == AbsListView.CHOICE_MODE_MULTIPLE;
        a.recycle();
    }

    public boolean isMultiChoice() {
        return multiChoice;
    }

    public void setAdapter(TagAdapter<?, ?> adapter) {
        adapter.bindTo(this);
    }
}

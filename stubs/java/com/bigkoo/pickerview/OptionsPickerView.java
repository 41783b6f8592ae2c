/*
 * Shows the wheels in a plain AlertDialog with Cancel and OK buttons; a level with no options
 * keeps one blank, hidden entry, so index 0 is still reported for it.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Stands in for Android-PickerView 3.x's OptionsPickerView (not served here): a dialog with up to
 * three linked wheels (the second lists options2.get(first), the third options3.get(first)
 * .get(second)); its confirm button hands the chosen indexes to the OnOptionsSelectListener.
 * The divider colour is kept but not drawn: NumberPicker draws its own selection divider.
 */
public class OptionsPickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private CharSequence title;
        private int dividerColor;
        private int textColorCenter;
        private int textSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            title = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public <T> void setPicker(List<T> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        final LinearLayout layout = new LinearLayout(builder.context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Centre text colour and content size take effect only from API 29 in this stub, as
            // NumberPicker has setTextColor and setTextSize only from there; the library's own
            // wheel applies them on every version.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                wheels[i].setTextColor(builder.textColorCenter);
                if (builder.textSize > 0) wheels[i].setTextSize(builder.textSize * builder.context.getResources().getDisplayMetrics().scaledDensity);
            }
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker == wheels[0] ? 1 : 2);
            }
        };
        wheels[0].setOnValueChangedListener(relink);
        wheels[1].setOnValueChangedListener(relink);
        setValues(wheels[0], options1);
        fill(1);
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), layout);
                    }
                })
                .show();
    }

    // Refills the wheels from the given level on, after a choice above them changed.
    private void fill(int level) {
        int first = wheels[0].getValue();
        if (level <= 1) setValues(wheels[1], options2 == null || first >= options2.size() ? null : options2.get(first));
        int second = wheels[1].getValue();
        setValues(wheels[2], options3 == null || first >= options3.size() || second >= options3.get(first).size()
                ? null : options3.get(first).get(second));
    }

    private static void setValues(NumberPicker wheel, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }
}

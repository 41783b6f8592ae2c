/*
 * Draws 26 letters and # evenly down its height and maps the touch's vertical position to the same
 * cells. It updates the given TextView as the finger moves and hides it on release or cancel.
 */
package com.ralnebex.redpacketui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside the member list; while touched, the letter under the finger shows in
 * the TextView given by setTextView.
 */
public class RPSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;

    public RPSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Each baseline sits a quarter cell above its cell's bottom: at height 540 the cells
            // are 20px, so A is drawn at y=15 and # at y=535.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At height 540, y=100 gives 100/540×27 = 5.0, which is index 5, "F". A y at or past the
        // bottom falls outside the range and hides the text.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
        if (textDialog != null) {
            if (!up && index >= 0 && index < LETTERS.length) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(VISIBLE);
            } else {
                textDialog.setVisibility(INVISIBLE);
            }
        }
        return true;
    }
}

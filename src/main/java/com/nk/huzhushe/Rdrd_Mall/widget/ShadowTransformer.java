/*
 * Scales and lifts the two cards taking part in a ViewPager drag. Only onPageScrolled does this,
 * and the constructor registers it on the pager. The drag direction comes from comparing each new
 * scroll offset with the one saved on the previous callback, so mLastOffset is the only state kept
 * between calls. Card sizes follow a fixed scale step, and elevations come from the adapter's base
 * elevation and its maximum factor.
 */
package com.nk.huzhushe.Rdrd_Mall.widget;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.nk.huzhushe.Rdrd_Mall.adapter.CardAdapter;

/**
 * Card pager effect: while paging, the card moving to the centre grows and rises to the highest
 * elevation, and the card leaving shrinks back to the base elevation.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * Extra scale at full focus, so a centred card is drawn at 1.1 times its size.
     */
    private static final float SCALE = 0.1f;
    private final CardAdapter mAdapter;
    private float mLastOffset;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition, nextPosition;
        float realOffset;
        // ViewPager always reports the left page as position. When the offset shrinks, the drag is
        // toward that left page, so the card leaving is position + 1. For example, offsets 0.6
        // then 0.4 give goingLeft, current = position + 1 and realOffset = 0.6.
        boolean goingLeft = mLastOffset > positionOffset;
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }
        mLastOffset = positionOffset;
        // Past the last page there is no card to move, so nothing changes.
        if (nextPosition > mAdapter.getCount() - 1 || realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        // extra is the elevation added at full focus. For example, a base of 2 with a factor of 3
        // gives an extra of 4, so a fully focused card sits at 6.
        float extra = base * (CardAdapter.MAX_ELEVATION_FACTOR - 1);
        CardView current = mAdapter.getCardViewAt(realCurrentPosition);
        if (current != null) {
            // At realOffset 0.25 the leaving card gets scale 1.075 and elevation base +
            // 0.75·extra, while the entering card gets 1.025 and base + 0.25·extra, so the two
            // cards split the effect between them.
            current.setScaleX(1 + SCALE * (1 - realOffset));
            current.setScaleY(1 + SCALE * (1 - realOffset));
            current.setCardElevation(base + extra * (1 - realOffset));
        }
        CardView next = mAdapter.getCardViewAt(nextPosition);
        if (next != null) {
            next.setScaleX(1 + SCALE * realOffset);
            next.setScaleY(1 + SCALE * realOffset);
            next.setCardElevation(base + extra * realOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

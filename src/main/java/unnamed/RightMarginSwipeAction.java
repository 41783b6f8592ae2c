/*
 * Layout strategy that positions a child by setting its right margin, with a fixed range of 128
 * and swiping always enabled.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 通过右外边距实现的侧滑策略
 */
public class RightMarginSwipeAction extends BaseLayoutStrategy {
    public RightMarginSwipeAction(int swipeMenuId,
                                  int contentViewId,
                                  int swipeLayoutId) {
        super(swipeMenuId, contentViewId, swipeLayoutId);
    }

    @Override
    public void applyRightMargin(View child, int margin) {
        // Children without margin layout params are left unchanged, and no layout request is
        // issued here.
        if ((child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).rightMargin = margin;
        }
    }

    //明确最大侧滑的距离
    @Override
    public int getMaxSwipeRange() {
        return 128;
    }

    //明确什么情况下可以侧滑，这个比较明显
    @Override
    public boolean isSwipeEnabled() {
        return true;
    }
}

package cc.ibooker.zviewpagerlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Stands in for ZViewPager's GeneralVpLayout (cc.ibooker.zviewpagerlib, not served here): a
 * ViewPager whose pages come from the given holders and data; after start() it turns to the next
 * page every delay ms, and a touch stops the turning unless setClickContinue(true). The member
 * names follow the call sites' comments, as the library's own are not known here.
 */
public class GeneralVpLayout<T> extends FrameLayout {
    public interface OnViewPagerChangeListener {
        void onPageSelected(int position);
    }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delay = 3000;
    private boolean clickContinue = true;
    private boolean turning;
    private OnViewPagerChangeListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (turning && adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
                handler.postDelayed(this, delay);
            }
        }
    };

    public GeneralVpLayout(Context context) {
        this(context, null);
    }

    public GeneralVpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.onPageSelected(position);
            }
        });
    }

    /** Sets the data source: one page per item, each shown by a holder from the creator. */
    public GeneralVpLayout<T> init(final HolderCreator<? extends Holder<T>> creator, final List<T> data) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    /** Sets how long each page stays before the next one, in ms. */
    public GeneralVpLayout<T> setDuration(long delay) {
        this.delay = delay;
        return this;
    }

    /** Sets whether the turning goes on after the pager is touched. */
    public GeneralVpLayout<T> setClickContinue(boolean clickContinue) {
        this.clickContinue = clickContinue;
        return this;
    }

    /** Starts the turning. */
    public GeneralVpLayout<T> start() {
        turning = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delay);
        return this;
    }

    public void setOnViewPagerChangeListener(OnViewPagerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!clickContinue && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            turning = false;
            handler.removeCallbacks(turn);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}

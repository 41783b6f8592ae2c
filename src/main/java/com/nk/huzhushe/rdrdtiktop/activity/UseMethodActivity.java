/*
 * Hosts a ViewPager with one UseMethodFragment page and links it to RxBus events.
 * MainPageChangeEvent posts move the pager to the requested page. Each page selection stores the
 * position in the static curMainPage and posts a PauseVideoEvent: true for page 0, false for page
 * 1. init makes the bus subscription and onDestroy disposes of it.
 */
package com.nk.huzhushe.rdrdtiktop.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseActivity;
import com.nk.huzhushe.rdrdtiktop.base.CommPagerAdapter;
import com.nk.huzhushe.rdrdtiktop.bean.MainPageChangeEvent;
import com.nk.huzhushe.rdrdtiktop.bean.PauseVideoEvent;
import com.nk.huzhushe.rdrdtiktop.fragment.UseMethodFragment;
import com.nk.huzhushe.rdrdtiktop.utils.RxBus;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public class UseMethodActivity extends BaseActivity {

    /**
     * Static, so it is shared by all instances and outlives the activity; only onPageSelected
     * writes it.
     */
    public static int curMainPage;//当前主页位置
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    private String TAG="UseMethodActivity ";
    private CommPagerAdapter pagerAdapter;
    private UseMethodFragment mainFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Disposable mainPageChangeDisposable;

    /**
     * The fragment is created together with the activity, before init puts it into the fragment
     * list.
     */
    public UseMethodActivity(){
        mainFragment = new UseMethodFragment();
    }


    private void onMainPageChange(MainPageChangeEvent event) {
        if (viewPager != null) {
            // ViewPager clamps an out-of-range page to its item range.
            viewPager.setCurrentItem(event.getPage());
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_use_method;
    }

    /**
     * 初始化方法
     */

    @Override
    public void init() {
        fragments.add(mainFragment);

        //定义适配器
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{""});
        viewPager.setAdapter(pagerAdapter);

        mainPageChangeDisposable = RxBus.getDefault().toObservable(MainPageChangeEvent.class)
                .subscribe((MainPageChangeEvent event) -> {
                    onMainPageChange(event);
                });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println(TAG+" onPageSelected success");
                curMainPage = position;//更新当前主页属性

                // Any other position posts no event.
                if (position == 0) {
                    RxBus.getDefault().post(new PauseVideoEvent(true));
                } else if (position == 1) {
                    RxBus.getDefault().post(new PauseVideoEvent(false));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the bus from calling onMainPageChange after destruction; the null check
        // covers an activity destroyed before init ran.
        if (mainPageChangeDisposable != null) {
            mainPageChangeDisposable.dispose();
            mainPageChangeDisposable = null;
        }
        super.onDestroy();
    }
}

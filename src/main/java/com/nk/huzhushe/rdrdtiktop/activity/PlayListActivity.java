package com.nk.huzhushe.rdrdtiktop.activity;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseActivity;
import com.nk.huzhushe.rdrdtiktop.fragment.RecommendFragment;

import androidx.fragment.app.FragmentTransaction;

/**
 * 播放列表的Activity
 */
public class PlayListActivity extends BaseActivity {
    /**
     * Static, so the value is shared by every instance and outlives this activity.
     */
    public static int initPos=0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_play_list_tiktop;
    }

    @Override
    public void init() {
        setFullScreen();//设置全屏显示
        //设置Fragment
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // add, not replace: puts a RecommendFragment into the frame layout when none was restored there.
            transaction.add(R.id.framelayout,new RecommendFragment());
            transaction.commit();
        }

    }
}

package com.nk.huzhushe.rdrdtiktop.activity;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseActivity;
import com.nk.huzhushe.rdrdtiktop.fragment.RecommendFragmentTmp;

import androidx.fragment.app.FragmentTransaction;

/**
 * 播放列表的Activity
 */
public class PlayListActivityTmp extends BaseActivity {
    /**
     * Static, so the value is shared by every instance and outlives this activity.
     */
    public static int initPosTmp =0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_play_list_tiktop;
    }

    @Override
    public void init() {
        setFullScreen();//设置全屏显示
        //设置Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add, not replace: a RecommendFragmentTmp is put into the frame layout only when
        // none is attached there yet.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            transaction.add(R.id.framelayout,new RecommendFragmentTmp());
        }
        transaction.commit();

    }
}

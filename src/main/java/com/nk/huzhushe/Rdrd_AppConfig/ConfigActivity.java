/*
 * A screen on the mall's BaseActivity that shows activity_config through public view fields for
 * the gesture and menu entries. Its only behaviour is closing when the toolbar's navigation icon
 * is tapped.
 */
package com.nk.huzhushe.Rdrd_AppConfig;

import android.view.View;
import android.widget.TextView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.BaseActivity;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

/**
 * The useful-tools screen opened from the mine page: the gesture and menu entries that
 * ConfigActivity_ViewBinding binds.
 */
public class ConfigActivity extends BaseActivity {
    public EnjoyshopToolBar mToolBar;
    public TextView mUp;
    public TextView mDown;
    public TextView mLeft;
    public TextView mRight;
    public TextView mMenu_1;
    public TextView mMenu_2;
    public TextView mMenu_3;
    public TextView mMenu_4;
    public TextView mMenu_5;
    public TextView mOverLay;
    public TextView mActive;

    @Override
    public int getContentResourseId() {
        return R.layout.activity_config;
    }

    @Override
    public void init() {
        // The base class binds views before it calls init, so mToolBar is already set here; the
        // tap only finishes the screen.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Loads the image named by the "res" intent extra into ivHead with Glide, and closes the activity
 * when that image is tapped.
 */
package com.nk.huzhushe.rdrdtiktop.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseActivity;

import com.bumptech.glide.Glide;

public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.showimg)
    public ImageView ivHead;


    @Override
    public int setLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    public void init() {
        ivHead.setOnClickListener((View v) -> {
            onCloseClick(v);
        });
        String head = getIntent().getStringExtra("res");
        // Glide.with(this) ties the request to this activity's lifecycle, so the load stops when
        // the activity is destroyed.
        Glide.with(this)
                .load(head)
                .into(ivHead);
        
    }

    private void onCloseClick(View v) {
        finish();
    }
}

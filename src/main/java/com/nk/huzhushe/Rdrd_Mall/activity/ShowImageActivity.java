/*
 * Full-screen image viewer: loads the "imgpath" extra with Glide into the showimg view, closes on
 * a tap anywhere on the image, and colors the status bar in the primary color.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.ImageView;

import com.nk.huzhushe.R;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

public class ShowImageActivity extends BaseActivity {

    private String TAG="ShowImageActivity ";
    private ImageView iv;
    private String imgpath="";

    @Override
    public void init() {

        iv=(ImageView)findViewById(R.id.showimg);
        // The starting Intent must carry extras; the string under "imgpath" is passed to Glide as
        // is.
        imgpath=getIntent().getExtras().getString("imgpath");

        System.out.println(TAG+"imgpath:"+imgpath);

        Glide.with(this).load(imgpath).into(iv);

        // Tapping the image is the screen's way out, besides the system back.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar immersionBar = ImmersionBar.with(this);

        // Both font calls are set on the same builder before init(); the later one, with dark font
        // and 0.2f, is the one in effect.
        immersionBar.statusBarDarkFont(false);//状态栏字体颜色

        immersionBar.statusBarDarkFont(true,0.2f);

        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_show_image;
    }

}

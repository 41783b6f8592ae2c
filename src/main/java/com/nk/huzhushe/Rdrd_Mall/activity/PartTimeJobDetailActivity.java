/*
 * Shows a grid of images fetched from the server's banner endpoint. init runs initView first,
 * which finds the GridView and reads the thumbnail size and spacing, then getData sends the
 * request. The callback hides the grid on a network error or a "fail" reply; otherwise it parses
 * the list and calls showData. showData attaches the adapter, then waits for a layout pass so it
 * can size the cells from the grid's measured width.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.PhotoWallPartJobDetailAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PartTimeJobDetailActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {

    private String TAG = "PartTimeJobDetailActivity ";

    private int mImageThumbSize;
    private int mImageThumbSpacing;
    private GridView mPhotoWall;
    private PhotoWallPartJobDetailAdapter mAdapter;

    private List<BannerBean> bch_imglist = new ArrayList<>();


    /**
     * The request is asynchronous, and the callback writes bch_imglist and touches mPhotoWall, so
     * initView must have run before this method.
     */
    private void  getData(){
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl + "get_rdrdbanner")
                .addParams("type", "4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getData onError", true);
                        mPhotoWall.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG , "getData response:" + response, true);
                        // A body that is exactly "fail" after trimming means there is nothing to
                        // show, so the grid is hidden instead of being parsed.
                        if("fail".equals(response.trim())){
                            mPhotoWall.setVisibility(View.GONE);
                            return;
                        }
                        // Any other body is parsed as a JSON array of BannerBean, and the result
                        // replaces the current list.
                        bch_imglist = JSON.parseArray(response.trim(), BannerBean.class);
                        showData();
                    }
                });
    }

    private void showData(){
        mAdapter = new PhotoWallPartJobDetailAdapter(this, 0, bch_imglist, mPhotoWall);
        mPhotoWall.setAdapter(mAdapter);

        // The column count needs the grid's real width, which is zero before layout, so sizing
        // waits for a global layout callback.
        mPhotoWall.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // This is integer division, so it already truncates before Math.floor. Example: a
                // width of 1080 with thumb 300 and spacing 10 gives 1080 / 310 = 3 columns.
                final int numColumns = (int) Math.floor(mPhotoWall.getWidth() / (mImageThumbSize + mImageThumbSpacing));
                System.out.println(TAG + "onGlobalLayout numColumns:" + String.valueOf(numColumns));
                // If the width is still zero or a thumbnail is wider than the grid, numColumns is
                // 0 and the listener stays registered to try again on the next layout pass.
                if (numColumns > 0) {
                    // Continuing the example, 1080 / 3 - 10 = 350 pixels, which the adapter
                    // receives as the item height.
                    final int columnWidth = (mPhotoWall.getWidth() / numColumns) - mImageThumbSpacing;
                    mAdapter.setItemHeight(columnWidth);

                    // The listener is removed once sizing has succeeded, so later layout passes do
                    // not recompute it.
                    mPhotoWall.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        mAdapter.setOnItemClickListener(new PhotoWallPartJobDetailAdapter.PhotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, String imgUrl) {
                System.out.println(TAG + "onItemClick imgurl:" + imgUrl);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_part_time_job_detail;
    }

    @Override
    public void initView() {
        mPhotoWall = (GridView) findViewById(R.id.photo_wall);

        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size_contract);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
    }

    @Override
    public void init() {

        initView();
        getData();

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorWhite)//顶部状态栏颜色
                .init();
    }
}

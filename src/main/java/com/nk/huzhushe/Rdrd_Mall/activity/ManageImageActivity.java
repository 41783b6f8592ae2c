/*
 * Lists the signed-in user's uploaded images in a grid, filtered by a review state picked from a
 * row of four tags. init wires the views and tags and loads state "y". Each tag pick resets paging
 * and calls getData with that tag's state code. A "fail" reply shows the empty-state layout; any
 * other reply replaces the image list, and showData rebuilds the grid adapter from it. Tapping a
 * thumbnail maps its URL back to the image record and opens a PhotoManageDialog for it, and
 * onDestroy cancels the adapter's pending image loads.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.PhotoWallAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.StringTagAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImg;
import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.view.PhotoManageDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ManageImageActivity extends BaseActivity {
    private GridView mPhotoWall;
    private PhotoWallAdapter mAdapter;
    private int mImageThumbSize;
    private int mImageThumbSpacing;
    private String TAG = "ManageImageActivity ";

    /**
     * Sent as curPage in the query string; each tag pick resets it to 0.
     */
    private int currPage = 0;
    private int pageSize = 10;//默认1页个数
    private static final int STATE_NORMAL = 0;//正常状态
    private static final int STATE_REFREH = 1;//下拉刷新状态
    private static final int STATE_MORE   = 2;//加载更多状态
    /**
     * Decides which list a reply fills: STATE_MORE fills bch_imglist_more, and any other value
     * replaces bch_imglist, which is the list showData puts on screen.
     */
    private int state = STATE_NORMAL;
    private List<BaiChuangHuiImg> bch_imglist = new ArrayList<>();
    private List<BaiChuangHuiImg> bch_imglist_more = new ArrayList<>();

    private TagFlowLayout mSingleTagFlowLayout;
    private StringTagAdapter mStringTagAdapter;
    private List<String> first_catlist = new ArrayList<>();
    private LinearLayout mypushimg_null;

    /**
     * Holds the last state code sent from a tag pick: "y", "n", "o" or "r".
     */
    private String imagestate = "";

    @Override
    public int getContentResourseId() {
        return R.layout.activity_manage_image;
    }


    /**
     * Builds the URL from UsableUrl with currPage and pageSize in the query, and adds imgstate and
     * the trimmed username of the application's current user as params, so the server filters by
     * state and owner. A network error only writes a log line, so the grid keeps what it showed.
     */
    private void getData(String imgState) {
        boolean isThumbler = true;
        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername().trim();

        String temp_url = EnjoyshopApplication.UsableUrl + "get_myimg?curPage="+currPage+"&pageSize="+pageSize;

        OkHttpUtils.get().url(temp_url).addParams("imgstate", imgState).addParams("username", username).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "getData onError", isThumbler);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "getData response:"+response, isThumbler);
                if("fail".equals(response.trim())){
                    mPhotoWall.setVisibility(View.GONE);
                    mypushimg_null.setVisibility(View.VISIBLE);
                }else{
                    mPhotoWall.setVisibility(View.VISIBLE);
                    mypushimg_null.setVisibility(View.GONE);
                    if (state == STATE_MORE) {
                        bch_imglist_more = JSON.parseArray(response.trim(), BaiChuangHuiImg.class);
                    } else {
                        bch_imglist = JSON.parseArray(response.trim(), BaiChuangHuiImg.class);
                    }
                    showData();
                }
            }
        });
    }


    /**
     * Scans bch_imglist without breaking, so if two records share a URL the later one wins. With
     * no match it returns null, and that null is handed to PhotoManageDialog as is.
     */
    private BaiChuangHuiImg getImginfo_fromlist(String imgUrl) {
        BaiChuangHuiImg baiChuangHuiImg = null;

        for (int i = 0; i < bch_imglist.size(); i++) {
            if ( bch_imglist.get(i).getImgImgurl().equals(imgUrl) ) {
                baiChuangHuiImg = bch_imglist.get(i);
            }
        }

        return baiChuangHuiImg;
    }


    /**
     * Joins the picked tags with "#" and drops the trailing one: ["a"] gives "a", ["a","b"] gives
     * "a#b", and an empty list gives "".
     */
    private String getRightsStr(List<String> selectList) {
        if (selectList.size() == 0) {
            return "";
        }
        String tmp = "";
        for(String s:selectList){
            tmp += s + "#";
        }
        if (!"".equals(tmp)) {
            tmp = tmp.substring(0, tmp.length() - 1);
        }
        return tmp;
    }


    /**
     * Replaces the adapter on every call instead of updating it, so the grid always shows the
     * current bch_imglist. Each call also registers a fresh layout listener and click listener.
     */
    private void showData() {
        mAdapter = new PhotoWallAdapter(this, 0, bch_imglist, mPhotoWall);
        mPhotoWall.setAdapter(mAdapter);
        mPhotoWall.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // Integer division gives how many thumbnails plus spacing fit across. For example,
                // width 1080 with size 200 and spacing 10 gives 1080 / 210 = 5 columns, then 1080
                // / 5 - 10 = 206 px as each item's height.
                final int numColumns = (int) Math.floor(mPhotoWall.getWidth() / (mImageThumbSize + mImageThumbSpacing));
                System.out.println(TAG + "onGlobalLayout numColumns:"+String.valueOf(numColumns));
                // Before the grid is measured its width is 0, so numColumns is 0. The listener
                // stays registered until a layout pass gives a real width, and only then removes
                // itself.
                if (numColumns > 0) {
                    final int columnWidth = (mPhotoWall.getWidth() / numColumns) - mImageThumbSpacing;
                    mAdapter.setItemHeight(columnWidth);
                    mPhotoWall.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        mAdapter.setOnItemClickListener(new PhotoWallAdapter.PhotoOnItemClickListener() {
            @Override public void onItemClick(View view, String imgurl) {
                System.out.println(TAG + "onItemClick imgurl:"+imgurl);
                BaiChuangHuiImg tl = getImginfo_fromlist(imgurl);
                PhotoManageDialog photoManageDialog = new PhotoManageDialog(ManageImageActivity.this, tl);
                photoManageDialog.show(getSupportFragmentManager(), "");
            }
        });
    }


    @Override
    public void init() {
        initView();

        // These labels must match, in text, the strings onSubscribe compares against, or picking
        // that tag sends no request.
        first_catlist.add("发布中");
        first_catlist.add("审核中");
        first_catlist.add("未发布");
        first_catlist.add("未通过");
        mStringTagAdapter = new StringTagAdapter(ManageImageActivity.this, first_catlist);
        mSingleTagFlowLayout.setAdapter(mStringTagAdapter);
        mStringTagAdapter.setOnSubscribeListener(new MySingleOnFlexboxSubscribeListener());

        // The first load shows state "y", the same code the first tag maps to.
        getData("y");
    }

    /**
     * Receives the tag row's selection, turns it into one state code and reloads from page 0.
     */
    public class MySingleOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {
        private MySingleOnFlexboxSubscribeListener() {}

        @Override
        public void onSubscribe(List<String> selectList) {
            // Picks that the click guard flags are dropped with a toast, so no request goes out
            // and state and currPage stay as they were.
            if (ClickUtil.isFastClick_5s()) {
                ToastUtils.showSafeToast(ManageImageActivity.this, "请勿频繁操作");
                return;
            }

            state = STATE_NORMAL;
            currPage = 0;

            // Only a single selected tag gives a string matching one of the four labels. Two or
            // more tags join into "a#b" and an empty selection gives "", so neither case sends a
            // request or changes imagestate.
            String tmp = getRightsStr(selectList);
            tmp = tmp.trim();
            if (tmp.equals("发布中")) {
                imagestate = "y";
                getData(imagestate);
            } else if (tmp.equals("审核中")) {
                imagestate = "n";
                getData(imagestate);
            } else if (tmp.equals("未发布")) {
                imagestate = "o";
                getData(imagestate);
            } else if (tmp.equals("未通过")) {
                imagestate = "r";
                getData(imagestate);
            }

        }
    }


    @Override
    public void initView() {
        mPhotoWall = (GridView) findViewById(R.id.photo_wall);
        mypushimg_null = (LinearLayout) findViewById(R.id.mypushimg_null);
        // Thumbnail size and spacing in pixels come from dimension resources and feed the column
        // calculation in showData.
        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        mSingleTagFlowLayout = (TagFlowLayout) findViewById(R.id.single_flow_layout);
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.statusBarDarkFont(true);
        bar.statusBarColor(R.color.colorWhite);
        bar.init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面销毁时取消所有图片加载任务
        if (mAdapter != null) {
            mAdapter.cancelAllTasks();
        }
    }

}

/*
 * Shows a paged list of moment messages for one label, taken from the launching intent's "lable"
 * extra and fetched from the server's FreeHallLableGet endpoint. init reads the label, sets up the
 * toolbar and refresh layout, and sends the first request. Pull-to-refresh and load-more reuse the
 * same request method after setting the shared state field. The response callback and showData
 * both read that field to decide whether to replace the adapter's list or append to it. Load-more
 * pages are anchored on the creation time of the last loaded item. An image picker launcher posts
 * each picked path through a Handler into imagedatas, which backs the grid adapter handed to the
 * list adapter.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyFreeHallAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.MomentMsg;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import okhttp3.Call;
import androidx.activity.result.ActivityResultLauncher;

public class LableDynamicActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity  {
    @BindView(R.id.rvFreeHallGet)
    public RecyclerView rvFreeHallGet;
    @BindView(R.id.refresh_layout)
    public MaterialRefreshLayout mRefreshLaout;
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.llEmptyLayout)
    public LinearLayout llEmptyLayout;
    private MyFreeHallAdapter myFreeHallAdapter;
    public User user;
    /**
     * Request modes. state records which mode the pending request belongs to, so the response
     * callback knows whether to fill edittask or edittask_more, and showData knows which adapter
     * update to run.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    private int state = STATE_NORMAL;
    /**
     * Sent as curPage. It is reset to 0 on refresh and incremented by one on each load-more.
     */
    private int currPage = 0;
    private int pageSize = 20;
    private List<MomentMsg> edittask = new ArrayList<>();
    private List<MomentMsg> edittask_more = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted load-more, used to drop further load-more triggers
     * within 3000 ms of it.
     */
    private long exitTime = 0;
    private String lable = "";

    /**
     * The user is fetched when the activity object is constructed, before any lifecycle callback
     * runs.
     */
    public LableDynamicActivity() {
        user = EnjoyshopApplication.getInstance().getUser_2();
    }

    private void initRefreshLayout() {
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh clears the loaded list and restarts at page 0, anchored on the current
                // time so the newest entries are requested.
                if (edittask.size() != 0) {
                    edittask.clear();
                }
                state = STATE_REFREH;
                currPage = 0;
                requestFreeHallData(lable,new Date().getTime());
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Throttle: a trigger at 10000 ms followed by one at 12000 ms ignores the second,
                // since 2000 is not over 3000. The indicator is finished either way, so the
                // spinner does not stay visible.
                if (System.currentTimeMillis() - exitTime > 3000) {
                    loadMoreData();
                    exitTime = System.currentTimeMillis();
                }
                mRefreshLaout.finishRefreshLoadMore();
            }
        });
    }

    private void initToolbar() {
        mToolBar.setTitle(lable);
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Requests the next page anchored on the creation time of the last item the adapter holds, so
     * it relies on the adapter already holding at least one item.
     */
    private void loadMoreData() {
        // Cleared first, so a "fail" response leaves it empty and showData appends nothing.
        edittask_more.clear();
        state = STATE_MORE;
        currPage += 1;
        int lastpoistion=myFreeHallAdapter.getDatas().size()-1;
        MomentMsg msg=myFreeHallAdapter.getDatas().get(lastpoistion);
        requestFreeHallData(lable,msg.getMoment_creattime().getTime());
    }

    /**
     * Sends a GET with curPage, pageSize, lable and latestime, and handles the result
     * asynchronously. Both the error path and the success path end in showData. The lable
     * parameter shadows the field of the same name.
     */
    private void requestFreeHallData(String lable,long latest_time) {
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "FreeHallLableGet")
                .addParams("curPage", String.valueOf(currPage))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("lable",lable)
                .addParams("latestime",String.valueOf(latest_time))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println(mTag + "onError");
                        // The empty view replaces the list only when nothing is loaded yet, so a
                        // failed later request keeps the entries already shown.
                        if (edittask.size() == 0) {
                            mRefreshLaout.setVisibility(View.GONE);
                            llEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        showData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(mTag + "response:" + response.trim());
                        // A body of exactly "fail" after trimming means no data. Any other body is
                        // parsed as a JSON array of MomentMsg.
                        if ("fail".equals(response.trim())) {
                            if (edittask.size() == 0) {
                                mRefreshLaout.setVisibility(View.GONE);
                                llEmptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mRefreshLaout.setVisibility(View.VISIBLE);
                            llEmptyLayout.setVisibility(View.GONE);
                            // The parsed page goes to edittask_more for load-more. For both the
                            // normal load and a refresh, it replaces edittask.
                            if (state == STATE_MORE) {
                                edittask_more = JSON.parseArray(response.trim(), MomentMsg.class);
                            } else if (state == STATE_REFREH) {
                                edittask = JSON.parseArray(response.trim(), MomentMsg.class);
                            } else if (state == STATE_NORMAL) {
                                edittask = JSON.parseArray(response.trim(), MomentMsg.class);
                            }
                        }
                        showData();
                    }
                });
    }

    private void showData() {
        switch (state) {
            // First load: creates the adapter over edittask, together with the grid adapter and
            // picker launcher, then configures the RecyclerView's layout manager, animator and
            // divider.
            case STATE_NORMAL:
                myFreeHallAdapter = new MyFreeHallAdapter(edittask, LableDynamicActivity.this,gridViewAddImgesAdpter,selectImageActivityResultLauncher);
                rvFreeHallGet.setAdapter(myFreeHallAdapter);
                rvFreeHallGet.setLayoutManager(new LinearLayoutManager(LableDynamicActivity.this));
                rvFreeHallGet.setItemAnimator(new DefaultItemAnimator());
                rvFreeHallGet.addItemDecoration(new DividerItemDecoration(LableDynamicActivity.this, DividerItemDecoration.HORIZONTAL));
                break;
            case STATE_REFREH:
                // Covers a refresh that is handled while no adapter exists yet, by building an
                // empty one with the same RecyclerView setup.
                if (myFreeHallAdapter == null) {
                    myFreeHallAdapter = new MyFreeHallAdapter(new ArrayList<MomentMsg>(), LableDynamicActivity.this,gridViewAddImgesAdpter,selectImageActivityResultLauncher);
                    rvFreeHallGet.setAdapter(myFreeHallAdapter);
                    rvFreeHallGet.setLayoutManager(new LinearLayoutManager(LableDynamicActivity.this));
                    rvFreeHallGet.setItemAnimator(new DefaultItemAnimator());
                    rvFreeHallGet.addItemDecoration(new DividerItemDecoration(LableDynamicActivity.this, DividerItemDecoration.HORIZONTAL));
                }
                // Replaces the adapter's contents with the refreshed page, jumps to the top and
                // stops the refresh indicator.
                myFreeHallAdapter.clearData();
                myFreeHallAdapter.addData(edittask);
                rvFreeHallGet.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                // Appends the new page after the last existing item, only when the page is
                // non-empty. It then scrolls toward the end and stops the load-more indicator.
                if (edittask_more.size() != 0) {
                    myFreeHallAdapter.addData(myFreeHallAdapter.getDatas().size(), edittask_more);
                }
                rvFreeHallGet.scrollToPosition(myFreeHallAdapter.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }
        // Set again after every showData. The clicked row's index is carried in the view's tag and
        // used to look up the item in the adapter's current list.
        myFreeHallAdapter.setOnItemClickListener(new MyFreeHallAdapter.OnEditTaskItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = (int) view.getTag();
                MomentMsg msg = myFreeHallAdapter.getDatas().get(position);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lable_dynamic;
    }

    @Override
    public void init() {
        // The image list and grid adapter are created before the first request, because showData
        // passes the grid adapter into every MyFreeHallAdapter it builds.
        imagedatas=new ArrayList<>();
        gridViewAddImgesAdpter=new GridViewAddImgesNumAdpter(imagedatas,LableDynamicActivity.this,4);
        // The label is read before initToolbar, which uses it as the title, and before the first
        // request, which sends it as the query parameter.
        Bundle bundle = this.getIntent().getExtras();
        lable=bundle.getString("lable");
        initToolbar();
        initRefreshLayout();
        // The first load runs with state still STATE_NORMAL and is anchored on the current time.
        requestFreeHallData(lable,new Date().getTime());
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Makes the toolbar act as the title bar under the status bar, with dark status bar icons
        // on the primary color.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    /**
     * Each entry is a map holding one picked image path under the key "path".
     */
    public List<Map<String,Object>> imagedatas=null;
    public GridViewAddImgesNumAdpter   gridViewAddImgesAdpter=null;
    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, because AndroidX requires activity result launchers to be
        // registered before the activity is started.
        selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // Only results carrying the picker's RESULT_CODE_ITEMS and a non-null intent are
                // handled. The picked items are read from the "extra_result_items" extra.
                if(resultCode== ImageGridActivity.RESULT_CODE_ITEMS&&data!=null){
                    data.getBooleanExtra("isOrigin",false);
                    ArrayList<ImageItem> selectItems=(ArrayList<ImageItem>)data.getSerializableExtra("extra_result_items");
                    // Each picked item is posted as its own message, with the path in obj and the
                    // message code the handler switches on.
                    for(int i=0;i<selectItems.size();i++){
                        ImageItem mediaItem=selectItems.get(i);
                        Message m=new Message();
                        m.what= -1431655766;
                        m.obj=mediaItem.path;
                        handler.sendMessage(m);
                    }
                }
            }
        });
    }
    public ActivityResultLauncher<Intent> selectImageActivityResultLauncher=null;
    /**
     * Created during instance construction, so this Handler binds to the looper of the thread that
     * constructs the activity, and messages are handled there.
     */
    public Handler handler =new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // a picked image path to add to the grid
                case -1431655766:
                    // Wraps the path in a one-entry map, appends it to imagedatas and tells the
                    // grid adapter its data changed.
                    String imagepath=msg.obj.toString();
                    Map<String,Object> m=new HashMap<>();
                    m.put("path",imagepath);
                    imagedatas.add(m);
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                    break;
            }
        }
    };





    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }



}

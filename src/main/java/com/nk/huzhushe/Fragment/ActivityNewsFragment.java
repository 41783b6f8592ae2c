/*
 * Shows a paged list of MomentMsg entries for one fixed label, with pull-to-refresh, load-more,
 * and a button that opens the posting screen. init sends the first request. The reply is parsed in
 * requestFreeHallData's callback into edittask or edittask_more, depending on state, and showData
 * then builds, replaces or extends the adapter. state must be set before each request, because a
 * reply is routed by whatever state holds when it arrives. Images picked through the launcher
 * registered in onCreate reach imagedatas via the handler, and that list backs the grid adapter
 * given to the list adapter.
 */
package com.nk.huzhushe.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.ActivityNewsPostActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyFreeHallAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.MomentMsg;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.view.SimpleDividerItemDecoration;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.cjj.MaterialRefreshListener;
import okhttp3.Call;
import androidx.activity.result.ActivityResultLauncher;

public class ActivityNewsFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "EditTaskFragment ";
    @BindView(R.id.rvActivityNewsGet)
    public RecyclerView rvActivityNewsGet;
    @BindView(R.id.refresh_layout)
    public MaterialRefreshLayout mRefreshLaout;
    public User user = EnjoyshopApplication.getInstance().getUser_2();
    /**
     * These values tell the callback and showData whether a reply builds the adapter, replaces its
     * data or appends to it; state is not reset to normal after a refresh or load-more.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    private int state = STATE_NORMAL;
    /**
     * Sent as curPage: 0 on the first load and on refresh, raised by one on each accepted
     * load-more; pageSize 20 goes with every request.
     */
    private int currPage = 0;
    private int pageSize = 20;
    private MyFreeHallAdapter myActivityNewsAdapter;
    private List<MomentMsg> edittask = new ArrayList<>();
    /**
     * Holds only the newest load-more page; loadMoreData clears it, then the reply replaces it.
     */
    private List<MomentMsg> edittask_more = new ArrayList<>();
    private String lable = "活动线报";
    /**
     * Time of the last accepted load-more; pulls within 3000 ms of it are ignored.
     */
    private long exitTime = 0;
    @BindView(R.id.float_btn_edit)
    public FloatingActionButton mFloatingActionButton;
    public List<Map<String, Object>> imagedatas = null;
    public GridViewAddImgesNumAdpter gridViewAddImgesAdpter = null;
    public ActivityResultLauncher<Intent> selectImageActivityResultLauncher = null;
    /**
     * Bound to the looper of the thread that creates the fragment. Each message carrying the code
     * used in onCreate holds one image path, which is stored under "path", appended to imagedatas
     * and shown by notifying the grid adapter.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0xaaaaaaaa) {
                String str = msg.obj.toString();
                Map<String, Object> item = new HashMap<>();// 每个GridItem 对应一个HashMap
                item.put("path", str);
                imagedatas.add(item);
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activitynews_fragment;
    }


    /**
     * Reads getUser_2 at click time, not the user field captured at construction, so a later login
     * is seen; with no user it only shows a toast.
     */
    private void initFloatingButton() {
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                //登陆认证
                if (EnjoyshopApplication.getInstance().getUser_2() == null) {
                    ToastUtils.showSafeToast(getActivity(), "请登录后操作");
                    return;
                }

                Intent intent = new Intent(getContext(), ActivityNewsPostActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void init() {
        // Created before the first request, because showData in the normal state hands
        // gridViewAddImgesAdpter to the list adapter.
        imagedatas = new ArrayList<>();
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(imagedatas, getActivity(), 4);
        // The first request passes the current time in milliseconds as latestime, with page 0 and
        // the normal state, so its reply builds the adapter.
        initRefreshLayout();
        //网络获取数据
        requestFreeHallData(lable, String.valueOf(new Date().getTime()));
        //浮动按钮
        initFloatingButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment starts; showData passes the launcher to MyFreeHallAdapter.
        selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                int resultCode = result.getResultCode();
                ArrayList<ImageItem> images;
                // A result is used only with ImageGridActivity.RESULT_CODE_ITEMS and an Intent;
                // the isOrigin value is read but discarded. Each path becomes its own handler
                // message, so three picked images add three entries and cause three notifications.
                if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
                    // 获取返回的图片列表
                    data.getBooleanExtra("isOrigin", false);//是否选中原图
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    Message msg;
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem item = images.get(i);
                        msg = new Message();
                        msg.what = 0xaaaaaaaa;
                        msg.obj = item.path;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Repeats the first request, with page 0 and the current time, but in the refresh
                // state, so showData replaces the adapter's items instead of building a new
                // adapter.
                if (edittask.size() != 0)
                    edittask.clear();
                state = STATE_REFREH;
                currPage = 0;
                requestFreeHallData(lable, String.valueOf(new Date().getTime()));
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // A pull is accepted only when more than 3000 ms have passed since the last
                // accepted one: with exitTime at 10000, a pull at 12000 is ignored and one at
                // 13001 loads. The load-more indicator is closed at once either way, before any
                // reply arrives.
                super.onRefreshLoadMore(materialRefreshLayout);
                // 判断下是否连续点击
                if (System.currentTimeMillis() - exitTime > 3000) {
                    loadMoreData();
                    exitTime = System.currentTimeMillis();
                }
                //一次操作完毕，将其恢复到初始化状态
                mRefreshLaout.finishRefreshLoadMore();
            }

        });
    }

    private void loadMoreData() {
        // Does nothing until the first reply has filled a non-empty adapter; this guarantees the
        // adapter is non-null when showData handles the load-more state.
        if (myActivityNewsAdapter == null || myActivityNewsAdapter.getDatas().size() == 0)
            return;
        edittask_more.clear();
        state = STATE_MORE;
        // Leaves currPage one higher, so 0 becomes 1.
        currPage = ++currPage;
        int count = myActivityNewsAdapter.getDatas().size();    //当前list大小
        // The last shown item's creation time becomes the latestime cursor: with 20 items, index
        // 19 is used.
        MomentMsg MomentMsg = myActivityNewsAdapter.getDatas().get(count - 1);
        requestFreeHallData(lable, String.valueOf(MomentMsg.getMoment_creattime().getTime()));
    }


    /**
     * 按标签分页获取数据
     *
     * @param lable
     * @param latestime
     */
    private void requestFreeHallData(String lable, String latestime) {
        // Sends the page, page size, label and time cursor to UsableUrl plus "FreeHallLableGet".
        // The reply is either the text "fail" or a JSON array of MomentMsg.
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "FreeHallLableGet").addParams("curPage", String.valueOf(currPage))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("lable", lable)
                .addParams("latestime", latestime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                // showData is not called on error, so the list is left as it was; only a refresh
                // indicator needs closing here.
                ToastUtils.showSafeToast(getActivity(), "网络异常");
                if (state == STATE_REFREH)
                    mRefreshLaout.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println(TAG + "response:" + response.trim());
                // A "fail" reply skips parsing, but showData still runs on the lists as they
                // stand. After a refresh that is the edittask onRefresh emptied; after a
                // load-more, the empty edittask_more, so nothing is appended.
                if (!"fail".equals(response.trim())) {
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
            case STATE_NORMAL:
                // Builds the adapter over edittask, the grid adapter and the launcher, and sets
                // the layout manager, animator and divider.
                myActivityNewsAdapter = new MyFreeHallAdapter(edittask, getActivity(), gridViewAddImgesAdpter, selectImageActivityResultLauncher);
                rvActivityNewsGet.setAdapter(myActivityNewsAdapter);
                rvActivityNewsGet.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvActivityNewsGet.setItemAnimator(new DefaultItemAnimator());
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.line_divider);
                rvActivityNewsGet.addItemDecoration(new SimpleDividerItemDecoration(getActivity(), drawable, 2));
                break;

            case STATE_REFREH:
                System.out.println("showData STATE_REFREH");
                // A refresh before any adapter exists, for example after the first request failed,
                // builds the adapter as in the normal case and leaves state normal.
                if (myActivityNewsAdapter == null) {
                    state = STATE_NORMAL;
                    showData();
                    mRefreshLaout.finishRefresh();
                    break;
                }
                myActivityNewsAdapter.clearData();
                myActivityNewsAdapter.addData(edittask);
                rvActivityNewsGet.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;

            case STATE_MORE:
                System.out.println("showData STATE_MORE");
                // An empty page appends nothing; the list still scrolls to the position equal to
                // its item count.
                if (edittask_more.size() != 0)
                    myActivityNewsAdapter.addData(myActivityNewsAdapter.getDatas().size(), edittask_more);//刷新到底部
                rvActivityNewsGet.scrollToPosition(myActivityNewsAdapter.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
        }

    }


    @Override
    public void lazyInit() {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onClick(View view) {
    }


}

/*
 * Drives a pull-to-refresh list of strings in a RecyclerView. The refresh listener resets the page
 * and the list, and load-more advances the page at most once every three seconds; both then call
 * requestFreeHallData. showData renders by the current state: it builds the adapter in the normal
 * state, replaces its data on refresh and appends on load-more.
 */
package com.nk.huzhushe.Fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.adapter.ChatTestAdapter;
import com.nk.huzhushe.Rdrd_Mall.view.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.core.content.ContextCompat;

public class TestFragment  extends BaseFragment implements View.OnClickListener{
    private String TAG = "EditTaskFragment ";

    private ChatTestAdapter chatTestAdapter;
    @BindView(R.id.rvOnLineUser)
    public RecyclerView rvOnLineUser;
    @BindView(R.id.refresh_layout)
    public MaterialRefreshLayout mRefreshLaout;

    /**
     * Selects the branch of showData: STATE_NORMAL on first entry, STATE_REFREH after pull-down
     * and STATE_MORE after pull-up.
     */
    private int state = 0;
    /**
     * 第一次进入页面时加载网络数据
     */
    private final static int STATE_NORMAL = 0;
    /**
     * 下拉刷新加载网络数据
     */
    private final static int STATE_REFREH = 1;
    /**
     * 上拉加载时加载网络数据
     */
    private final static int STATE_MORE = 2;

    /**
     * 自由大厅当前的页数
     */
    private int currPage = 0;
    /**
     * 每一页展示多少条数据
     */
    private int pageSize = 20;


    /**
     * edittask holds the full list for the first load and for refresh; edittask_more holds only
     * the next page and is cleared before each load-more.
     */
    private List<String> edittask = new ArrayList<>();
    private List<String> edittask_more = new ArrayList<>();

    /**
     * Time of the last accepted load-more in epoch milliseconds; the starting value of 0 lets the
     * first load-more through.
     */
    private long exitTime = 0;

    private String lable = "活动线报";


    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout(){
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh drops the old items and restarts from page 0 before requesting again.
                if (edittask.size() != 0){
                    edittask.clear();
                }
                state = STATE_REFREH;
                currPage = 0;
                requestFreeHallData();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Throttle: with exitTime at 10000 ms, a pull at 12000 ms is ignored (2000 is not
                // above 3000), while one at 13500 ms loads and resets exitTime to 13500; the
                // spinner is stopped in both cases.
                if (System.currentTimeMillis() - exitTime > 3000) {
                    loadMoreData();
                    exitTime = System.currentTimeMillis();
                }
                mRefreshLaout.finishRefreshLoadMore();
            }
        });
    }

    private void loadMoreData(){
        // With no adapter yet or an empty list there is nothing to page after, so the page number
        // stays unchanged.
        if (this.chatTestAdapter == null || this.chatTestAdapter.getDatas().size() == 0) {
            return;
        }
        edittask_more.clear();
        state = STATE_MORE;
        // Pre-increment followed by assignment raises currPage by exactly one, for example from 0
        // to 1 on the first load-more.
        currPage = ++currPage;
        int size = this.chatTestAdapter.getDatas().size();
        String endIndex = this.chatTestAdapter.getDatas().get(size-1);

        requestFreeHallData();
    }
    private void showData(){
        switch (state){
            case STATE_NORMAL:
                // The first display creates the adapter around edittask and sets the layout
                // manager, animator and divider decoration once; the other states reuse this
                // adapter, so STATE_NORMAL must come first.
                this.chatTestAdapter= new ChatTestAdapter(edittask,getActivity());
                rvOnLineUser.setAdapter(this.chatTestAdapter);
                rvOnLineUser.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvOnLineUser.setItemAnimator(new DefaultItemAnimator());
                Drawable divider = ContextCompat.getDrawable(getActivity(),R.drawable.line_divider);
                rvOnLineUser.addItemDecoration(new SimpleDividerItemDecoration(getActivity(),divider,2));

                break;
            case STATE_REFREH:
                System.out.println("showData STATE_REFREH");
                this.chatTestAdapter.clearData();
                this.chatTestAdapter.addData(edittask);
                rvOnLineUser.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE:
                System.out.println("showData STATE_MORE");
                if(edittask_more.size()!=0){
                    // New items are inserted at the current end of the adapter's list, and the
                    // view then scrolls toward that end.
                    this.chatTestAdapter.addData(this.chatTestAdapter.getDatas().size(),edittask_more);
                }

                rvOnLineUser.scrollToPosition(this.chatTestAdapter.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();
                break;
            default:break;
        }
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * The listener is installed before the first request, so refresh and load-more are handled
     * from the start.
     */
    public void init(){
        initRefreshLayout();
        requestFreeHallData();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    private void requestFreeHallData() {
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_fragment;
    }

    @Override
    public void lazyInit() {
    }
}

/*
 * Shows a paged list of hot goods fetched from a server, with pull-to-refresh, load-more and a tap
 * that opens the goods detail screen. init wires the refresh layout and fires the first request.
 * getData issues a GET for currPage, processData parses the JSON into HotGoods and stores the page
 * counters, and showData uses the shared state field to build, replace or extend the adapter's
 * list. state must be set before getData runs, because the asynchronous callbacks read it to
 * decide which refresh indicator to stop.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.adapter.HotGoodsAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.HotGoods;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.cjj.MaterialRefreshListener;
import okhttp3.Call;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    public MaterialRefreshLayout mRefreshLaout;

    private HotGoodsAdapter mAdatper;
    
    /**
     * The three request modes; showData and the error callback both branch on whichever one is
     * current.
     */
    private static final int STATE_NORMAL = 0;
    
    private static final int STATE_REFREH = 1;
    
    private static final int STATE_MORE = 2;
    
    /**
     * Only refreshData and loadMoreData change this, and neither sets it back, so it stays NORMAL
     * only until the first pull or load-more.
     */
    private int state = STATE_NORMAL;
    
    /**
     * One-based page counters; after each response both are replaced by the server's values, and
     * totalPage limits load-more.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 10;
    private List<HotGoods.ListBean> datas;

    private Gson mGson = new Gson();

    @Override
    public void init() {
        
        getIntent().getStringExtra("search");
        
        initRefreshLayout();
        getData();
        
    }

    private void getData() {
        // The query pages by currPage and pageSize, e.g. page 3 with size 10 asks for
        // curPage=3&pageSize=10; type=1 is added as a further parameter.
        String url = "http://203.0.113.10:8081/course_api/wares/hot" + "?curPage=" +
                currPage + "&pageSize=" + pageSize;
        OkHttpUtils.get().url(url).addParams("type", 1 + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d("HotFragment getData ", "onError", true);
                // A failed load-more rolls currPage back so the next attempt asks for the same
                // page; a failed first load (NORMAL) has no indicator to stop.
                if (state == STATE_MORE) {
                    currPage--;
                    mRefreshLaout.finishRefreshLoadMore();
                } else if (state == STATE_REFREH) {
                    mRefreshLaout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("HotFragment getData ", "onResponse", true);

                processData(response);
            }
        });
    }
    
    private void processData(String json) {
        HotGoods hotGoods = mGson.fromJson(json, HotGoods.class);
        // The server's page numbers overwrite the local ones, so later load-more checks compare
        // against what the server reported.
        totalPage = hotGoods.getTotalPage();
        currPage = hotGoods.getCurrentPage();

        datas = hotGoods.getList();

        showData();
    }

    private void initRefreshLayout() {
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // E.g. with currPage 2 and totalPage 2, no request is sent; the toast shows and
                // the load-more indicator is closed.
                if (currPage < totalPage) {
                    loadMoreData();
                } else {
                    ToastUtils.showSafeToast(SearchResultActivity.this, "没有更多数据啦");
                    mRefreshLaout.finishRefreshLoadMore();
                }
            }
        });
        
    }

    private void loadMoreData() {
        state = STATE_MORE;

        // Moves to the next page before the request, e.g. 1 becomes 2; onError undoes this if the
        // request fails.
        currPage = ++currPage;
        getData();
    }

    private void refreshData() {
        state = STATE_REFREH;

        currPage = 1;
        getData();        
    }

    private void showData() {
        // Only the NORMAL branch creates mAdatper, so the other two branches assume an earlier
        // first load succeeded.
        switch (state) {
            case STATE_NORMAL:
                mAdatper = new HotGoodsAdapter(datas, this);
                mRecyclerView.setAdapter(mAdatper);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));

                break;

            case STATE_REFREH:
                mAdatper.clearData();
                mAdatper.addData(datas);

                mRecyclerView.scrollToPosition(0);
                mRefreshLaout.finishRefresh();

                break;

            case STATE_MORE:
                // Appends the new page at the current end of the list, then scrolls to the index
                // equal to the new size.
                mAdatper.addData(mAdatper.getDatas().size(), datas);

                mRecyclerView.scrollToPosition(mAdatper.getDatas().size());
                mRefreshLaout.finishRefreshLoadMore();

                break;
        }

        // The listener reads the adapter's list at click time, so positions stay correct after
        // pages are appended or replaced.
        mAdatper.setOnItemClickListener(new HotGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                HotGoods.ListBean listBean = mAdatper.getDatas().get(position);

                // CLEAR_TOP plus NO_ANIMATION, with the tapped item passed as the serializable
                // extra "itemClickGoods".
                Intent intent = new Intent(SearchResultActivity.this, GoodsDetailsActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                Bundle bundle = new Bundle();
                bundle.putSerializable("itemClickGoods", listBean);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_search_result;
    }
    
    /**
     * Bound through the generated view binding, which routes debounced toolbar clicks here.
     */
    @OnClick({R.id.toolbar})
    public void searchView(View view) {
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        startActivity(intent);
    }
}

/*
 * Shows a paged list of settlement records for the current user, fetched from the server's
 * PullSettlement endpoint and parsed from JSON. init sets up the status bar, the pull-to-refresh
 * layout and the toolbar, then asks for page 0. Every request goes through
 * requestSettleRecordData, whose callback ends in showData. The shared state field tells both
 * which mode is running (first load, refresh or load-more), and currPage and the two record lists
 * are shared between them too. The first load must reach showData before a refresh or load-more is
 * handled, because only that path creates the adapter the others use.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.SettleRecordAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.SettlementRecord;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 结算详情
 */
public class TuDiSettleInfoActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity{

	@BindView(R.id.toolbar)
	public EnjoyshopToolBar mToolBar;
	@BindView(R.id.recyclerview_wares)
	public RecyclerView mRecyclerviewWares;
	@BindView(R.id.refresh_layout)
	public MaterialRefreshLayout mRefreshLaout;
	private String TAG = "MyBargainGoodsActivity ";

	/**
	 * Time of the last accepted load-more request, in milliseconds; starting at 0 lets the first
	 * one through.
	 */
	private long exitTime = 0;
	private SettleRecordAdapter SettleAdapter;

	/**
	 * The user is read once, when the activity object is created, and its username is sent with
	 * every request.
	 */
	public User user = EnjoyshopApplication.getInstance().getUser_2();

	private List<SettlementRecord> Settledatas = new ArrayList<>();
	/**
	 * Holds only the most recent load-more page, which showData appends to the adapter.
	 */
	private List<SettlementRecord> Settledatas_more = new ArrayList<>();

	private static final int STATE_NORMAL = 0;
	private static final int STATE_REFREH = 1;
	private static final int STATE_MORE = 2;

	/**
	 * Set by onRefresh and loadMoreData and read in the callbacks and showData; it is not reset
	 * after a request ends, so it keeps the last mode used.
	 */
	private int state = STATE_NORMAL;

	//当前页
	private int currPage = 0;
	//请求数量
	private int pageSize = 20;

	@Override
	public void init() {
		ImmersionBar immersionBar= ImmersionBar.with(this);
		immersionBar.titleBar(R.id.toolbar);
		immersionBar.statusBarDarkFont(false);
		immersionBar.statusBarDarkFont(true,0.2f);
		immersionBar.statusBarColor(R.color.colorPrimary);
		immersionBar.init();
		initRefreshLayout();
		initToolbar();
		// Initial load, with state STATE_NORMAL and currPage 0, so showData builds the adapter.
		requestSettleRecordData(user.getUsername());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_tu_di_settle_info;
	}

	private void initRefreshLayout() {
		mRefreshLaout.setLoadMore(true);
		mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				// Clearing first means a "fail" reply leaves the refreshed list empty rather than
				// showing the old rows.
				if (Settledatas.size() != 0) {
					Settledatas.clear();
				}
				state = STATE_REFREH;
				//请求最新数据首先需要把当前页数重置为0
				currPage = 0;
				requestSettleRecordData(user.getUsername());
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				// Load-more is accepted at most once every 3000 ms; for example, a second pull 1 s
				// after the last accepted one is ignored, though the indicator below is still
				// closed.
				if (System.currentTimeMillis() - exitTime > 3000) {
					loadMoreData();
					exitTime = System.currentTimeMillis();
				}
				mRefreshLaout.finishRefreshLoadMore();
			}
		});
	}

	private void initToolbar() {

		mToolBar.setTitle("结算详情");
		mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}

	/**
	 * 加载更多数据，需要修改状态、当前页数并请求数据。
	 */
	private void loadMoreData() {
		state = STATE_MORE;
		// Advances the page, for example from 0 to 1; onError steps it back if the request fails.
		currPage = ++currPage;
		// A fresh empty list means an error or a "fail" reply appends nothing.
		Settledatas_more = new ArrayList<>();
		requestSettleRecordData(user.getUsername());
	}

	private void requestSettleRecordData(String username) {
		System.out.println("requestMyBargainData "+username);
		// Sends curPage, pageSize and username as query parameters; with currPage 2 the server is
		// asked for page 2 with 20 records.
		OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "PullSettlement")
				.addParams("curPage", String.valueOf(currPage))
				.addParams("pageSize", String.valueOf(pageSize))
				.addParams("username", username)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Errors are logged and the list is left as it was. A failed first load
						// still builds the adapter, a failed refresh ends the indicator, and a
						// failed load-more steps the page back.
						LogUtil.e("二级菜单" , e + "", true);
						if (state == STATE_MORE) {
							currPage--;
						} else if (state == STATE_REFREH) {
							mRefreshLaout.finishRefresh();
						} else {
							showData();
						}
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e("二级菜单" , response + "", true);
						// Any reply other than the text "fail", ignoring surrounding whitespace,
						// is parsed as a JSON array of records.
						if (! "fail".equals(response.trim())) {

							// state decides where the parsed page lands. A load-more page goes to
							// Settledatas_more, and a refresh or first load replaces Settledatas.
							// When the response is "fail", Settledatas keeps its previous contents,
							// Settledatas_more stays empty, and showData still runs.
							if (state == STATE_MORE) {
								Settledatas_more = JSON.parseArray(response.trim(), SettlementRecord.class);
							} else if (state == STATE_REFREH) {
								Settledatas = JSON.parseArray(response.trim(), SettlementRecord.class);
							} else if (state == STATE_NORMAL) {
								Settledatas = JSON.parseArray(response.trim(), SettlementRecord.class);
							}

						}

						showData();
					}
				});
	}

	private void showData() {
		switch (state) {
			case STATE_NORMAL:
				// First load creates the adapter over Settledatas and sets up the RecyclerView;
				// the refresh and load-more cases below reuse this adapter.
				SettleAdapter = new SettleRecordAdapter(Settledatas, this);
				mRecyclerviewWares.setAdapter(SettleAdapter);
				mRecyclerviewWares.setLayoutManager(new LinearLayoutManager(this));
				mRecyclerviewWares.setItemAnimator(new DefaultItemAnimator());
				//添加分割线
				mRecyclerviewWares.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
				break;
			case STATE_REFREH:
				//清除数据
				SettleAdapter.clearData();
				SettleAdapter.addData(Settledatas);
				mRecyclerviewWares.scrollToPosition(0);
				mRefreshLaout.finishRefresh();
				break;
			case STATE_MORE:
				if (Settledatas_more.size() != 0) {
					// The new page goes after the current last item, for example at index 20 when
					// 20 rows are shown.
					SettleAdapter.addData(SettleAdapter.getDatas().size(), Settledatas_more);
				}
				mRecyclerviewWares.scrollToPosition(SettleAdapter.getDatas().size());
				mRefreshLaout.finishRefreshLoadMore();
				break;
		}
		// The listener is set again after each update, whichever mode ran.
		SettleAdapter.setOnItemClickListener(new SettleRecordAdapter.OnSettleItemClickListener() {
			@Override
			public void onItemClick(View view) {

			}
		});
	}


}

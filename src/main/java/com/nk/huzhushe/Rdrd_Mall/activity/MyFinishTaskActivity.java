/*
 * Shows the current user's accepted tasks in a paged list, with one tab per answer status. init
 * wires the views, the refresh layout, the adapter and the tabs, then requests page 0 for status
 * "0". Tab changes and pull-up both go through getAnseweInfo, while pull-down goes through
 * getRefreshData. Both callbacks store the parsed rows and call showData, which uses the shared
 * state field to decide whether to fill, replace or append the adapter rows. state, currPage and
 * answertype are shared between handlers and callbacks, so they must be set before each request is
 * sent.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.Immersionbar.AppManager;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyFinishTaskAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import okhttp3.Call;
import com.cjj.MaterialRefreshListener;
import com.gyf.immersionbar.ImmersionBar;

public class MyFinishTaskActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
	private String TAG = "MyFinishTaskActivity ";

	private EnjoyshopToolBar mToolBar;
	private MaterialRefreshLayout mRefreshLaout;
	private RecyclerView mytask_list;
	private MyFinishTaskAdapter mAnswerAdapter;
	private LinearLayout mytask_null;

	private List<TaskCenterAnswer> tca_list = new ArrayList<>();
	/**
	 * Holds only the most recent pull-up page. It is cleared before each load-more, so a "fail"
	 * reply leaves it empty and showData appends nothing.
	 */
	private List<TaskCenterAnswer> tca_listmore = new ArrayList<>();
	/**
	 * Status code of the selected tab, sent to the server. The getAnseweInfo callbacks also
	 * compare against it to drop replies meant for a tab that is no longer selected.
	 */
	private String answertype ="0";
	public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Read once, when the activity object is built; it is an empty string when no user is set.
	 */
	public String username = EnjoyshopApplication.getInstance().getUser_2() == null ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
	/**
	 * 刷新类型，0:初始状态,1:下拉，2:上拉
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_REFREH = 1;
	private static final int STATE_MORE = 2;
	/**
	 * Selects the branch taken in showData once a response arrives.
	 */
	private int state = STATE_NORMAL;
	/**
	 * Zero-based page index placed in the query string. Pull-up raises it before a request and the
	 * getAnseweInfo callbacks lower it again when that page fails.
	 */
	private int currPage = 0;
	private int pageSize = 10;

	@Override
	public int getLayoutId(){
		return R.layout.activity_my_finish_task;
	}

	@Override
	public void init() {
		super.init();
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarView(R.id.view);
		immersionBar.fitsSystemWindows(false);
		immersionBar.statusBarDarkFont(true,0.2f);
		immersionBar.navigationBarColor(R.color.colorPrimary);//设置导航栏颜色
		immersionBar.init();
		// 控件初始化
		mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
		mRefreshLaout = (MaterialRefreshLayout)findViewById(R.id.refresh_view);
		mytask_list = (RecyclerView)findViewById(R.id.mytask_list);
		mytask_null = (LinearLayout)findViewById(R.id.mytask_null);
		// 添加一个activity到list中
		AppManager.getInstance().addActivity(this);

		initRefreshLayout();
		// The adapter starts with tca_list, but later fetches assign new lists to that field, so
		// showData passes rows to the adapter explicitly.
		mAnswerAdapter = new MyFinishTaskAdapter(tca_list, this);
		mytask_list.setAdapter(mAnswerAdapter);
		mytask_list.setLayoutManager(new LinearLayoutManager(this));
		mytask_list.setItemAnimator(new DefaultItemAnimator());
		mytask_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));

		// 设置toolbar
		initToolbar();
		// The tab listener is attached only after all tabs are added, so the automatic selection
		// of the first tab fires no callback. That is why the first page is requested by hand just
		// below.
		initDateView();
		answertype="0";
		getAnseweInfo("0");
	}

	private void initDateView() {
		TabLayout tablayout = (TabLayout) findViewById(R.id.tabLayout);
		TabLayout.Tab tb1 = tablayout.newTab();
		tb1.setText("待提交");
		tablayout.addTab(tb1);
		TabLayout.Tab tb3 = tablayout.newTab();
		tb3.setText("审核中");
		tablayout.addTab(tb3);
		TabLayout.Tab tb5 = tablayout.newTab();
		tb5.setText("未通过");
		tablayout.addTab(tb5);
		TabLayout.Tab tb7 = tablayout.newTab();
		tb7.setText("通过");
		tablayout.addTab(tb7);
		TabLayout.Tab tb9 = tablayout.newTab();
		tb9.setText("待仲裁");
		tablayout.addTab(tb9);
		TabLayout.Tab tb11 = tablayout.newTab();
		tb11.setText("仲裁失败");
		tablayout.addTab(tb11);
		TabLayout.Tab tb13 = tablayout.newTab();
		tb13.setText("仲裁成功");
		tablayout.addTab(tb13);
		TabLayout.Tab tb15 = tablayout.newTab();
		tb15.setText("已完结");
		tablayout.addTab(tb15);

		tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener () {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Every tab change restarts at page 0 in the initial state on an emptied adapter.
				// The status code is then chosen by the tab's label, for example "未通过" sends "4".
				state = STATE_NORMAL;
				mAnswerAdapter.clearData();
				currPage = 0;
				if(tab.getText().equals("待提交")){
					answertype = "0";
					getAnseweInfo(answertype);
				}else if(tab.getText().equals("审核中")){
					answertype = "1";
					getAnseweInfo(answertype);
				}else if(tab.getText().equals("未通过")){
					answertype = "4";
					getAnseweInfo(answertype);
				}else if(tab.getText().equals("通过")){
					answertype = "5";
					getAnseweInfo(answertype);
				}else if(tab.getText().equals("待仲裁")){
					answertype = "6";
					getAnseweInfo(answertype);
				}else if(tab.getText().equals("仲裁失败")){
					answertype = "7";
					getAnseweInfo(answertype);
				}else if(tab.getText().equals("仲裁成功")){
					answertype = "8";
					getAnseweInfo(answertype);
				}else if(tab.getText().equals("已完结")){
					answertype = "9";
					getAnseweInfo(answertype);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	private void initRefreshLayout() {
		LogUtil.d(TAG,"initRefreshLayout start", true);
		mRefreshLaout.setLoadMore(true);
		mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {//下拉
				// When the click utility reports a repeat, the spinner is simply closed without
				// sending a request.
				if (ClickUtil.isFastClick_2s()) {
					mRefreshLaout.finishRefresh();
				} else {
					refreshData();
				}
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {//上拉
				super.onRefreshLoadMore(materialRefreshLayout);
				if (ClickUtil.isFastClick_2s()) {
					mRefreshLaout.finishRefreshLoadMore();
				} else {
					tca_listmore.clear();
					loadMoreData();
				}
			}
		});
	}

	private void initToolbar(){
		mToolBar.setTitle("接取的任务");
		mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { }
		});
	}

	private void loadMoreData(){
		LogUtil.d(TAG,"loadMoreData start", true);
		state = STATE_MORE;
		// The page number is raised before the request, so the query asks for the next page: after
		// page 0, this sends curPage=1.
		currPage++;
		getAnseweInfo(answertype);
	}

	private void refreshData(){
		// Pull-down always restarts from page 0 and uses its own request method rather than
		// getAnseweInfo.
		state = STATE_REFREH;
		currPage = 0;
		getRefreshData(answertype);
	}

	private void showData(){
		switch (state){
			case STATE_NORMAL:
				//第一次进入刷新列表,第一条从0开始
				mAnswerAdapter.addData(tca_list);
				mAnswerAdapter.notifyDataSetChanged();
				break;
			case STATE_REFREH:
				//下拉刷新,第一条从0开始
				mAnswerAdapter.clearData();
				mAnswerAdapter.addData(tca_list);
				mytask_list.scrollToPosition(0);
				mRefreshLaout.finishRefresh();

				break;
			case STATE_MORE:
				//上拉加载更多，第一条从getData的size()开始
				if (tca_listmore.size() != 0){
					// New rows are inserted at the current end. With 10 rows shown and 10 more
					// arriving, the insert starts at index 10 and the list scrolls to position 20.
					mAnswerAdapter.addData(mAnswerAdapter.getDatas().size(), tca_listmore);
					mytask_list.scrollToPosition(mAnswerAdapter.getDatas().size());
				}
				// The load-more spinner is closed even when the page brought no rows.
				mRefreshLaout.finishRefreshLoadMore();
				break;
		}
	}

	/**
	 * 功能描述：分页查询我的接取任务的信息
	 */
	private void getAnseweInfo(String answertype) {
		// currPage is read when the URL is built. The answertype parameter here is the method
		// argument, which the callbacks keep for the stale-reply check.
		OkHttpUtils.get()
				.url(EnjoyshopApplication.UsableUrl + "get_myanswer"+"?curPage="+currPage+"&pageSize=10")
				.addParams("answertype", answertype)
				.addParams("username", username)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call request, Exception e, int id) {
						LogUtil.d(TAG,"getAnseweInfo onError", true);
						// Ignores a reply whose status no longer matches the selected tab. Without
						// this check, a late reply could overwrite the rows or the page count of
						// the new tab.
						if (!answertype.equals(MyFinishTaskActivity.this.answertype)) {
							return;
						}
						if(state == STATE_MORE){
							currPage--;
							mRefreshLaout.finishRefreshLoadMore();
						}
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.d(TAG,"getAnseweInfo onResponse response:" + response, true);
						if (!answertype.equals(MyFinishTaskActivity.this.answertype)) {
							return;
						}
						// A body of "fail" means no rows. On first load the empty view replaces
						// the list, and on pull-up the page number is rolled back so the next pull
						// asks for the same page again.
						if ("fail".equals(response.trim())) {
							if(state == STATE_NORMAL){
								mRefreshLaout.setVisibility(View.GONE);
								mytask_null.setVisibility(View.VISIBLE);
							}
							if(state == STATE_MORE){
								currPage--;
							}

						}else {
							mytask_null.setVisibility(View.GONE);
							mRefreshLaout.setVisibility(View.VISIBLE);
							//解析json数据
							if(state == STATE_MORE){
								// Pull-up rows go to a separate list, so showData appends only the
								// new page instead of the full data.
								tca_listmore = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
							}else {
								tca_list = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
							}
						}
						showData();
					}
				});
	}

	/**
	 * Always asks for page 0 with the field value this.answertype. Unlike getAnseweInfo, its
	 * replies are not checked against the selected tab.
	 */
	private void getRefreshData(String answertype) {
		//下拉刷新
		String url = EnjoyshopApplication.UsableUrl + "get_myanswer"+"?curPage=0&pageSize=10";
		OkHttpUtils.get()
				.url(url)
				.addParams("answertype", this.answertype)
				.addParams("username", username)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call request, Exception e, int id) {
						LogUtil.d(TAG,"requestTaskData onError", true);
						if (state == STATE_REFREH) {
							mRefreshLaout.finishRefresh();

						}
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.d(TAG,"getTaskInfo onResponse response:" + response, true);
						if ("fail".equals(response.trim())) {
							// Hiding the refresh layout also hides the list inside it. The spinner
							// matching the current state is then closed so it does not keep
							// spinning.
							mRefreshLaout.setVisibility(View.GONE);
							mytask_null.setVisibility(View.VISIBLE);
							if (state == STATE_REFREH){
								mRefreshLaout.finishRefresh();
							}
							if (state == STATE_MORE) {
								mRefreshLaout.finishRefreshLoadMore();
							}
						}else {
							mRefreshLaout.setVisibility(View.VISIBLE);
							mytask_null.setVisibility(View.GONE);
							//解析json数据
							tca_list = JSON.parseArray(response.trim(), TaskCenterAnswer.class);
							showData();
						}
					}
				});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 当页面销毁时将当前页面移除销毁
		AppManager.getInstance().removeActivity(this);
	}
}

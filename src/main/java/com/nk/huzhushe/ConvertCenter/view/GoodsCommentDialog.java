/*
 * Bottom sheet that pages through a goods item's comments from the server and lists them in a
 * RecyclerView. onCreateView inflates the layout, puts the comment count in the title, binds the
 * list, installs the pull-up listener and then calls init, which fetches page 0. Each response is
 * parsed as a JSON array into comments or moreComments, depending on state, and showData either
 * builds the adapter (first load) or appends a page. Load-more does nothing until the first page
 * has created the adapter, and it runs at most once every three seconds.
 */
package com.nk.huzhushe.ConvertCenter.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.ConvertCenter.adapter.GoodsCommentAdapter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsComment;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.cjj.MaterialRefreshListener;

/** 商品评论弹窗 */
public class GoodsCommentDialog  extends BaseBottomSheetDialog{
    public String logTag = "GoodsRightsDialog ";
    
    @BindView(R.id.recyclerview)
	public RecyclerView recyclerView;
	
	public GoodsCommentAdapter adapter;
	public View rootView;
	public TextView titleView;
	public String goodsId="";
	public int commentCount=0;
	public int state = 0;// 数据加载的状态: 0 首次加载, 1 刷新, 2 加载更多
	/**
	 * Sent as curPage. It is bumped before each load-more request and stepped back when that
	 * request fails, so it tracks the last page requested successfully.
	 */
	public int page = 0;// 加载评论的页数
	public int pageSize = 20;// 每页评论数量
	/**
	 * Handed to the adapter on the first load, then replaced by the parsed first-page response.
	 */
	public List<BaiChuangHuiGoodsComment> comments = new ArrayList<>();

	/**
	 * Cleared before each load-more request and replaced by that page's parsed response.
	 */
	public List<BaiChuangHuiGoodsComment> moreComments = new ArrayList<>();

	public MaterialRefreshLayout refreshLayout;
	/**
	 * Millisecond timestamp of the last accepted load-more. Starting at 0 lets the first pull
	 * through the 3000 ms check.
	 */
	public long lastLoadTime = 0;
	
    @Override
	public int getHeight() {
		// On a 2340 px tall screen this gives 2340 - 600 = 1740 px.
		int manualHeight = 600; // 弹窗高度为屏幕高度减去600px
		int height = getResources().getDisplayMetrics().heightPixels - manualHeight;
		return height;
	}

	
	/**
	 * commentCount is only used for the title text and is never refreshed from the response.
	 */
	public GoodsCommentDialog(String goodsid,int commentCount){
    	this.goodsId=goodsid;
    	this.commentCount=commentCount;
    }
	
	public final void init() {

		loadCommentData();

		
	}
	
	
	public final void initRefreshLayout() {
		refreshLayout.setLoadMore(true);

		refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				refreshLayout.finishRefresh();// 结束刷新
			}

			@Override
			public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				// With lastLoadTime 10000, a pull at 12000 (2000 ms later) is skipped, and one at
				// 13500 passes.
				if (System.currentTimeMillis() - lastLoadTime > 3000) {
					loadMoreData();
					lastLoadTime = System.currentTimeMillis();
				}
				// Runs whether or not a request was sent, because the response arrives
				// asynchronously and is not awaited.
				refreshLayout.finishRefreshLoadMore();// 结束加载更多
			}
		});

	}
	
	
	public final void loadMoreData() {
		// A null adapter means the first page has not been shown yet, so paging is ignored and
		// page stays at 0.
		if (adapter == null)
			return;
		moreComments.clear();
		state = 2;
		++page; // 页数增加
		loadCommentData();
	}

	public final void showData() {

		switch (state) {
		case 1:
			System.out.println("showData STATE_REFREH");
			adapter.addDatas(comments);
			recyclerView.scrollToPosition(0);
			refreshLayout.finishRefresh();// 结束刷新
			break;

		case 2:
			System.out.println("showData STATE_MORE");
			// An empty page appends nothing, but the list still scrolls and the footer still
			// closes.
			if (moreComments.size() != 0) {
				adapter.addDatas(moreComments);
			}		
			recyclerView.scrollToPosition(adapter.getDatas().size());
			refreshLayout.finishRefreshLoadMore();// 结束加载更多
			break;

		case 0:
			// The adapter wraps the comments list that onResponse has just assigned.
			adapter = new GoodsCommentAdapter(getContext(), comments);
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			recyclerView.setAdapter(adapter);
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			break;
		}

	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_comment_goods, container);
		titleView = rootView.findViewById(R.id.tv_title);
		refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh_layout);
		titleView.setText(String.valueOf(commentCount)+"条评价");
		// Fills recyclerView through the binding class, so it must come after inflate.
		ButterKnife.bind(this, rootView);
		initRefreshLayout();

		init();
		return rootView;
	}

	

	public final void loadCommentData() {
		// 获取评论
		String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
		System.out.println(logTag + "getCommentData id:" + goodsId);

		OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_comment").addParams("curPage", String.valueOf(page))
				.addParams("pageSize", String.valueOf(pageSize)).addParams("username", username)
				.addParams("goodsid", goodsId).build().execute(new StringCallback() {

					@Override
					public void onError(Call request, Exception e, int id) {
						// Errors are logged; a failed load-more steps page back so it can be requested again.
						LogUtil.d(logTag, "getCommentData onError", true);
						if (state == 2)
							--page;
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.d(logTag, "getCommentData response:" + response, true);
						// A trimmed body of "fail" means no data, and a failed load-more rolls
						// page back.
						if (!"fail".equals(response.trim())) {
							if (state == 2)
								moreComments = JSON.parseArray(response.trim(), BaiChuangHuiGoodsComment.class);
							else if (state == 1)
								comments = JSON.parseArray(response.trim(),
										BaiChuangHuiGoodsComment.class);
							else if (state == 0)
								comments = JSON.parseArray(response.trim(),
										BaiChuangHuiGoodsComment.class);
							showData();
						} else if (state == 2) {
							--page;
						}

					}

				});
	}
	
	
	
	
}

/*
 * Bottom sheet showing a goods item's rights list. onCreateView inflates the layout, sets a fixed
 * title, binds recyclerView, then sends one GET request with the username, goods id and rights
 * type. A successful JSON array becomes the list behind a new adapter, while a "fail" body only
 * shows a toast.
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
import com.nk.huzhushe.ConvertCenter.adapter.GoodsRightsAdapter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiRightsInfo;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** 商品权益弹窗 */
public class GoodsRightsDialog extends BaseBottomSheetDialog{
    public String logTag = "GoodsRightsDialog ";
    @BindView(R.id.recyclerview)
	public RecyclerView recyclerView;

	public List<BaiChuangHuiRightsInfo> rights = new ArrayList<>();
	public GoodsRightsAdapter adapter;
	public View rootView;
	public TextView titleView;
	public String goodsId="";
	public String rightsType="";
	
	@Override
	public int getHeight() {
		// The sheet height is the screen height minus 600 px, so a 2000 px screen gives 1400 px.
		int manualHeight = 600; // 弹窗高度为屏幕高度减去600px
		int height = getResources().getDisplayMetrics().heightPixels - manualHeight;
		return height;
	}
	
	
	public GoodsRightsDialog(String goodsid,int isowner,String rights){
    	this.goodsId=goodsid;
    	// rightsType is sent unchanged as the "rights" query parameter.
    	this.rightsType=rights;
    }
    
    
    public final void init() {

		loadRightsData();
		
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_rights_goods, container);
		titleView = rootView.findViewById(R.id.tv_title);
		titleView.setText("商品权益");
		// recyclerView must be bound here, before init, so the response callback can set its
		// adapter.
		ButterKnife.bind(this, rootView);
		init();
		return rootView;
	}

	

	public final void loadRightsData() {
		// 获取权益
		String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
		OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_goodsrights")
				.addParams("username", username).addParams("id", goodsId)
				.addParams("rights", rightsType).build().execute(new StringCallback() {
					@Override
					public void onError(Call request, Exception e, int id) {
						LogUtil.d(logTag, "getRightsData onError", true);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.d(logTag, "getRightsData response:" + response, true);
						// Any body other than a trimmed "fail" is treated as a JSON array of
						// rights.
						if (!"fail".equals(response.trim())) {
							rights = JSON.parseArray(response.trim(),
									BaiChuangHuiRightsInfo.class);
						
							// The layout manager and the adapter are built anew on each successful
							// response.
							recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
							adapter = new GoodsRightsAdapter(getContext(),rights);
							recyclerView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							// The toast is the only feedback on "fail"; a network error in onError
							// is just logged.
							ToastUtils.showSafeToast(getActivity(),"无权益信息");
						}
					}

				});
	}
	
	
	
	
}

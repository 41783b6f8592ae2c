/*
 * Shows one bargain-for-free product passed in as JSON, with the amount already bargained, the
 * progress toward the product price and a list of bargain records loaded from the server. init
 * parses the "itemClickGoods" extra into bargainBean and fills the views. It then shows and
 * animates one of two buttons, depending on whether the bargained amount equals the price, and
 * starts the record request. The order button fetches the full product by id, zeroes its current
 * price and opens CreateOrderActivity. The other button asks for confirmation before opening
 * FragmentThreeActivity. Both network calls go through OkHttpUtils and read ids from bargainBean,
 * so they depend on init having run first.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargain;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargainDetail;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.GoodsBargainAdapter;
import com.bumptech.glide.Glide;
import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

public class GoodsFreeGetDetailActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "GoodsFreeGetActivity ";
	
	@BindView(R.id.goodsimg)
	public ImageView goodsimg;
	@BindView(R.id.goodsprice)
	public TextView goodsprice;
	
	@BindView(R.id.bargainprice_already)
	public TextView bargainprice_already;
	@BindView(R.id.bargainprice_progress)
	public TextView bargainprice_progress;

	@BindView(R.id.mianfeinabtn)
	public ImageView mianfeinabtn;
	@BindView(R.id.iv_creatorder)
	public ImageView iv_creatorder;
	
	@BindView(R.id.ll_kanjia_record)
	public LinearLayout ll_kanjia_record;
	@BindView(R.id.mRv)
	public RecyclerView mRv;

	/**
	 * Replaced in init by the parsed intent extra; supplies the goods id and the bargain id used
	 * by the two requests.
	 */
	private BaiChuangHuiGoodsBargain bargainBean = new BaiChuangHuiGoodsBargain();
	/**
	 * Replaced as a whole by the parsed array each time the record request succeeds.
	 */
	private List<BaiChuangHuiGoodsBargainDetail> gbd_list = new ArrayList<>();
	private AlertDialog dialog;
	
	private GoodsBargainAdapter mMainAdapter;
	
	@Override
	public int getContentResourseId() {
		return R.layout.activity_goods_free_get_detail;
	}

	/**
	 * Called through the click bindings for both buttons; it dispatches on the view id.
	 */
	@Override
	@OnClick({R.id.mianfeinabtn, R.id.iv_creatorder})
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_creatorder) {
			RequestGoods();
		} 
		else if (id == R.id.mianfeinabtn) {
			AlertDialog.Builder builder = new AlertDialog.Builder(GoodsFreeGetDetailActivity.this,R.style.Theme_AppCompat_Light_Dialog_Alert);
			builder.setTitle("确认消息");
			builder.setMessage("现在就去做任务，赚佣金还能免费拿商品，您确定继续做任务吗？");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface,int which) {
					Intent intent = new Intent(GoodsFreeGetDetailActivity.this, FragmentThreeActivity.class);
					startActivity(intent);
				}
			});
			// The empty handler still gives the dialog a cancel button, and tapping it dismisses
			// the dialog.
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface,int which) {
			
				}
			});
			dialog =builder.create();
			dialog.show();
			// With cancelling off, the back key and outside taps do not close the dialog, so the
			// user must pick one of the two buttons.
			dialog.setCancelable(false);
		}
	}

	@Override
	public void init() {
		// Assumes the intent carries extras holding the product as a JSON string under
		// "itemClickGoods".
		String str=getIntent().getExtras().getString("itemClickGoods");
		bargainBean=JSON.parseObject(str,BaiChuangHuiGoodsBargain.class);
		// If parsing gives no object, the screen closes before any view is touched.
		if (bargainBean == null) {
			finish();
			return;
		} 
		String titleimg=bargainBean.getGoodsTitleimgurl();
		// The image field may hold several URLs joined by '#', and only the first is shown; for
		// example "a.jpg#b.jpg" loads "a.jpg", and a value without '#' loads whole.
		String[] tokens=titleimg.split("#");
		System.out.println(TAG+"titleimg:"+tokens[0]);
		Glide.with(this).load(tokens[0]).into(goodsimg);
		
		goodsprice.setText(String.valueOf(bargainBean.getGoodsPrice()));
		bargainprice_already.setText("已砍：" + String.valueOf(bargainBean.getBargainPrice())+"积分");
		// Progress is the bargained amount as a percentage of the price; for example 25 of 200
		// gives 25/200*100 = 12.5.
		float progress = (float) bargainBean.getBargainPrice() / (float) bargainBean.getGoodsPrice()*100;
		// The pattern always prints four decimals, so 12.5 is shown as "12.5000%".
		DecimalFormat dfors = new DecimalFormat("0.0000");
		String scope = dfors.format(progress);
		bargainprice_progress.setText("进度：" + scope + "%");
		
		System.out.println(TAG+"getBargainPrice:"+bargainBean.getBargainPrice()+"   getGoodsPrice:"+bargainBean.getGoodsPrice());
		// Only an exact match between bargained amount and price shows the order button; 199
		// against 200 still shows the free-get button.
		if(bargainBean.getBargainPrice().equals(bargainBean.getGoodsPrice())){
			System.out.println(TAG+"getBargainPrice1");
			mianfeinabtn.setVisibility(View.GONE);
			iv_creatorder.setVisibility(View.VISIBLE);
			
			// The same animator resource is applied to whichever button is visible, so only that
			// button is animated.
			Animator animator = AnimatorInflater.loadAnimator(this, R.animator.anim_xintiao);
            animator.setTarget(iv_creatorder);//view 表示需要添加动画效果的View
            animator.start();
		}else{
			System.out.println(TAG+"getBargainPrice2");
			mianfeinabtn.setVisibility(View.VISIBLE);
			iv_creatorder.setVisibility(View.GONE);
			
			Animator animator = AnimatorInflater.loadAnimator(this, R.animator.anim_xintiao);
            animator.setTarget(mianfeinabtn);//view 表示需要添加动画效果的View
            animator.start();
		}
		
		// Runs asynchronously after the views are filled; the record list appears when the
		// response arrives.
		requestBargainRecord();
	}
	
	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
	}
	
	/**
	 * Fetches the full product for bargainBean's goods id and hands it on to the order screen.
	 */
	private void RequestGoods(){
		LogUtil.d(TAG, "RequestGoods start", true);
		OkHttpUtils
		.get()
		.url(EnjoyshopApplication.UsableUrl + "get_goodsbyid")
		.addParams("goodsid", bargainBean.getGoodsId())
		.build()
		.execute(new StringCallback() {
			@Override
			public void onError(Call request,Exception e, int id) {
				LogUtil.d(TAG, "RequestGoods onError", true);
				ToastUtils.showSafeToast(GoodsFreeGetDetailActivity.this, "网络异常，请稍后重试！");
			}
			
			@Override
			public void onResponse(String response, int id) {
				LogUtil.d(TAG, "RequestGoods onResponse:" + response, true);
				// The server reports failure with the plain text "fail"; any other body is parsed
				// as a product JSON object.
				String token = response.trim();
				//返回的是Bean串
				if ("fail".equals(token)) {
					ToastUtils.showSafeToast(GoodsFreeGetDetailActivity.this,"网络异常，请稍后重试！");
					return;
				} 
				BaiChuangHuiGoods itemClickGoods = JSON.parseObject(response, BaiChuangHuiGoods.class);
				
				//****************************重要***********************************
				//重要！！标识出这是免费砍价的商品
				itemClickGoods.setGoodsNowprice(0);
				//****************************重要***********************************
				
				Intent intent = new Intent(GoodsFreeGetDetailActivity.this,CreateOrderActivity.class);
				// CLEAR_TOP removes activities above an existing CreateOrderActivity in the task.
				// Finishing here means back does not return to this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				Bundle bundle = new Bundle();
				// The changed product is sent as JSON under the same "itemClickGoods" key this
				// screen reads its own input from.
				token = JSON.toJSONString(itemClickGoods);
				bundle.putString("itemClickGoods", token);
				System.out.println("taskstr:" + token);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});
	}
	
	/**
	 * 提交砍价记录请求，并把返回的砍价记录显示在列表中
	 */
	private void requestBargainRecord() {
		EnjoyshopApplication.getInstance();
		// The record is sent for the current user's trimmed username together with the bargain id,
		// not the goods id.
		String fxr =EnjoyshopApplication.getUser_2().getUsername().trim();

		OkHttpUtils
		.get()
		.url(EnjoyshopApplication.UsableUrl + "put_mybargainrecord")
		.addParams("bargainid", bargainBean.getBargainGoodsid()).addParams("username", fxr)
		.build()
		.execute(new StringCallback() {
			@Override
			public void onError(Call request,Exception e, int id) {
				LogUtil.d(TAG, "requestBargainRecord onError", true);
				ToastUtils.showSafeToast(GoodsFreeGetDetailActivity.this, "网络异常");
			}
			
			@Override
			public void onResponse(String response, int id) {
				LogUtil.d(TAG, "requestBargainRecord response:" + response, true);

				String token = response.trim();
				// A "fail" body leaves the list as it was and only shows a toast.
				if ("fail".equals(token)) {
					ToastUtils.showSafeToast(GoodsFreeGetDetailActivity.this, "网络异常，请稍后重试");
					return;
				} 
				
				// A new adapter is built for each successful response and attached to the
				// RecyclerView before the parsed records are set.
				gbd_list = JSON.parseArray(response.trim(),BaiChuangHuiGoodsBargainDetail.class);
				
				mMainAdapter = new GoodsBargainAdapter();
				mMainAdapter.openLoadAnimation(2);
				mMainAdapter.isFirstOnly(false);
				mRv.setAdapter(mMainAdapter);
				mMainAdapter.setNewData(gbd_list);

			}
		});
	}
}

/*
 * Lets the user apply a paid benefit to a long-running task for a chosen number of validity units,
 * priced in points. init parses the task JSON passed in the intent, then starts three independent
 * HTTP requests: task details (shown by setupViews), the user's recharge point balance, and the
 * benefits available for the task. Choosing a benefit in the popup sets the unit price and
 * rewrites the validity text, which makes the text watcher recompute total_jf, total_rmb and
 * iscaupush. The toolbar submit button checks that state against the balance, then posts the
 * application and closes the screen on success.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewReferenceImgesAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.LongTaskToppingAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.LongTaskAttribute;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.helper.MyEditTextChangeListener;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.LoadingDialog;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*long task topping*/
public class LongTaskToppingActivity extends BaseActivity {
	private String TAG = "ReModifyLongTaskActivity ";
	private EnjoyshopToolBar mToolBar;
	/**
	 * Task as passed in the intent extra "task"; its id is the mainid sent with every request.
	 */
	public TaskCenterLong tcm = new TaskCenterLong();
	/**
	 * Task as returned by the server, used only to fill the detail views.
	 */
	public TaskCenterLong tcm_new = new TaskCenterLong();
	private TextView task_title_rec;
	private TextView task_brief_detail;
	private TextView task_link;
	private TextView rechargepoint_jf;
	private TextView estimated_cost_jf;//预计使用积分

	private LinearLayout task_link_layout;
	private LinearLayout qrimg_linearlayout;
	private GridView gv_img_sample;
	private GridView gv_img_qr;

	/**
	 * Image URLs backing the QR and reference image grids; both lists are recreated each time
	 * setupViews runs.
	 */
	private List<String> datas_qrimg;
	private List<String> datas_reference;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_qrimg;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;


	private String task = "";
	private String mainid = "";
	private String rechargepoint;
	@BindView(R.id.ly_search)
	public LinearLayout ly_search;
	@BindView(R.id.llLongTaskType)
	public LinearLayout llLongTaskType;

	@BindView(R.id.tvLongTaskType)
	public TextView tvLongTaskType;

	@BindView(R.id.ivPriceReduce)
	public ImageView ivPriceReduce;

	@BindView(R.id.ivPricePlus)
	public ImageView ivPricePlus;
	@BindView(R.id.etLongTaskValid)
	public EditText etLongTaskValid;

	private LoadingDialog ld;
	/**
	 * True only when the last recomputed total had at most 8 digits; submit refuses while false.
	 */
	private boolean iscaupush=false;
	/**
	 * Points per validity unit of the chosen benefit; stays 0 until a benefit is picked.
	 */
	private int PriceLimit=0;
	/**
	 * Set once a benefit is picked; the text watcher and the submit button both require it.
	 */
	private boolean isSelectAttr=false;

	private LinearLayout layout_LongTaskType;//长期任务权益
	private ListView rootList_LongTaskType;//长期任务权益
	private PopupWindow mPopWin_LongTaskType;//长期任务权益
	private List<LongTaskAttribute> ltaList = new ArrayList<>();
	private LongTaskAttribute lta;
	private double total_rmb;
	/**
	 * Total points for the current validity and unit price; total_rmb is this divided by 10000.
	 */
	private long total_jf;
	private List<TaskCenterLong> tcl_list = new ArrayList<>();

	@Override
	public int getContentResourseId() {
		return R.layout.activity_long_task_topping;
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar bar = ImmersionBar.with(this);
		bar.titleBar(R.id.toolbar);
		bar.fitsSystemWindows(false);
		bar.statusBarDarkFont(true,0.2f);
		bar.statusBarColor(R.color.colorPrimary);
		bar.init();
	}

	@Override
	public void initView() {
		mToolBar = findViewById(R.id.toolbar);
		task_title_rec = findViewById(R.id.task_title_rec);
		task_brief_detail = findViewById(R.id.task_brief_detail);
		task_link = findViewById(R.id.task_link);
		rechargepoint_jf = findViewById(R.id.rechargepoint_jf);
		estimated_cost_jf = findViewById(R.id.estimated_cost_jf);
		task_link_layout = findViewById(R.id.task_link_layout);
		qrimg_linearlayout = findViewById(R.id.qrimg_linearlayout);
		gv_img_qr = findViewById(R.id.gv_img_qr);
		gv_img_sample = findViewById(R.id.gv_img_sample);
	}

	@Override
	public void init() {
		initView();
		// Throws if the activity was started without extras, since getExtras() is dereferenced
		// directly.
		task = getIntent().getExtras().getString("task");
		System.out.println("task:" + task);
		tcm = JSON.parseObject(task, TaskCenterLong.class);
		mainid = tcm.getTaskId();

		System.out.println(TAG + "mainid:" + mainid);
		initToolbar();
		// The three requests are not ordered; each callback updates only its own state, so they
		// may complete in any order.
		getTaskWithMainid();//根据 mainid获取任务信息
		requestRechargePoint();
		requestLongTaskAttr(tcm);

		ld= new LoadingDialog(LongTaskToppingActivity.this);


		llLongTaskType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The popup is as wide as the search bar and 100 px shorter than it.
				showPopupWindow_Type(ly_search.getWidth(), ly_search.getHeight()-100);
			}
		});


		//减少权益时效
		ivPriceReduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty field is left unchanged; at 0 the value stays 0, so the count cannot go
				// negative.
				if (!("".equals(etLongTaskValid.getText().toString()))){
					BigInteger local = new BigInteger(etLongTaskValid.getText().toString());
					if (local.signum()==0){
						etLongTaskValid.setText("0");
					}else {
						etLongTaskValid.setText(String.valueOf(local.subtract(BigInteger.ONE)));
					}
				}
			}
		});
		//增加权益时效
		ivPricePlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!("".equals(etLongTaskValid.getText().toString()))){
					// BigInteger lets the text grow past the long range without overflow; the
					// watcher caps the product instead.
					BigInteger local = new BigInteger(etLongTaskValid.getText().toString());
					etLongTaskValid.setText(String.valueOf(local.add(BigInteger.ONE)));
				}else {
					// Pressing plus on an empty field starts the count at 1.
					etLongTaskValid.setText("1");
				}
			}
		});
		etLongTaskValid.addTextChangedListener(new MyEditTextChangeListener() {
			@Override
			public void afterTextChanged(Editable editable) {
				//重置总费用
				total_jf = 0;
				total_rmb = 0;
				if (!isSelectAttr){
					ToastUtils.showSafeToast(LongTaskToppingActivity.this, "请选择任务权益");
					return;
				}
				//更新总费用
				if (!("".equals(etLongTaskValid.getText().toString()))){
					// Example: validity 30 with PriceLimit 500 gives 15000 points; a product of 64
					// bits or more is clamped to Long.MAX_VALUE.
					BigInteger total = new BigInteger(etLongTaskValid.getText().toString()).multiply(BigInteger.valueOf(PriceLimit));
					total_jf = total.bitLength() < 64 ? total.longValue() : Long.MAX_VALUE;
				}

				// More than 8 digits means 100000000 points or more; the clamped Long.MAX_VALUE
				// also falls here.
				if (String.valueOf(total_jf).length()>8){
					iscaupush = false;
					ToastUtils.showSafeToast(LongTaskToppingActivity.this,"权益总价过高");
					estimated_cost_jf.setText("预计使用：0积分，约 0 元" );
					return;
				}
				iscaupush = true;
				// Example: 15000 points gives div(15000, 10000, 3) = 1.5 yuan.
				total_rmb=div(total_jf, 10000, 3);
				estimated_cost_jf.setText("预计使用："+String.valueOf(total_jf)+"积分，约 "+String.valueOf(total_rmb)+" 元");
			}
		});
	}
	private void initToolbar() {
		mToolBar.setRightButtonText("提交");
		mToolBar.setTitle("权益申请");
		mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isSelectAttr){
					ToastUtils.showSafeToast(LongTaskToppingActivity.this, "请选择任务权益");
					return;
				}
				if ("".equals(etLongTaskValid.getText().toString())){
					ToastUtils.showSafeToast(LongTaskToppingActivity.this, "请填写权益时效");
					return;
				}
				if (new BigInteger(etLongTaskValid.getText().toString()).signum()==0){
					ToastUtils.showSafeToast(LongTaskToppingActivity.this, "权益时效不能为0");
					return;
				}
				long point;
				try {
					// rechargepoint is null until the balance request answers; parseLong then
					// throws NumberFormatException, and the balance is requested again.
					point = Long.parseLong(rechargepoint);
				} catch (NumberFormatException e) {
					ToastUtils.showSafeToast(LongTaskToppingActivity.this, "可用积分获取失败，请稍后重试");
					requestRechargePoint();
					return;
				}
				// Compares against the total from the last text change, which is current because
				// picking a benefit re-triggers the watcher.
				if (total_jf > point ) {
					ToastUtils.showSafeToast(LongTaskToppingActivity.this, "充值账户积分不足，提交失败!");
					return;
				}
				if (!iscaupush) {
					ToastUtils.showSafeToast(LongTaskToppingActivity.this, "使用积分过大");
					return;
				}
				//网络申请置顶
				mToolBar.getRightButton().setEnabled(false);
				RePushTask();
			}
		});
	}
	private void RePushTask(){
		//权益申请消息提交中
		ld.setMessage("权益申请信息提交中");
		ld.dialogShow();

		OkHttpUtils
		.post()
		.url(EnjoyshopApplication.UsableUrl + "LongTaskRepushApplyAttr")
		.addParams("mainid", tcm.getTaskId())
		.addParams("validtime", etLongTaskValid.getText().toString())
		.addParams("attributeId", lta.getAttributeId().trim()) //权益id
		.addParams("username", EnjoyshopApplication.getInstance().getUser_2().getUsername())
		.build()
		.execute(new StringCallback() {
			@Override
			public void onError(Call request, Exception e, int id) {
				LogUtil.d(TAG, "RePushTask onError",true);
				ld.dismiss();
				mToolBar.getRightButton().setEnabled(true);
			}

			@Override
			public void onResponse(String response, int id) {
				ld.dismiss();//关闭等待框
				LogUtil.d(TAG, "RePushTask onResponse:" + response, true);
				// Only the exact text "fail" (after trimming) counts as failure; any other body is
				// treated as success and the screen closes.
				if ("fail".equals(response.trim())) {
					mToolBar.getRightButton().setEnabled(true);
					ToastUtils.showSafeToast(LongTaskToppingActivity.this,  "权益申请失败，请稍后重试");
					return;
				} else {
					mToolBar.getRightButton().setEnabled(true);
					ToastUtils.showSafeToast(LongTaskToppingActivity.this,  "权益申请成功");
					finish();//成功后 返回上级页面
				}
			}
		});
	}
	// 通过mainid 获取任务信息
	private void getTaskWithMainid() {
		LogUtil.d(TAG, "getTaskWithMainid start", true);
		OkHttpUtils
				.get()
				.url(EnjoyshopApplication.UsableUrl + "LongTaskGetById")
				.addParams("mainid", tcm.getTaskId())
				.addParams("username", EnjoyshopApplication.getInstance().getUser_2().getUsername())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call request, Exception e, int id) {

						LogUtil.d(TAG, "getTaskWithMainid onError" , true);
						ToastUtils.showSafeToast(LongTaskToppingActivity.this, "网络异常");
					}
					@Override
					public void onResponse(String response, int id) {
						LogUtil.d(TAG, "getTaskWithMainid onResponse:" + response, true);
						if ("fail".equals(response.trim())) {
							ToastUtils.showSafeToast(LongTaskToppingActivity.this, "网络异常，请稍后重试");
							return;
						} else {
							// The body is parsed on the callback thread, and the views are then
							// filled on the UI thread.
							tcm_new = JSON.parseObject(response.trim(), TaskCenterLong.class);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									setupViews(tcm_new);
								}
							});
						}
					}
				});
	}

	/**
	 * Unlike the other requests, the username sent here is the task's creator rather than the
	 * logged-in user.
	 */
	private void requestLongTaskAttr(TaskCenterLong tcl) {
		OkHttpUtils
				.get()
				.url(EnjoyshopApplication.UsableUrl + "LongTaskAttrGet")
				.addParams("mainid", tcl.getTaskId())
				.addParams("username", tcl.getTaskCreatuser())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call request, Exception e, int id) {
						LogUtil.d(TAG, "requestLongTaskAttr onError", true);
						ToastUtils.showSafeToast(LongTaskToppingActivity.this, "网络异常，请稍后重试");
					}
					@Override
					public void onResponse(String response, int id) {
						LogUtil.d(TAG, "requestLongTaskAttr response:" + response, true);
						if ("fail".equals(response.trim())){
							ToastUtils.showSafeToast(LongTaskToppingActivity.this, "网络繁忙！");
							return;
						}
						// Replaces the list reference, so a popup opened before this arrives keeps
						// showing the old, possibly empty, list.
						ltaList =JSON.parseArray(response.trim(), LongTaskAttribute.class);
					}
				});
	}
	private void requestRechargePoint() {
		LogUtil.d(TAG, "requestRechargePoint start", true);
		OkHttpUtils
				.get()
				.url(EnjoyshopApplication.UsableUrl + "get_rechargepoint")
				.addParams("username", EnjoyshopApplication.getInstance().getUser_2().getUsername() )
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call request, Exception e, int id) {
						LogUtil.d(TAG, "requestRechargePoint onError", true);
					}
					@Override
					public void onResponse(String response, int id) {
						LogUtil.d(TAG, "requestRechargePoint onResponse:" + response, true);
						// Stored as text; it is parsed only when the user submits.
						rechargepoint = response.trim();//设置 充值积分

						rechargepoint_jf.setText("可用积分："+ rechargepoint);
					}
				});
	}

	/**
	 * Called once per successful task fetch; each call builds fresh adapters over new lists.
	 */
	private void setupViews(TaskCenterLong tcl) {
		datas_qrimg = new ArrayList<String>();
		gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg, LongTaskToppingActivity.this);
		gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);

		datas_reference = new ArrayList<String>();
		gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, LongTaskToppingActivity.this);
		gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);

		task_title_rec.setText(tcl.getTaskTitle());// 标题
		task_brief_detail.setText(tcl.getTaskIntroduction());// 简介

		if (!("".equals(tcl.getTaskLink()))){
			task_link_layout.setVisibility(View.VISIBLE);
			task_link.setText(tcl.getTaskLink());
		}
		// Splitting an empty string yields one empty element, so the check on taskQR[0] keeps the
		// section hidden when there are no URLs.
		String[] taskQR = tcl.getTaskQRimgurl().split("#");
		if (taskQR.length > 0  && taskQR[0].length() > 0){
			qrimg_linearlayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < taskQR.length; i++) {
				datas_qrimg.add(taskQR[i]);
			}
			gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
		}
		// The reference grid is filled the same way, but its container's visibility is not changed
		// here.
		String[] taskImg = tcl.getTaskImgurl().split("#");//参考图片
		if (taskImg.length > 0  && taskImg[0].length() > 0) {
			for (int i = 0; i < taskImg.length; i++) {
				datas_reference.add(taskImg[i] );
			}
			gridViewAddImgesAdpter_reference.notifyDataSetChanged();
		}
	}

	private void showPopupWindow_Type(int width, int height) {
		// 利用layoutInflater获得View
		layout_LongTaskType = (LinearLayout) LayoutInflater.from(this)
		.inflate(R.layout.popup_category_longtask, null);
		rootList_LongTaskType = (ListView) layout_LongTaskType.findViewById(R.id.rootcategory);

		// The adapter receives whatever ltaList holds when the popup is opened.
		BaseAdapter rootListAdapter_LongTaskType = new LongTaskToppingAdapter(LongTaskToppingActivity.this,ltaList);
		rootList_LongTaskType.setAdapter(rootListAdapter_LongTaskType);
		rootListAdapter_LongTaskType.notifyDataSetChanged();
		mPopWin_LongTaskType = new PopupWindow(layout_LongTaskType, width, height, true);

		// A background drawable is set on the popup along with the focusable flag passed to its
		// constructor.
		mPopWin_LongTaskType.setBackgroundDrawable(new BitmapDrawable());
		mPopWin_LongTaskType.showAsDropDown(llLongTaskType, 1, 1);
		// 刷新状态
		mPopWin_LongTaskType.update();

		rootList_LongTaskType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				lta = ltaList.get(position);
				isSelectAttr = true;
				tvLongTaskType.setText(lta.getAttributeName());
				// Example: a unit price of 500 makes each validity unit cost 500 points.
				PriceLimit = lta.getAttributeUnitprice();
				// Writing back the same text fires afterTextChanged, so totals are recomputed for
				// the new price without user input.
				etLongTaskValid.setText(etLongTaskValid.getText().toString());

				if (mPopWin_LongTaskType != null) {
					mPopWin_LongTaskType.dismiss();
				}
			}
		});
	}

	/**
	 * Divides v1 by v2, rounding half up to scale decimals; a negative scale throws
	 * IllegalArgumentException.
	 */
	public double div(double v1,double v2,int scale){
		if(scale<0){
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		// Going through Double.toString gives BigDecimal the short decimal form (for example
		// "0.1") instead of the exact binary expansion of the double.
		BigDecimal b1 =new BigDecimal(Double.toString(v1));
		BigDecimal b2 =new BigDecimal(Double.toString(v2));
		return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * These lifecycle overrides only delegate to BaseActivity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}

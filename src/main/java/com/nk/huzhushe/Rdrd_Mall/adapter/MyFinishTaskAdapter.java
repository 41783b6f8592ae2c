/*
 * Shows a user's submitted task answers as rows in a RecyclerView and lets the user act on each
 * row according to its status code. onBindViewHolder reads the row's TaskCenterAnswer, maps the
 * code to a status label and to which result rows and buttons are visible, and wires the buttons.
 * The detail button passes the answer as JSON to MyFinishTaskDetailActivity; the submit button
 * opens PushurlActivity; the arbitration button confirms in a dialog and then posts to the server
 * through answer_arbitration. The answer list is shared with the caller and is changed in place by
 * the add, clear and arbitration paths, each followed by a RecyclerView notify call.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.MyFinishTaskDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

/**
 * Serves as both the adapter and the click listener for whole rows; row clicks are forwarded to an
 * OnItemClickListener with the bound position.
 */
public class MyFinishTaskAdapter extends RecyclerView.Adapter<MyFinishTaskAdapter.ViewHolder> implements View.OnClickListener {
	
	private String TAG="MyTuDiAdapter ";
	/**
	 * The caller's list object itself is stored, not a copy, so additions, clears and removals
	 * here change the caller's list too.
	 */
	private List<TaskCenterAnswer> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;
	
	private OnItemClickListener mOnItemClickListener = null;
	/**
	 * One formatter per adapter, used for both the creation and review times, e.g. 2023-05-01
	 * 09:30:00 style output.
	 */
	public SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public MyFinishTaskAdapter(List<TaskCenterAnswer> tcmList, Context mContext) {
		this.mDatas = tcmList;
		this.mContext = mContext;
	}
	/**
	 * Builds the extras PushurlActivity-style screens read: mainType, a fixed entryWay of
	 * "localmine", and the task id under "id".
	 */
	private void StartActivity_Task(String mainType,String taskId,Class classname){
		Intent intent = new Intent(mContext, classname);
		Bundle extras=new Bundle();
		extras.putString("mainType", mainType);
		extras.putString("entryWay", "localmine");
		extras.putString("id", taskId);
		intent.putExtras(extras);
		mContext.startActivity(intent);
	}
	/**
	 * Posts the answer id and current type to the arbitration endpoint. The button is disabled
	 * first so a second tap cannot send a duplicate request while this one is pending, and
	 * enabled again when the reply comes.
	 */
	private void answer_arbitration(final TaskCenterAnswer tca, final TextView answer_arbitration) {
		answer_arbitration.setEnabled(false);
		OkHttpUtils.post().url(EnjoyshopApplication.UsableUrl + "answerarbitration").addParams("answerid", tca.getAnswerId()).addParams("answertype", tca.getAnswerType()).build().execute(new StringCallback() {

			@Override
			public void onError(Call request, Exception e, int id) {
				LogUtil.d(TAG, "stoptask onError", true);
				answer_arbitration.setEnabled(true);
				ToastUtils.showSafeToast(mContext, "网络异常，请稍后重试");
			}

			@Override
			public void onResponse(String response, int id) {
				LogUtil.d(TAG, "stoptask response:" + response, true);
				// The reply is trimmed before matching, so a trailing newline still matches; a
				// reply other than these three strings shows nothing and leaves the button
				// disabled.
				if ("fail".equals(response.trim())) {
					answer_arbitration.setEnabled(true);
					ToastUtils.showSafeToast(mContext, "仲裁任务失败，请稍后重试");
				} else if ("success".equals(response.trim())) {
					answer_arbitration.setEnabled(true);
					ToastUtils.showSafeToast(mContext, "仲裁任务成功，该任务会在24H内处理，相关信息您仍可进入此界面查看");
					// Success and timeout both drop the answer from the shared list and redraw
					// everything, since positions after it shift.
					mDatas.remove(tca);
					notifyDataSetChanged();
				} else if ("timeout".equals(response.trim())) {
					answer_arbitration.setEnabled(true);
					ToastUtils.showSafeToast(mContext, "24h内未申请仲裁，系统已自动结算，无法仲裁");
					mDatas.remove(tca);
					notifyDataSetChanged();

				}
			}
		});
	}
	private TaskCenterAnswer getData(int position) {
		return mDatas.get(position);
	}

	/**
	 * Delegates to the two-argument form, which appends to the end of the list.
	 */
	public void addData(List<TaskCenterAnswer> list) {
		addData(0, list);
	}

	/**
	 * The size is read before clearing so the removal notice covers the old rows; 10 rows gives
	 * notifyItemRangeRemoved(0, 10).
	 */
	public void clearData() {
		int size = mDatas.size();
		mDatas.clear();
		notifyItemRangeRemoved(0, size);
	}

	public void deleteData(Sys_login data) {
		mDatas.remove(data);
		notifyDataSetChanged();
	}

	public List<TaskCenterAnswer> getDatas() {
		return mDatas;
	}

	@Override
	public int getItemCount() {
		// A null list reports zero rows instead of failing.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public void onClick(View v) {
		// The tag read here is the position stored by onBindViewHolder, so it reflects the row's
		// last bind; with no listener set, row taps do nothing.
		if (mOnItemClickListener != null) {
			// 注意这里使用getTag方法获取position
			mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public static interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	/**
	 * Empty or null lists are ignored; otherwise the items are appended and only the new range is
	 * announced, e.g. 5 existing plus 3 new gives notifyItemRangeInserted(5, 3).
	 */
	public void addData(int postion, List<TaskCenterAnswer> list) {
		if (list != null && list.size() > 0) {
			mDatas.addAll(list);
			notifyItemRangeInserted(mDatas.size() - list.size(), list.size());
		}
	}



	@Override
	public void onBindViewHolder(final ViewHolder mViewHolder, int position) {
		// 绑定数据           
		final TaskCenterAnswer tca = getData(position);
		String str = JSON.toJSONString(tca);
		System.out.println(TAG +"str:"+str);
		System.out.println("TaskCenterMain getTaskId:"+tca.getTaskId()+"  getAnswerCreat:"+tca.getAnswerCreat()+
				"  getAnswerValue:"+tca.getAnswerValue()+"  position:"+String.valueOf(position));
		// The icon is decoded from a resource on every bind, so each recycled row gets the same
		// fixed image.
		mViewHolder.iv_answer_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.shizhong_shen,null));
		mViewHolder.answer_title.setText(tca.getMainType());
		//0待提交 1已提交，审核中 2已经取消 3已经举报 4未通过 5已通过 6待仲裁 7仲裁失败 8仲裁成功 9已结束
		if("0".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("待提交");
			mViewHolder.ll_answer_finished_result.setVisibility(View.GONE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.GONE);
			mViewHolder.answer_info.setVisibility(View.GONE);
			mViewHolder.answer_arbitration.setVisibility(View.GONE);
			mViewHolder.answer_submit.setVisibility(View.VISIBLE);
		}  else if("1".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("审核中");
			mViewHolder.ll_answer_finished_result.setVisibility(View.GONE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.GONE);
			mViewHolder.answer_info.setVisibility(View.VISIBLE);
			mViewHolder.answer_arbitration.setVisibility(View.GONE);
			mViewHolder.answer_submit.setVisibility(View.GONE);
		}  else if("2".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("已取消");
			mViewHolder.ll_answer_finished_result.setVisibility(View.GONE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.GONE);
			mViewHolder.answer_info.setVisibility(View.VISIBLE);
			mViewHolder.answer_arbitration.setVisibility(View.GONE);
			mViewHolder.answer_submit.setVisibility(View.GONE);
		}  else if("3".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("已举报");
			mViewHolder.ll_answer_finished_result.setVisibility(View.GONE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.GONE);
			mViewHolder.answer_info.setVisibility(View.VISIBLE);
			mViewHolder.answer_arbitration.setVisibility(View.GONE);
			mViewHolder.answer_submit.setVisibility(View.GONE);
		} else if("4".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("未通过");
			mViewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
			mViewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.GONE);
			mViewHolder.answer_info.setVisibility(View.VISIBLE);
			mViewHolder.answer_arbitration.setVisibility(View.VISIBLE);
			mViewHolder.answer_submit.setVisibility(View.GONE);
		}  else if("5".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("已通过");
			mViewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
			mViewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.GONE);
			mViewHolder.answer_info.setVisibility(View.VISIBLE);
			mViewHolder.answer_arbitration.setVisibility(View.GONE);
			mViewHolder.answer_submit.setVisibility(View.GONE);
		}  else if("6".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("待仲裁");
			mViewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
			// While arbitration is pending the result row shows the status text itself rather than
			// a server result.
			mViewHolder.answer_arbitration_result.setText("待仲裁");
			mViewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.VISIBLE);
			mViewHolder.answer_info.setVisibility(View.VISIBLE);
			mViewHolder.answer_arbitration.setVisibility(View.GONE);
			mViewHolder.answer_submit.setVisibility(View.GONE);
		}  else if("7".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("仲裁失败");
			mViewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
			mViewHolder.answer_arbitration_result.setText(tca.getAnswerArbitrationresult());
			mViewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.VISIBLE);
			mViewHolder.answer_info.setVisibility(View.VISIBLE);
			mViewHolder.answer_arbitration.setVisibility(View.GONE);
			mViewHolder.answer_submit.setVisibility(View.GONE);
		}  else if("8".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("仲裁成功");
			mViewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
			mViewHolder.answer_arbitration_result.setText(tca.getAnswerArbitrationresult());
			mViewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.VISIBLE);
			mViewHolder.answer_info.setVisibility(View.VISIBLE);
			mViewHolder.answer_arbitration.setVisibility(View.GONE);
			mViewHolder.answer_submit.setVisibility(View.GONE);
		}  else if("9".equals(tca.getAnswerType())) {
			mViewHolder.answer_finished_type.setText("已完结");
			mViewHolder.answer_finished_result.setText(tca.getAnswerNopassreason());
			mViewHolder.answer_arbitration_result.setText(tca.getAnswerArbitrationresult());
			mViewHolder.ll_answer_finished_result.setVisibility(View.VISIBLE);
			mViewHolder.ll_answer_arbitration_result.setVisibility(View.VISIBLE);
			mViewHolder.answer_info.setVisibility(View.VISIBLE);
			mViewHolder.answer_arbitration.setVisibility(View.GONE);
			mViewHolder.answer_submit.setVisibility(View.GONE);
		}
		// A missing creation time hides the time view, whereas a missing review time below keeps
		// its view and shows a placeholder.
		if(tca.getAnswerCreat() == null || "".equals(tca.getAnswerCreat())){
			mViewHolder.answer_finished_time.setVisibility(View.GONE);
		}else{
			mViewHolder.answer_finished_time.setVisibility(View.VISIBLE);
			Date date=new Date(tca.getAnswerCreat().getTime());
			mViewHolder.answer_finished_time.setText(dateFormat.format(date));
		}
		if(tca.getAnswerReviewtime() == null){
			mViewHolder.answer_review_time.setText("未审核");
		}else{
			Date date=new Date(tca.getAnswerReviewtime().getTime());
			mViewHolder.answer_review_time.setText(dateFormat.format(date));
		}
		// The shown amount is price times percent divided by 100 in integer math, truncating:
		// price 15 at 80 gives 1200 / 100 = 12, and at 33 gives 495 / 100 = 4.
		mViewHolder.answer_price.setText(String.valueOf(tca.getAnswerPrice().intValue()*tca.getAnswerPricepercent().intValue()/100));
		mViewHolder.answer_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Whole hours since the answer was created; integer division rounds down, so 72
				// hours 59 minutes still counts as 72. A missing creation time counts as 0 and is
				// refused.
				long tmp=(new Date().getTime() - (tca.getAnswerCreat() == null ? 0 : tca.getAnswerCreat().getTime()))/(1000*60*60);
				System.out.println(TAG +" tmp:"+String.valueOf(tmp));
				// The check is strictly greater than 72, so exactly 72 whole hours still opens the
				// detail screen and 73 is refused.
				if(new Long(tmp).intValue()>72) {
					ToastUtils.showSafeToast(mContext, "无法查看3天前任务");
					return;
				}
				Intent millNeedIntent = new Intent(mContext, MyFinishTaskDetailActivity.class);
				// CLEAR_TOP reuses an existing detail screen on the back stack, dropping screens
				// above it, instead of stacking another copy.
				millNeedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				millNeedIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				Bundle extras = new Bundle();
				// The whole answer travels as a JSON string under "task", so the detail screen
				// must parse that key back into an answer.
				String taskstr = JSON.toJSONString(tca);
				extras.putString("task", taskstr);
				System.out.println("taskstr:"+taskstr);
				millNeedIntent.putExtras(extras);
				mContext.startActivity(millNeedIntent);
			}
		});
		mViewHolder.answer_arbitration.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 已失败-可仲裁，其他都不能仲裁，所以是--未通过-可仲裁
				if(!"4".equals(tca.getAnswerType())) {
					ToastUtils.showSafeToast(mContext, "当前任务状态无法仲裁！");
					return;
				}
				if("6".equals(tca.getAnswerType())) {
					ToastUtils.showSafeToast(mContext, "当前任务仲裁中，无需重复提交仲裁！");
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.Theme_AppCompat_Light_Dialog_Alert);
				builder.setTitle("确认消息");
				builder.setMessage("您确定对当前提交的任务信息发起仲裁吗？");
				// Nothing is sent until the user confirms; the row's own arbitration button is
				// passed so answer_arbitration can disable and re-enable that exact view.
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						answer_arbitration(tca, mViewHolder.answer_arbitration);
					}
				});
				// Cancel only closes the dialog; no request is made.
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
			}
		});
		mViewHolder.answer_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the submission screen for this answer's task, carrying its main type and
				// task id.
				StartActivity_Task(tca.getMainType(),tca.getTaskId(),PushurlActivity.class);
				
			}
		});
		mViewHolder.answer_evaluate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		// The position is stored on the row view so the shared onClick can report which row was
		// tapped.
		mViewHolder.itemView.setTag(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// 返回创建的ViewHolder          
		mInflater = LayoutInflater.from(parent.getContext());
		View view = mInflater.inflate(R.layout.item_myanswer_info,parent, false);
		// Every row registers this adapter as its click listener, which routes taps through
		// onClick above.
		view.setOnClickListener(this);
		return new ViewHolder(view);
	}

	/**
	 * Looks up each child view once when a row is inflated, so binds only set text, visibility and
	 * listeners.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView iv_answer_icon;
		public TextView answer_title;
		//0待提交 1已提交，审核中 2已经取消 3已经举报 4未通过 5已通过 6待仲裁 7仲裁失败 8仲裁成功 9已结束
		public TextView answer_finished_type;
		public TextView answer_finished_time;
		public TextView answer_review_time;
		public TextView answer_price;
		/**
		 * Container rows are toggled as a whole so a hidden result also hides its label, while the
		 * text views inside carry the values.
		 */
		public LinearLayout ll_answer_finished_result;
		public LinearLayout ll_answer_arbitration_result;
		public TextView answer_finished_result;
		public TextView answer_arbitration_result;

		/**
		 * These four views act as the row's buttons; their listeners are replaced on each bind so
		 * they always act on the currently bound answer.
		 */
		public TextView answer_info;
		public TextView answer_arbitration;
		public TextView answer_submit;
		public TextView answer_evaluate;

		public ViewHolder(View view) {
			super(view);
			iv_answer_icon = (ImageView) view.findViewById(R.id.iv_answer_icon);
			answer_title = (TextView) view.findViewById(R.id.answer_title);
			answer_finished_type = (TextView) view.findViewById(R.id.answer_finished_type);
			answer_finished_time = (TextView) view.findViewById(R.id.answer_finished_time);
			answer_review_time = (TextView) view.findViewById(R.id.answer_review_time);
			answer_price = (TextView) view.findViewById(R.id.answer_price);
			ll_answer_finished_result = (LinearLayout) view.findViewById(R.id.ll_answer_finished_result);
			ll_answer_arbitration_result = (LinearLayout) view.findViewById(R.id.ll_answer_arbitration_result);
			answer_finished_result = (TextView) view.findViewById(R.id.answer_finished_result);
			answer_arbitration_result = (TextView) view.findViewById(R.id.answer_arbitration_result);

			answer_info = (TextView) view.findViewById(R.id.answer_info);
			answer_arbitration = (TextView) view.findViewById(R.id.answer_arbitration);
			answer_submit = (TextView) view.findViewById(R.id.answer_submit);
			answer_evaluate = (TextView) view.findViewById(R.id.answer_evaluate);
		}
	}
}

/*
 * Shows one user's profile header and a paged list of that user's posts, with scroll-to-bottom
 * paging. init takes the username from the launching Intent and asks CommuniCationFun for the
 * profile. On success, setUserInfo fills the header on the UI thread and then starts the first
 * list request. requestFreeHallData parses each reply into MomentMsg lists according to the shared
 * state field, and showData either builds the adapter or adds to it. Images picked through the
 * result launcher travel through the handler into imagedatas and the grid adapter, and that grid
 * adapter is handed to every MyFreeHallAdapter this class creates.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.CommuniCationFun;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.abstractUtil.OnVerticalScrollListener;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyFreeHallAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.MomentMsg;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.view.SimpleDividerItemDecoration;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import okhttp3.Call;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.ActivityResultLauncher;

public class NormalUserHomeActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity implements View.OnClickListener{
  private String TAG  = "NormalUserHomeActivity ";
  /**
   * The state value decides where a reply is stored and how showData applies it: NORMAL builds the
   * adapter, REFREH replaces its data, and MORE appends to it.
   */
  private static final int STATE_NORMAL = 0, STATE_REFREH = 1, STATE_MORE = 2;
  private Sys_login sl = new Sys_login();
  @BindView(R.id.iv_head)
  public CircleImageView ivHead;
  @BindView(R.id.rl_dropdown)
  public RelativeLayout rlDropdown;
  @BindView(R.id.tv_nickname)
  public TextView tvNickname;
  @BindView(R.id.tv_account)
  public TextView tvAccount;
  @BindView(R.id.llUserAgeLocationSchool)
  public LinearLayout llUserAgeLocationSchool;
  @BindView(R.id.tv_age)
  public TextView tvAge;
  @BindView(R.id.tv_location)
  public TextView tvLocation;
  @BindView(R.id.tv_graduateschool)
  public TextView tvGraduateschool;
  @BindView(R.id.tv_ActivityPoint)
  public TextView tvActivityPoint;
  @BindView(R.id.tv_CreditPoint)
  public TextView tvCreditPoint;
  @BindView(R.id.tv_sign)
  public TextView tvSign;
  private String username = "";
  public User user = EnjoyshopApplication.getInstance().getUser_2();
  private int state = STATE_NORMAL;
  /**
   * Zero-based page index sent as curPage. It is increased by loadMoreData and stepped back when
   * that load fails on the network.
   */
  private int currPage = 0;
  /**
   * Page size sent with every list request; for example, currPage 2 with pageSize 20 asks the
   * server for the third block of 20 posts.
   */
  private int pageSize = 20;
  @BindView(R.id.rvFreeHallGet)
  public RecyclerView rvFreeHallGet;
  private MyFreeHallAdapter myFreeHallAdapter;
  private List<MomentMsg> edittask = new ArrayList<>();
  /**
   * Holds only the page fetched in MORE state. It is cleared before each request, so a "fail"
   * reply leaves it empty and showData appends nothing.
   */
  private List<MomentMsg> edittask_more = new ArrayList<>();
  /**
   * Time in milliseconds of the last accepted load-more. Starting at 0 lets the first bottom
   * scroll through the two-second check.
   */
  private long exitTime = 0;

  /**
   * Sets the state and advances the page before the request goes out, so the request sends the new
   * page. A network error undoes the step: currPage goes 0 to 1, and onError puts it back to 0 so
   * the next try asks for the same page.
   */
  private void loadMoreData() {
    edittask_more.clear();
    state = STATE_MORE;
    currPage += 1;
    requestFreeHallData(username);
  }
  /**
   * Sends a GET to FreeHallGetMine with curPage, pageSize and username. The reply body is either
   * the literal "fail" or a JSON array that fastjson parses into MomentMsg objects.
   */
  private void requestFreeHallData(String username) {
    OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "FreeHallGetMine")
      .addParams("curPage", String.valueOf(currPage))
      .addParams("pageSize", String.valueOf(pageSize))
      .addParams("username",username)
      .build().execute(new StringCallback() {
      @Override
      public void onError(Call request, Exception e, int id) {
        if(state == STATE_MORE){
          currPage -= 1;
        }
        com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils.showSafeToast(NormalUserHomeActivity.this, "网络异常");
      }
      @Override
      public void onResponse(String response, int id) {
        System.out.println(mTag+ "response:" + response.trim());
        // A "fail" reply skips parsing, so the lists keep their earlier contents, but showData
        // still runs with the current state.
        if(!"fail".equals(response.trim())){
          if(state == STATE_MORE){
            edittask_more = JSON.parseArray(
              response.trim()
              , MomentMsg.class);
          }else if(state == STATE_REFREH){
            edittask = JSON.parseArray(
              response.trim()
              , MomentMsg.class);
          }else if(state == STATE_NORMAL){
            edittask = JSON.parseArray(
              response.trim()
              , MomentMsg.class);
          }
        }
        showData();
      }
    });
  }
  /**
   * The NORMAL branch is the only place myFreeHallAdapter is created, so the REFREH and MORE
   * branches depend on a NORMAL pass having run first.
   */
  private void showData() {
    switch (state) {
      case STATE_NORMAL:
        myFreeHallAdapter = new MyFreeHallAdapter(edittask, NormalUserHomeActivity.this,gridViewAddImgesAdpter,selectImageActivityResultLauncher);
        rvFreeHallGet.setAdapter(myFreeHallAdapter );
        rvFreeHallGet.setLayoutManager(new LinearLayoutManager(NormalUserHomeActivity.this));
        //添加自定义分割线
        rvFreeHallGet.setItemAnimator(new DefaultItemAnimator());
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        rvFreeHallGet.addItemDecoration(new SimpleDividerItemDecoration(this, divider, 2));
        break;
      case STATE_REFREH:
        myFreeHallAdapter.clearData();
        myFreeHallAdapter.addData(edittask);
        // 刷新之后跳到第一行
        rvFreeHallGet.scrollToPosition(0);
        break;
      case STATE_MORE:
        // An empty page adds nothing, but the list is still scrolled toward its end.
        if(edittask_more.size()!=0){
          myFreeHallAdapter.addData(myFreeHallAdapter.getDatas().size(), edittask_more);
        }
        rvFreeHallGet.scrollToPosition(myFreeHallAdapter.getDatas().size());
        break;
    }
    // The listener is set again after every showData call. The clicked view's tag is cast to int
    // and used as an index into the adapter's list.
    myFreeHallAdapter.setOnItemClickListener(new MyFreeHallAdapter.OnEditTaskItemClickListener() {
      @Override
      public void onItemClick(View view) {
        MomentMsg item = myFreeHallAdapter.getDatas().get((int) view.getTag());
      }
    });
  }
  @Override
  public int getLayoutId() {
    return R.layout.activity_normal_user_home;
  }

  /**
   * Grid adapter over imagedatas, built in init with the number 4 as a constructor argument. It is
   * passed into each MyFreeHallAdapter and refreshed by the handler when a picked image is added.
   */
  public GridViewAddImgesNumAdpter gridViewAddImgesAdpter = null;
  public List<Map<String,Object>>  imagedatas = null;
  @Override
  public void init() {
    imagedatas = new ArrayList<>();
    gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(imagedatas,this,4);
    // The extras must contain "username". An empty string finishes the activity before any
    // listener or request is set up.
    username = getIntent().getExtras().getString("username");
    if("".equals(username)){
      finish();
      return;
    }
    ivHead.setOnClickListener(this);
    // The profile reply is cast to Sys_login and shown through runOnUiThread. Because setUserInfo
    // also starts the first list load, posts are requested only after the profile has arrived.
    new CommuniCationFun().requestNormalUserData(username, new HzsResultCallback() {
      @Override
      public void onSuccess(Object object) {
        sl = (Sys_login)object;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            System.out.println("getUsername:" + sl.getUsername() + "  getWxname:" + sl.getWxname() + "  getEmail:" + sl.getEmail() + "  getRechargepoint:" + sl.getRechargepoint());
            setUserInfo();
          }
        });
      }
      @Override
      public void onError(String errorMsg) {
        // A "fail" reply is already told by requestNormalUserData; a network error is not.
        if ("err".equals(errorMsg)) ToastUtils.showSafeToast(NormalUserHomeActivity.this, "网络不畅");
      }
    });
    rvFreeHallGet.addOnScrollListener(new OnVerticalScrollListener() {
      @Override
      public void onScrolledDown() {
        super.onScrolledDown();
      }

      @Override
      public void onScrolledToBottom() {
        super.onScrolledToBottom();
        // 两次加载间隔须超过 2 秒
        if (System.currentTimeMillis() - exitTime > 2000) {
          loadMoreData();
          exitTime = System.currentTimeMillis();
          return;
        }
        ToastUtils.showSafeToast(NormalUserHomeActivity.this, "请勿频繁刷新");
      }

      @Override
      public void onScrolledToTop() {
        super.onScrolledToTop();
      }

      @Override
      public void onScrolledUp() {
        super.onScrolledUp();
      }
    });
  }
  private void setTabLayout(){
  }
  /**
   * An empty nickname falls back to the masked account from getHideAccount. The school row is made
   * visible only when the school string is non-empty. The method ends by requesting a page with
   * whatever state is current, which is NORMAL on the first call.
   */
  public void setUserInfo(){
    Glide.with(this).load(sl.getHeadimg()).into(ivHead);
    if("".equals(sl.getNickname())){
      tvNickname.setText(StringUtils.getHideAccount(sl.getUsername()));
    }else{
      tvNickname.setText(sl.getNickname());
    }
    tvAccount.setText("互助号："+StringUtils.getHideAccount(sl.getUsername()));
    if(!"".equals(sl.getGraduateschool())){
      llUserAgeLocationSchool.setVisibility(View.VISIBLE);
      tvGraduateschool.setVisibility(View.VISIBLE);
      tvGraduateschool.setText(sl.getGraduateschool());
    }
    tvActivityPoint.setText(String.valueOf(sl.getActivitypoint()));
    tvCreditPoint.setText(String.valueOf(sl.getCreditpoint()));
    "".equals(sl.getNickname());
    requestFreeHallData(username);
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The launcher is registered in onCreate because registerForActivityResult has to be called
    // before the activity is started. A RESULT_CODE_ITEMS result that carries data posts one
    // handler message per selected image, and each message holds that image's path.
    selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
      @Override
      public void onActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
          boolean selectedOrigin = data.getBooleanExtra("isOrigin", false);
          List<ImageItem> media = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
          for(int j=0 ; j<media.size() ; j++ ){
            ImageItem tmm = media.get(j);
            Message message = new Message();
            message.what = 0xAAAAAAAA;
            message.obj = tmm.path;
            handler.sendMessage(message);
          }
        }
      }
    });
  }
  //选择照片回调
  public ActivityResultLauncher<Intent> selectImageActivityResultLauncher;
  /**
   * The handler takes the Looper of the thread that constructs the activity. Each message with the
   * matching code becomes a {"path": path} map added to imagedatas, and then the grid adapter is
   * notified.
   */
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0xAAAAAAAA:
          Map<String, Object> map = new HashMap<String, Object>();
          map.put("path",msg.obj.toString());
          NormalUserHomeActivity.this.imagedatas.add(map);
          NormalUserHomeActivity.this.gridViewAddImgesAdpter.notifyDataSetChanged();
          break;
      }
    }
  };
  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {
  }
}

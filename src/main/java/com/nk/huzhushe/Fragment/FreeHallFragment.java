/*
 * Shows a horizontal row of six shortcut entries above a paged feed of MomentMsg items fetched
 * from the server's "FreeHallGet" endpoint. init builds the shortcut row, registers a broadcast
 * receiver and asks for the first page keyed by the current time. Before each request the state
 * field is set, and showData uses it to decide whether the reply builds the feed adapter, replaces
 * its items or appends to them. Scrolling to the bottom loads the next page, the floating button
 * runs a full refresh behind a waiting dialog, and both share the exitTime two-second throttle.
 * The search box sends a code to "UniGetTaskByLink" and opens the matching task, and picked images
 * reach imagedatas through the launcher and the handler.
 */
package com.nk.huzhushe.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.CommuniCationFun;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.abstractUtil.OnVerticalScrollListener;
import com.nk.huzhushe.Rdrd_Mall.activity.SearchActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyFreeHallAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.RecycleHorizonAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiHallComment;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.bean.MomentMsg;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.view.SimpleDividerItemDecoration;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.ui.activity.GoodsExchangeActivity;
import com.nk.huzhushe.fywechat.ui.activity.WebViewActivity;
import com.nk.huzhushe.fywechat.util.UIUtils;
import com.nk.huzhushe.fywechat.widget.CustomDialog;
import com.nk.huzhushe.rdrdtiktop.activity.UseMethodActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import okhttp3.Call;
import androidx.activity.result.ActivityResultLauncher;

public class FreeHallFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Prefix for every console log line written by this fragment.
     */
    private String TAG = "FreeHallFragment ";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rvWeChat)
    public RecyclerView rvWeChat;
    @BindView(R.id.etSearchLink)
    public EditText etSearchLink;
    @BindView(R.id.ivSearchLink)
    public ImageView ivSearchLink;
    @BindView(R.id.rvFreeHallGet)
    public RecyclerView rvFreeHallGet;
    @BindView(R.id.float_btn_edit)
    public FloatingActionButton mFloatingActionButton;
    /**
     * Adapter for the horizontal shortcut row; it is built once per setRVDatas call.
     */
    private RecycleHorizonAdapter mAdatper;
    /**
     * Shortcut items; setDatas fills them only while the list is not yet full.
     */
    private List<HomeCampaignBean> datas = new ArrayList<HomeCampaignBean>();
    /**
     * Each entry becomes a shortcut's id, paired by index with titles, so both arrays must keep
     * the same length; the click switch in setRVDatas also relies on this order.
     */
    private int[] images = { R.string.name_activity, R.string.name_commodity,R.string.name_workbench,R.string.name_stealth ,R.string.name_questions, R.string.name_playon};
    private String[] titles = {"任务话题", "免费拿", "功能墙", "违规公示","常见问题", "视频教程"};
    /**
     * Read once when the fragment is constructed; loadMoreData and startRefreshData read the
     * current user again before they request.
     */
    public User user = EnjoyshopApplication.getInstance().getUser_2();
    private static final int STATE_NORMAL = 0;//默认状态
    private static final int STATE_REFREH = 1;//刷新状态
    private static final int STATE_MORE = 2;//加载更多
    public List<Map<String, Object>> imagedatas = null;
    public GridViewAddImgesNumAdpter gridViewAddImgesAdpter = null;
    private MyFreeHallAdapter myFreeHallAdapter;
    /**
     * Must be set before a request is sent, because onResponse and showData both branch on it when
     * the reply arrives.
     */
    private int state = STATE_NORMAL;
    /**
     * Sent as "curPage"; startRefreshData resets it to 0 and loadMoreData increments it once per
     * page.
     */
    private int currPage = 0;//当前页数
    private int pageSize = 20;//默认每页20个
    /**
     * Items of the first page or of the latest refresh; it is also the list the comment-count
     * receiver scans.
     */
    private List<MomentMsg> edittask;
    /**
     * Holds only the most recent appended page, never the whole feed.
     */
    private List<MomentMsg> edittask_more;
    /**
     * Registered in onCreate and handed to MyFreeHallAdapter so that picker results come back to
     * this fragment.
     */
    public ActivityResultLauncher<Intent> selectImageActivityResultLauncher = null;
    /**
     * Time of the last accepted load or refresh, shared by both paths, so that a refresh within
     * two seconds of a page load is rejected too.
     */
    private long exitTime = 0;
    /**
     * Created by the floating button, then dismissed and nulled by the throttle branch of
     * startRefreshData or by either network callback.
     */
    private CustomDialog mDialogWaiting;


    /**
     * Receives one picked image path per message, stores it as a map under the key "path" and
     * redraws the image grid. imagedatas and gridViewAddImgesAdpter are created in init, so
     * messages have to arrive after init.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages carrying the same code that the picker callback sets are handled.
            if (msg.what == -1431655766) {
                String obj = msg.obj.toString();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("path", obj);
                imagedatas.add(map);
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the fragment is started, as AndroidX requires for
        // registerForActivityResult.
        selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // Other result codes, or a missing intent, are ignored without any message.
                if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {//接收成功
                    data.getBooleanExtra("isOrigin", false);
                    ArrayList<ImageItem> intent = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // Each picked item is posted on its own, so three picks produce three messages
                    // and three grid entries in pick order.
                    for (int i = 0; i < intent.size(); i++) {
                        ImageItem item = intent.get(i);
                        Message msg = new Message();
                        msg.what = -1431655766;
                        msg.obj = item.path;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Uses the creation time in milliseconds of the last item in the adapter as the cursor for the
     * next page. The adapter must hold at least one item. edittask_more is cleared first so that a
     * "fail" reply, which still reaches showData in the STATE_MORE state, appends nothing.
     */
    private void loadMoreData(){
        System.out.println(TAG+"loadMoreData");
        edittask_more.clear();
        state = STATE_MORE;
        currPage++;
        // For example, with 20 items shown, lastIndex is 19 and that item's time is sent.
        int lastIndex = myFreeHallAdapter.getDatas().size()-1;
        MomentMsg msg = myFreeHallAdapter.getDatas().get(lastIndex);
        User user = this.user = EnjoyshopApplication.getInstance().getUser_2();
        requestFreeHallData(user==null?"":user.getUsername(),String.valueOf(msg.getMoment_creattime().getTime()));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.freehall_fragment;
    }

    @Override
    public void lazyInit() {

    }

    /**
     * Creates the image lists and the feed lists before the first request, because showData passes
     * gridViewAddImgesAdpter into the new adapter. The first request leaves state at its initial
     * STATE_NORMAL, so its reply builds the feed adapter. A missing user becomes an empty
     * username.
     */
    @Override
    public void init() {
        imagedatas = new ArrayList<Map<String, Object>>();
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(imagedatas, getActivity(), 4);
        edittask = new ArrayList<MomentMsg>();
        edittask_more = new ArrayList<MomentMsg>();
        User user = this.user;
        String username = user==null?"":user.getUsername();
        setDatas();
        setRVDatas();
        registerBR();
        System.out.println(TAG+"init");
        requestFreeHallData(username,String.valueOf(new Date().getTime()));
        initFloatingButton();
        // Chat messages are fetched only when a user is logged in.
        if(!"".equals(username)){
            CommuniCationFun commuFun = new CommuniCationFun();
            commuFun.getNewChatMessage(username);
        }

        etSearchLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivSearchLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                String content = etSearchLink.getText().toString().trim();
                if("".equals(content)){
                    ToastUtils.showSafeToast(getActivity(), "请输入要查询的口令");
                    return;
                }
                // A logged-in user is required because UniGetTaskByLink reads the username from
                // the current user.
                if(EnjoyshopApplication.getInstance().getUser_2()== null){
                    ToastUtils.showSafeToast(getActivity(), "请登录后操作");
                    return;
                }
                UniGetTaskByLink(content);
            }
        });



        rvFreeHallGet.addOnScrollListener(new OnVerticalScrollListener(){
            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
            }
            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
            }
            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
            }
            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                // The first bottom reach always passes because exitTime starts at 0. After that,
                // with a load at t=1000 ms, a reach at t=2500 ms shows the toast and a reach at
                // t=3100 ms loads.
                if(System.currentTimeMillis()-exitTime>2000){
                    loadMoreData();
                    exitTime = System.currentTimeMillis();
                }else{
                    ToastUtils.showSafeToast(getActivity(), "请勿频繁刷新");
                }
            }
        });
    }
    /**
     * The server replies "fail" for an unknown code, "self" when the code belongs to the
     * requester, and otherwise sends a TaskCenterMain JSON whose type and id open PushurlActivity.
     * The caller must make sure a user is logged in.
     */
    private void UniGetTaskByLink(String inputText){
        String url = EnjoyshopApplication.UsableUrl + "UniGetTaskByLink";
        User user = EnjoyshopApplication.getInstance().getUser_2();
        OkHttpUtils.get().url(url).addParams("content", inputText).addParams("username",user.getUsername()).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                ToastUtils.showSafeToast(getActivity(),"网络异常，请稍后重试");
            }
            @Override
            public void onResponse(String response, int id) {
                String jsonstr = response.trim();
                // The reply is handled on the activity's UI thread because it changes the EditText
                // and starts an activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if("fail".equals(jsonstr)){
                            ToastUtils.showSafeToast(getActivity(),"口令异常");
                        }else if("self".equals(jsonstr)){
                            etSearchLink.setText("");
                            ToastUtils.showSafeToast(getActivity(),"该口令为您个人口令，可通过任务详情界面查看");
                        }else{
                            etSearchLink.setText("");
                            TaskCenterMain obj =  JSON.parseObject(response, TaskCenterMain.class);
                            String mainType = obj.getMainType();
                            String mainId = obj.getMainId();
                            // Open the shared task
                            Bundle args = new Bundle();
                            args.putString("mainType", mainType);
                            args.putString("entryWay","share");
                            args.putString("id", mainId);
                            Intent intent = new Intent(getActivity(), PushurlActivity.class);
                            intent.putExtras(args);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * A logged-in user is required. The button shows a waiting dialog and runs startRefreshData
     * after 1000 ms. The dialog is closed only by the throttle branch or by the request's
     * callbacks.
     */
    private void initFloatingButton(){

        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                if( EnjoyshopApplication.getInstance().getUser_2()== null){
                    ToastUtils.showSafeToast(getActivity(), "请登录后操作");
                    return;
                }
                View v_waiting = View.inflate(getActivity(), R.layout.dialog_waiting, null);
                mDialogWaiting = new CustomDialog(getActivity(), v_waiting, R.style.MyDialog);
                mDialogWaiting.show();
                // Not cancelable, so the user cannot dismiss it before the refresh ends.
                mDialogWaiting.setCancelable(false);
                UIUtils.postTaskDelay(() -> refreshData(), 1000);


            }
            private void refreshData() {
                startRefreshData();
            }

        });

    }
    /**
     * When more than two seconds have passed since the last accepted load, clears edittask, resets
     * the page to 0 and requests with the current time as the cursor. Otherwise it closes the
     * waiting dialog and shows a toast, so the dialog is never left open.
     */
    private void startRefreshData(){
        if((System.currentTimeMillis()-exitTime)>2000){
            if(edittask.size()!=0){
                edittask.clear();
            }
            // If the first page has not yet built the adapter, the reply must create it rather
            // than clear an adapter that does not exist.
            state = myFreeHallAdapter == null ? STATE_NORMAL : STATE_REFREH;
            currPage = 0;
            System.out.println(TAG+"startRefreshData");
            User user = this.user = EnjoyshopApplication.getInstance().getUser_2();
            requestFreeHallData(user==null?"":user.getUsername(),String.valueOf(new Date().getTime()));
            exitTime = System.currentTimeMillis();
        }else{
            if (mDialogWaiting != null) {
                mDialogWaiting.dismiss();
                mDialogWaiting = null;
            }
            ToastUtils.showSafeToast(getActivity(), "请勿频繁刷新");
        }
    }


    /**
     * Sends a GET with the page, the page size of 20, the username (empty when logged out) and a
     * cursor time in milliseconds as a string. Both callbacks close the waiting dialog.
     */
    private void requestFreeHallData(String username,String latestime){
        String url = EnjoyshopApplication.UsableUrl+"FreeHallGet";
        OkHttpUtils.get().url(url)
                .addParams("curPage", String.valueOf(currPage))
                .addParams("pageSize",String.valueOf(pageSize))
                .addParams("username",username)
                .addParams("latestime",latestime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        ToastUtils.showSafeToast(getActivity(),"网络异常");
                        if (mDialogWaiting != null) {
                            mDialogWaiting.dismiss();
                            mDialogWaiting = null;
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mDialogWaiting != null) {
                            mDialogWaiting.dismiss();
                            mDialogWaiting = null;
                        }
                        System.out.println(mTag+"response:"+response.trim());
                        String jsonstr = response.trim();
                        // A "fail" reply leaves the lists unchanged, and showData then shows the
                        // existing items again.
                        if(!"fail".equals(jsonstr)) {
                            if (state == STATE_MORE) {
                                edittask_more = JSON.parseArray(response.trim(), MomentMsg.class);
                            } else if (state == STATE_REFREH) {
                                edittask = JSON.parseArray(response.trim(), MomentMsg.class);
                            } else if (state == STATE_NORMAL) {
                                edittask = JSON.parseArray(response.trim(), MomentMsg.class);
                            }
                        }
                        // Runs for every reply that reaches onResponse, including "fail".
                        showData();
                    }
                });
    }

    /**
     * Listens for "update_hallmoment_commentnum" and adds one to the comment count of each
     * edittask item whose moment id equals the comment's moment id. Items appended later through
     * edittask_more are not scanned.
     */
    private void registerBR(){
        BroadcastManager boardManager = BroadcastManager.getInstance(getActivity());
        boardManager.register("update_hallmoment_commentnum", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaiChuangHuiHallComment hallComment = (BaiChuangHuiHallComment) intent.getParcelableExtra("result");
                System.out.println(TAG+"messgae:"+hallComment.getCommentContent()+"  targetid:"+hallComment.getCommentMomentid());
                if(hallComment!=null){
                    for(int i=0;i<edittask.size();i++){
                        MomentMsg momentMsg = edittask.get(i);
                        if(momentMsg.getMoment_id().equals(hallComment.getCommentMomentid())){
                            momentMsg.setMoment_commentnum(momentMsg.getMoment_commentnum()+1);
                            myFreeHallAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * STATE_NORMAL builds a new adapter over edittask and sets up the list view. STATE_REFREH
     * replaces the adapter's items and scrolls to the top. STATE_MORE appends the latest page and
     * scrolls to the end. The click listener is attached again every time because the adapter may
     * be new.
     */
    private void showData(){
        switch (state){
            case STATE_NORMAL:
                myFreeHallAdapter = new MyFreeHallAdapter(edittask, getActivity(),gridViewAddImgesAdpter,selectImageActivityResultLauncher);
                rvFreeHallGet.setAdapter(myFreeHallAdapter);
                rvFreeHallGet.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvFreeHallGet.setItemAnimator(new DefaultItemAnimator());
                Drawable lineDivderDrawable = ContextCompat.getDrawable(getActivity(),R.drawable.line_divider);
                rvFreeHallGet.addItemDecoration(new SimpleDividerItemDecoration(getActivity(),lineDivderDrawable, 2));
                break;
            case STATE_REFREH:
                myFreeHallAdapter.clearData();
                myFreeHallAdapter.addData(edittask);
                rvFreeHallGet.scrollToPosition(0);
                break;
            case STATE_MORE:
                if(edittask_more.size()!=0) {
                    // The insert position is the current size, so the page goes at the end: 20
                    // shown plus 20 new are inserted at 20, giving 40.
                    myFreeHallAdapter.addData(myFreeHallAdapter.getDatas().size(), edittask_more);
                }
                rvFreeHallGet.scrollToPosition(myFreeHallAdapter.getDatas().size());
                break;
        }
        myFreeHallAdapter.setOnItemClickListener(new MyFreeHallAdapter.OnEditTaskItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The item position is read from the clicked view's tag.
                int pos = (int)v.getTag();
                MomentMsg currMsg = myFreeHallAdapter.getDatas().get(pos);
            }
        });
    }

    /**
     * The size guard stops a repeated init from adding the six shortcuts a second time, since
     * datas is a field that outlives the view.
     */
    private void setDatas() {
        if (datas.size() == images.length) return;
        for (int i = 0; i < images.length; i++) {
            HomeCampaignBean bannerInfo = new HomeCampaignBean();
            bannerInfo.setId(images[i]);
            bannerInfo.setTitle(titles[i]);
            datas.add(bannerInfo);
        }
    }

    /**
     * Marks every shortcut with item type 0, shows them in a horizontal list and routes child
     * clicks by position.
     */
    private void setRVDatas() {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setItemType(0);
        }
        mAdatper = new RecycleHorizonAdapter(datas, getActivity());
        rvWeChat.setAdapter(mAdatper);
        rvWeChat.addItemDecoration(new DividerItemDecortion());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvWeChat.setLayoutManager(layoutManager);
        mAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCampaignBean itemChild = (HomeCampaignBean)adapter.getData().get(position);
                System.out.println(TAG+" setOnItemChildClickListener id:"+String.valueOf(itemChild.getId())+"   title:"+itemChild.getTitle());
                // The cases follow the titles order, so reordering titles or images means
                // reordering these cases too. Cases 2 to 4 open WebViewActivity with a title and a
                // page address.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getContext(), SearchActivity.class), false);
                        break;
                    case 1:
                        startActivity(new Intent(getContext(), GoodsExchangeActivity.class), true);
                         break;
                    case 2:
                        Intent intentWorkbench = new Intent(getActivity(), WebViewActivity.class);
                        intentWorkbench.putExtra("title","功能墙");
                        intentWorkbench.putExtra("url","https://web.example/app/#/pages/waterfull/waterfull");
                        startActivity(intentWorkbench, false);
                        break;
                    case 3:
                        Intent intentStealth = new Intent(getActivity(), WebViewActivity.class);
                        intentStealth.putExtra("title","违规公示");
                        intentStealth.putExtra("url","https://web.example/app/#/pages/blacklist/blacklist");
                        startActivity(intentStealth, false);
                        break;
                    case 4:
                        Intent intentQuestion = new Intent(getActivity(), WebViewActivity.class);
                        intentQuestion.putExtra("title","常见问题");
                        intentQuestion.putExtra("url","https://web.example/app/#/pages/helpQA/helpQA");
                        startActivity(intentQuestion, false);
                        break;
                    case 5://视频教程
                        Intent playonIntent = new Intent(getActivity(), UseMethodActivity.class);
                        startActivity(playonIntent,false);
                        break;
                }
            }
        });
    }

}

/*
 * Shows the signed-in user's long-type exception answers in a RecyclerView and lets the list items
 * pick images into a shared grid. init builds the grid adapter over imagedatas, hands it and the
 * picker launcher to the list adapter, and calls getData. getData's callback parses the reply into
 * tcla_list and calls showData, which updates the list adapter according to state. When the picker
 * returns, each picked path goes through handler into imagedatas and the grid is redrawn. The
 * launcher is assigned in onCreate, so the list adapter built in init receives it only if init
 * runs after onCreate.
 */
package com.nk.huzhushe.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.Immersionbar.fragment.BaseFragment;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.AnswerSubmitReviewAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.cjj.MaterialRefreshListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import okhttp3.Call;

public class LongExceptionSubmitManageFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "TuSunFragment ";
    private List<TaskCenterAnswer> tca_list = new ArrayList<>();
    private List<TaskCenterAnswer> tca_list_more = new ArrayList<>();
    /**
     * tcla_list holds the page parsed for a first load or a refresh, and tcla_list_more holds the
     * page parsed for a load-more. getData replaces these references with new lists rather than
     * filling them.
     */
    private List<TaskCenterLongAnswer> tcla_list = new ArrayList<>();
    private List<TaskCenterLongAnswer> tcla_list_more = new ArrayList<>();
    private AnswerSubmitReviewAdapter mTaskAdapter;
    @BindView(R.id.refresh_view)
    public MaterialRefreshLayout mRefreshLaout;
    @BindView(R.id.mytusun_list)
    public RecyclerView mytusun_listview;
    @BindView(R.id.mytusun_null)
    public LinearLayout mytusun_null;
    /**
     * state selects both where getData stores a reply and how showData applies it: NORMAL appends
     * to the adapter, REFREH replaces its content, and MORE appends at the end.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    private int state = STATE_NORMAL;
    private int currPage = 0;
    private int pageSize = 10;
    private long ONE_DAY_MS = 24*60*60*1000;
    private long THREE_DAY_MS = 3*ONE_DAY_MS;
    private long SEVEN_DAY_MS = 7*ONE_DAY_MS;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The same list object the grid adapter holds, so the handler can add to it and then only
     * notify the adapter.
     */
    public List<Map<String,Object>> imagedatas = null;
    public GridViewAddImgesNumAdpter gridViewAddImgesAdpter = null;
    /**
     * Assigned in onCreate and passed to the list adapter in init.
     */
    public ActivityResultLauncher<Intent> selectImageActivityResultLauncher = null;

    private void getData(String mediatype){
        String url;
        // Sends the trimmed username and the media type. The callback treats the text fail as no
        // data and any other reply as a JSON array of TaskCenterLongAnswer.
        url = EnjoyshopApplication.UsableUrl +"GetExcSubmitAnswer";
        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername().trim();
        OkHttpUtils
                .get()
                .url(url)
                .addParams("username", username)
                .addParams("answertype", mediatype)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"getData onError",true);
                        // A failed first load shows the empty view; load more is finished.
                        if (state == STATE_MORE) {
                            mRefreshLaout.finishRefreshLoadMore();
                        } else if (state == STATE_NORMAL) {
                            mRefreshLaout.setVisibility(View.GONE);
                            mytusun_null.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG,"getData response:"+response,true);
                        // A fail reply hides the list only on a first load; showData still runs
                        // below with whatever tcla_list held before.
                        if ("fail".equals(response.trim())){
                            if(state == STATE_NORMAL){
                                mRefreshLaout.setVisibility(View.GONE);
                                mytusun_null.setVisibility(View.VISIBLE);
                            }
                        }else {
                            mytusun_null.setVisibility(View.GONE);
                            mytusun_listview.setVisibility(View.VISIBLE);
                            // The parsed page goes into the list that showData reads for the
                            // current state.
                            if(state == STATE_MORE){
                                tcla_list_more = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                            }else if(state == STATE_REFREH){
                                tcla_list = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                            } else if(state == STATE_NORMAL){
                                tcla_list = JSON.parseArray(response.trim(), TaskCenterLongAnswer.class);
                            }
                        }
                        showData();
                    }
                });
    }
    private void initRefreshLayout() {
        // Load-more is enabled, but both gestures here only close their indicators and do not call
        // getData, so state stays as init set it.
        mRefreshLaout.setLoadMore(true);
        mRefreshLaout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mRefreshLaout.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                mRefreshLaout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Called from onResponse after both fail and data replies, but not from onError.
     */
    private void showData(){
        switch (state){
            case STATE_NORMAL:
                mTaskAdapter.addLongTaskAnswerData(tcla_list);
                mTaskAdapter.notifyDataSetChanged();
                break;
            case STATE_MORE:
                // An empty page adds nothing, yet the load-more indicator is still closed.
                if(tcla_list_more.size() > 0){
                    // Inserts at the current size, after the last loaded item. With 10 items
                    // loaded, the new page starts at index 10 and the list scrolls there.
                    mTaskAdapter.addLongTaskAnswerData(mTaskAdapter.getLongTaskAnswerDatas().size(),tcla_list_more);
                    mytusun_listview.scrollToPosition(mTaskAdapter.getLongTaskAnswerDatas().size());
                }
                mRefreshLaout.finishRefreshLoadMore();
                break;
            case STATE_REFREH:
                // Clearing before adding keeps a refresh from duplicating the first page.
                mTaskAdapter.clearLongTaskAnswerData();
                mTaskAdapter.addLongTaskAnswerData(tcla_list);
                mytusun_listview.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
        }
    }

    @Override
    public void init() {
        initRefreshLayout();
        imagedatas = new ArrayList<>();
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(imagedatas,getActivity(),4);
        // The list adapter gets the grid adapter and the launcher so its items can show picked
        // images and open the picker.
        mTaskAdapter = new AnswerSubmitReviewAdapter(tca_list,tcla_list,"long",getActivity(),gridViewAddImgesAdpter,selectImageActivityResultLauncher);
        mytusun_listview.setAdapter(mTaskAdapter);
        mytusun_listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mytusun_listview.setItemAnimator(new DefaultItemAnimator());
        mytusun_listview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        state = STATE_NORMAL;
        // The adapter is cleared and paging reset before the first request, so the NORMAL append
        // starts from empty.
        mTaskAdapter.clearLongTaskAnswerData();
        currPage = 0;
        getData("long");
    }

    @Override
    public void lazyInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_long_exception_submit_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the fragment starts, as the Activity Result API requires.
        selectImageActivityResultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // Only result code 1004 with a non-null intent is handled. The extra is expected
                // to hold an ArrayList of ImageItem.
                if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
                    data.getBooleanExtra("isOrigin",false);
                    ArrayList<ImageItem> items = (ArrayList<ImageItem>)data.getSerializableExtra("extra_result_items");
                    for (int i=0; i<items.size(); i++){
                        ImageItem item = items.get(i);
                        Message msg = new Message();
                        msg.what = -1431655766;
                        msg.obj = item.path;
                        // the picked paths are added to the grid on the handler's thread
                        handler.sendMessage(msg);
                    }
                }
            }
        });

    }
    /**
     * Built with the no-argument Handler constructor, so handleMessage runs on the looper of the
     * thread that constructs the fragment.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with this what value carry a picked path; others are ignored.
            if (msg.what == -1431655766){
                String path = msg.obj.toString();
                Map<String,Object> map = new HashMap<>();
                // "path" is the key that GridViewAddImgesNumAdpter.getView reads.
                map.put("path",path);
                imagedatas.add(map);
                // Because imagedatas is the grid adapter's own list, the no-argument notify is
                // enough to show the new tile.
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

}

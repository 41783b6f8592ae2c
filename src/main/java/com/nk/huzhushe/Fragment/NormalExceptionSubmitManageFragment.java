/*
 * Lists the current user's exception answers of type "normal" in a pull-to-refresh RecyclerView,
 * and collects images picked in an image picker for the adapter's image grid. init builds the
 * image grid adapter and the answer adapter, then requests GetExcSubmitAnswer with username and
 * answertype. The callback parses the JSON reply into the list that matches state, and showData
 * moves that list into the adapter, again by state. state is therefore shared between request,
 * callback and display, and must be set before each request. Picker results arrive through the
 * launcher registered in onCreate and reach the grid's data list through handler.
 */
package com.nk.huzhushe.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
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

import okhttp3.Call;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

public class NormalExceptionSubmitManageFragment extends BaseFragment implements View.OnClickListener {
    private String TAG="NormalExceptionSubmitManageFragment ";
    @BindView(R.id.refresh_view)
    public MaterialRefreshLayout mRefreshLaout;
    @BindView(R.id.mytask_list)
    public RecyclerView mytask_list;
    @BindView(R.id.mytask_null)
    public LinearLayout mytask_null;
    /**
     * tca_list holds the first or refreshed page and tca_list_more a page appended on load-more;
     * the long-text list is only handed to the adapter.
     */
    private List<TaskCenterAnswer> tca_list=new ArrayList<>();//普通
    private List<TaskCenterAnswer> tca_list_more=new ArrayList<>();
    private List<TaskCenterLongAnswer> tcla_list=new ArrayList<>();//长文本
    private List<TaskCenterLongAnswer> tcla_list_more=new ArrayList<>();
    private AnswerSubmitReviewAdapter mAnswerAdapter;
    private String answertype="normal";//默认
    public SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final int STATE_NORMAL=0;
    private static final int STATE_REFREH=1;
    private static final int STATE_MORE=2;
    /**
     * Chooses which list a response is parsed into and how showData applies it.
     */
    private int state=STATE_NORMAL;
    /**
     * Reset to 0 in init and incremented in loadMoreData.
     */
    private int currPage=0;
    private int pageSize=10;
    /**
     * Evaluated once, when the fragment is constructed: an empty string if the application has no
     * user, otherwise the trimmed username.
     */
    public  String username= EnjoyshopApplication.getInstance().getUser_2()==null?"":EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
    /**
     * Each entry is a map whose key "path" holds one picked image path; init gives this same list
     * to the grid adapter, so appending and then notifying updates the grid.
     */
    public List<Map<String, Object>> imagedatas = null;
    public GridViewAddImgesNumAdpter gridViewAddImgesAdpter = null;
    //照片选择
    public ActivityResultLauncher<Intent> selectImageActivityResultLauncher = null;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Must equal the code sent from the picker callback in onCreate.
                case -0x55555556://选中图片的路径
                    String path = msg.obj.toString();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("path", path);
                    // Needs init to have run first, since imagedatas and the grid adapter stay
                    // null until then.
                    imagedatas.add(map);
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public NormalExceptionSubmitManageFragment() {// Required empty public constructor
    }
    private void getExceptionAnseweInfo(String answertype){
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"GetExcSubmitAnswer")
                .addParams("username", username)
                .addParams("answertype",answertype)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e,int id) {
                        // On failure only the load-more indicator is stopped, and the displayed
                        // list is left as it was.
                        LogUtil.d(TAG,"getExceptionAnseweInfo onError",true);
                        if(state==STATE_MORE){
                            mRefreshLaout.finishRefreshLoadMore();
                        }
                    }
                    @Override
                    public void onResponse(String response,int id) {
                        LogUtil.d(TAG,"getExceptionAnseweInfo onResponse response:"+response,true);
                        // A body of "fail" means no answers; the empty view replaces the list only
                        // on the initial load, and showData still runs below so that any indicator
                        // is finished.
                        if("fail".equals(response.trim())){
                            if(state==STATE_NORMAL){
                                mRefreshLaout.setVisibility(View.GONE);
                                mytask_null.setVisibility(View.VISIBLE);
                            }
                        }else{
                            mytask_null.setVisibility(View.GONE);
                            mRefreshLaout.setVisibility(View.VISIBLE);
                            if(state==STATE_MORE){
                                // The body is parsed as a JSON array of TaskCenterAnswer objects
                                // into the list that showData reads for the current state.
                                tca_list_more=JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                            }else if(state==STATE_REFREH){
                                tca_list=JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                            }else if(state==STATE_NORMAL){
                                tca_list=JSON.parseArray(response.trim(), TaskCenterAnswer.class);
                            }
                        }
                        showData();
                    }
                });
    }

    /**
     * Load-more is enabled, but both listeners only stop their indicator without sending a
     * request.
     */
    private void initRefreshLayout(){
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

    private void loadMoreData() {
        LogUtil.d(TAG,"loadMoreData start",true);
        // state is set before the request so the reply lands in tca_list_more and is appended
        // rather than replacing the list.
        state=STATE_MORE;
        currPage=currPage+1;
        getExceptionAnseweInfo(answertype);
    }

    private void showData(){
        switch (state) {
            case STATE_REFREH://刷新
                // A refresh replaces the adapter's contents and scrolls back to the top.
                mAnswerAdapter.clearNormalAnswerData();
                mAnswerAdapter.addNormalAnswerData(tca_list);
                mytask_list.scrollToPosition(0);
                mRefreshLaout.finishRefresh();
                break;
            case STATE_MORE://加载
                // An empty page appends nothing, but the indicator is still stopped.
                if(tca_list_more.size()!=0){
                    // The new page is inserted at the current size, which is the end: with 10
                    // items shown, a page of 10 goes in at positions 10 to 19.
                    mAnswerAdapter.addNormalAnswerData(mAnswerAdapter.getNormalAnswerDatas().size(), tca_list_more);
                    mytask_list.scrollToPosition(mAnswerAdapter.getNormalAnswerDatas().size());
                }
                mRefreshLaout.finishRefreshLoadMore();
                break;
            case STATE_NORMAL:
                // On the first load the page is appended and a full data change is signalled.
                mAnswerAdapter.addNormalAnswerData(tca_list);
                mAnswerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void lazyInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_normal_exception_submit_manage;
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void init() {
        super.init();
        initRefreshLayout();
        imagedatas = new ArrayList<>();
        // The third argument sets the grid's maximum of 4 images.
        gridViewAddImgesAdpter = new GridViewAddImgesNumAdpter(imagedatas,getActivity(),4);//最大显示量
        // The adapter receives the picker launcher, so it gets whatever onCreate stored there; if
        // init ran first, it would get null.
        mAnswerAdapter=new AnswerSubmitReviewAdapter(tca_list,tcla_list,"normal",getActivity(),gridViewAddImgesAdpter,selectImageActivityResultLauncher);
        mytask_list.setAdapter(mAnswerAdapter);
        mytask_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mytask_list.setItemAnimator(new DefaultItemAnimator());
        mytask_list.addItemDecoration(new DividerItemDecoration(
                getActivity(), DividerItemDecoration.HORIZONTAL));

        // Resetting state, the adapter data and the page before the first request makes the reply
        // go to tca_list and be appended to an empty adapter.
        state=STATE_NORMAL;
        mAnswerAdapter.clearNormalAnswerData();
        currPage=0;
        getExceptionAnseweInfo(answertype);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is registered here, during creation, and stored for init to pass to the
        // adapter.
        selectImageActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                final int c = result.getResultCode();
                final Intent data = result.getData();
                // Only the picker's items result with data is handled; a cancel or any other
                // result code is ignored.
                if (c == ImageGridActivity.RESULT_CODE_ITEMS && data != null) {
                    boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                    ArrayList images = (ArrayList) data.getSerializableExtra("extra_result_items");

                    for (int i = 0; i < images.size(); i++) {
                        ImageItem imagepath = (ImageItem) images.get(i);
                        // One message is sent per picked image, so the handler appends the paths
                        // in selection order on its own thread.
                        Message msg = new Message();
                        msg.what = -0x55555556;
                        msg.obj = imagepath.path;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }
}

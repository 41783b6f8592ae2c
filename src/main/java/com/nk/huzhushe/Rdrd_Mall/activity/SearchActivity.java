/*
 * Topic search screen: it shows a grid of hot topics and a grid of saved search history, and opens
 * LableDynamicActivity for the chosen text. init creates both lists, sets up the toolbar and the
 * hot-topic adapter, then registers a broadcast receiver and hands hotSearchData to
 * TaskRequestInterface; the receiver refreshes the hot grid on "get_freehall_subtype_list".
 * onResume calls initData, which reads the history as JSON from preferences key "historttopictask"
 * and rebuilds the history adapter. Tapping an item in either grid only fills the edit text; the
 * search button runs doData, which reorders and saves the history before navigating. A long press
 * on a history item asks to confirm, then deletes it and saves again.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.adapter.HistorySearchAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.HotSearchAdapter;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.TaskRequestInterface;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 搜索页面
 */
public class SearchActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {

    private String TAG = "SearchActivity ";

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.edittxt_phone)
    public ClearEditText mEditText;

    @BindView(R.id.hot_search_ry)
    public RecyclerView mHotSearchView;
    @BindView(R.id.history_search_ry)
    public RecyclerView mHistorySearchView;
    private HotSearchAdapter mHotSearchAdapter;
    private HistorySearchAdapter mHistorySearchAdapter;
    private List<String> hotSearchData;
    private List<String> historySearchData;
    /**
     * Index of the entry in historySearchData that matches the term in doData; -1 means no match.
     * It is reset on every doData call.
     */
    private int position=-1;


    /**
     * 搜索
     */
    private void doData(String isBackType){
        // Keeps the most recent term first without duplicates: with ["a","b","c"] and "c",
        // position becomes 2, "c" is removed and reinserted, giving ["c","a","b"]; with "d" the
        // list becomes ["d","a","b","c"].
        if (historySearchData!=null&&historySearchData.size()>0){
            System.out.println(TAG+"historySearchData != null && historySearchData.size() > 0 start");

            position=-1;
            // The loop does not break, so if the list held the term twice, position ends on the
            // last copy.
            for (int i = 0; i < historySearchData.size(); i++) {
                if (isBackType.equals(historySearchData.get(i))){

                    position=i;
                }
            }
            if (position!=-1){
                historySearchData.remove(position);
                historySearchData.add(0,isBackType);

            }else {
                historySearchData.add(0,isBackType);
            }
        }else {
            // On an empty list, appending puts the term at index 0, the same as inserting at the
            // front.
            historySearchData.add(isBackType);
        }
        mHistorySearchAdapter.notifyDataSetChanged();
        // Saving the whole list as JSON lets getHistorydata restore it on the next onResume.
        PreferencesUtils.putString(this,"historttopictask",(new Gson()).toJson(historySearchData));
        Intent intent=new Intent(SearchActivity.this, LableDynamicActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an instance of LableDynamicActivity already in the task is
        // brought forward and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle bundle=new Bundle();
        bundle.putString("lable", isBackType.trim());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 获取历史搜索
     */
    private void getHistorydata() {
        String stringData = PreferencesUtils.getString(this, "historttopictask");
        // A missing or empty preference leaves historySearchData as it was, which is the empty
        // list from init on first start.
        if (stringData!=null&&!"".equals(stringData)){
            Gson gson= new Gson();
            historySearchData = gson.fromJson(stringData, new TypeToken<List<String>>(){}.getType());
        }

    }

    /**
     * 加载热搜话题
     */
    private void getHotSearchData() {
        // The receiver is registered before the request is made, so it is in place for the
        // broadcast that refreshes the hot grid.
        registerBR();

        TaskRequestInterface taskInterface = new TaskRequestInterface();
        // The request gets the same list instance that setHotSearchData gave the hot adapter, so
        // init must call setHotSearchData first.
        taskInterface.requestSubType(hotSearchData,this, 5);
    }

    /**
     * 初始化标题
     */
    private void initToolbar() {
        mToolBar.setTitle("话题任务");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

    }


    //注册广播监听
    private void registerBR() {
        //注册广播监听
        BroadcastManager.getInstance(SearchActivity.this).register("get_freehall_subtype_list", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //获取类型返回
                mHotSearchAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * 设置历史搜索
     */
    private void setHistorySearchData() {
        System.out.println(TAG+"setHistorySearchData start");
        // A new adapter is built on every initData because getHistorydata may have replaced the
        // historySearchData reference.
        mHistorySearchAdapter = new HistorySearchAdapter(historySearchData);
        mHistorySearchView.setAdapter(mHistorySearchAdapter);
        mHistorySearchView.setLayoutManager(new GridLayoutManager(this, 3));

        mHistorySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking only copies the text into the edit field; the search itself waits for
                // the search button.
                String hisitem = (String) adapter.getData().get(position);
                mEditText.setText(hisitem);

            }
        });

        mHistorySearchAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //弹出删除确认
                String hisitem = (String) adapter.getData().get(position);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SearchActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                alertDialog.setTitle("删除历史搜索记录")
                        .setMessage("您确定删除历史搜索记录（"+hisitem+"）吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {

                                if (historySearchData!=null&&historySearchData.size()>0){
                                    System.out.println(TAG+"historySearchData != null && historySearchData.size() > 0 start");

                                    // j ends on the last matching index, and only that one copy is
                                    // removed; doData moves an existing term instead of adding it
                                    // again.
                                    int j= -1;
                                    for (int i = 0; i < historySearchData.size(); i++) {
                                        if (hisitem.equals(historySearchData.get(i))){

                                            j= i;
                                        }
                                    }
                                    if (j!=-1){
                                        historySearchData.remove(j);

                                    }
                                }
                                // The grid is refreshed and the shortened list is saved under the
                                // same key that getHistorydata reads.
                                mHistorySearchAdapter.notifyDataSetChanged();
                                String historydata= (new Gson()).toJson(historySearchData);
                                PreferencesUtils.putString(SearchActivity.this,"historttopictask",historydata);


                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();


                // Returning false reports the long click as not consumed.
                return false;
            }
        });

    }

    /**
     * 设置热搜
     */
    private void setHotSearchData() {

        mHotSearchAdapter = new HotSearchAdapter(hotSearchData);
        mHotSearchView.setAdapter(mHotSearchAdapter);
        // Hot topics use four columns, history uses three.
        mHotSearchView.setLayoutManager(new GridLayoutManager(this, 4));

        mHotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String hotitem = (String) adapter.getData().get(position);
                mEditText.setText(hotitem);

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void init() {
        // Both lists must exist before the adapters and the request below use them.
        hotSearchData = new ArrayList<>();
        historySearchData = new ArrayList<>();
        initToolbar();
        setHotSearchData();
        getHotSearchData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.keyboardEnable(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();

    }

    @Override
    public void initData() {
        // The history is read before its adapter is built so the adapter gets the loaded list.
        getHistorydata();
        setHistorySearchData();
    }

    /**
     * 页面重新加载执行
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println(TAG+"onResume start");
        // History is reloaded every time the screen returns, so saved changes appear after coming
        // back.
        initData();
    }

    @OnClick(R.id.gosearch)
    public void onViewClicked() {//跳转到相关话题的动态
        System.out.println(TAG+"onViewClicked start");
        // The text is trimmed, so input of only spaces counts as empty and shows a prompt instead
        // of searching.
        String toString = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(toString)){
            ToastUtils.showSafeToast(SearchActivity.this,"请输入相关话题");
        }else {
            doData(toString);
        }

    }
}

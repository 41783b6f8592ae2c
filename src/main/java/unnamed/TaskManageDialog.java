/*
 * Shows a bottom-sheet dialog with three icon grids, for regular, long-term and exception tasks,
 * each built from paired arrays of string-resource ids and titles. onCreateView finds the close
 * button and the three RecyclerViews, fills each HomeCampaignBean list once, and assigns
 * alternating item types. It then attaches an IconFontRecycleAdapter in a three-column grid to
 * each. A click on an item's child view opens an activity picked by the item's position. The
 * second regular entry and the third long-term entry both open FinishTaskManageActivity, told
 * apart by a "tasktype" extra.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.ExceptionSubmitManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.FinishTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyPushTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.IconFontRecycleAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskManageDialog extends BaseBottomSheetDialog {

    public String TAG = "NormalTaskManageDialog ";


    /**
     * Context used for the FinishTaskManageActivity launches; the one-argument constructor sets
     * it, and onCreateView fills it from getActivity() when it is still null.
     */
    public Context context;

    /**
     * Leaves context null, so onCreateView falls back to the hosting activity.
     */
    public TaskManageDialog() {
        super();
    }

    public TaskManageDialog(Context context) {
        super();

        this.context = context;
    }

    public ImageView   closeButton;
    public RecyclerView normalRecycler;
    public RecyclerView longRecycler;
    public RecyclerView exceptionRecycler;

    public View rootView;

    //常规任务数据列表
    public int[]               myDataIds    = {R.string.name_activity_fill, R.string.name_barrage_fill};
    /**
     * Titles pair with myDataIds by index, so each title array must be at least as long as its ids
     * array or its builder throws ArrayIndexOutOfBoundsException.
     */
    public String[]            myDataTitles = {"已发布", "已参与"};
    public List<HomeCampaignBean> myData       = new ArrayList<>();
    public IconFontRecycleAdapter normalAdapter;

    //长期任务数据列表
    public int[]               longTaskIds    = {R.string.name_editor, R.string.name_activity,
            R.string.name_barrage};
    public String[]            longTaskTitles = {"任务发布", "已发布", "已参与"};
    public List<HomeCampaignBean> longTaskData   = new ArrayList<>();
    public IconFontRecycleAdapter longAdapter;

    //异常任务数据列表
    public int[]               exceptionIds    = {R.string.name_supply};
    public String[]            exceptionTitles = {"异常提交审核"};
    public List<HomeCampaignBean> exceptionData   = new ArrayList<>();
    public IconFontRecycleAdapter exceptionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated on every onCreateView, so the view fields always point at the current view,
        // while the data lists, being fields, outlive it.
        rootView = inflater.inflate(R.layout.dialog_task_manage, container);
        if (context == null) {
            context = getActivity();
        }
        closeButton = (ImageView) rootView.findViewById(R.id.ivPopupWindowClose);
        normalRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerview_minepage_01);
        longRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerviewLongTask);
        exceptionRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerviewException);

        ButterKnife.bind(this, rootView);

//        常规任务处理
        setMyData_01();
        // Each list is built before its setup call, because setup reads the list to set item types
        // and hands that same list to the adapter; in the other order the grid would open empty.
        setRecyclerViewData_01();
//       长期任务处理
        buildLongTaskData();
        setupLongTaskList();
//        异常任务处理
        buildExceptionData();
        setupExceptionList();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * 初始化列表显示内容
     */
    public final void setupLongTaskList() {
        // Item types alternate by position parity: with three entries they are 0, 1, 0.
        for (int i = 0; i < longTaskData.size(); i++) {
            if (i % 2 == 0) {
                longTaskData.get(i).setItemType(0);
            } else {
                longTaskData.get(i).setItemType(1);
            }
        }
        longAdapter = new IconFontRecycleAdapter(longTaskData);
        longRecycler.setAdapter(longAdapter);
        longRecycler.addItemDecoration(new DividerItemDecortion());
        // Three columns: the three long-term entries fill one row, while the two regular entries
        // leave the third cell empty.
        longRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        longAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<HomeCampaignBean> data = baseQuickAdapter.getData();
                HomeCampaignBean item = data.get(i);

                LogUtil.d(TAG, "setOnItemChildClickListener id:" + item.getId() + "   title:"
                        + item.getTitle(), true);

                // The target is picked by adapter position, not by the item's id, so reordering
                // longTaskIds and longTaskTitles changes which activity each cell opens; any other
                // position does nothing.
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getContext(), LongTaskPostActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(getContext(), LongTaskManageActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        // This branch launches through the stored context with a "tasktype" of
                        // "long", while the other two use the fragment's own startActivity.
                        Intent intent3 = new Intent(context, FinishTaskManageActivity.class);
                        Bundle taskBundle = new Bundle();
                        taskBundle.putString("tasktype", "long");
                        intent3.putExtras(taskBundle);
                        context.startActivity(intent3);
                        break;

                }
            }
        });

    }

    public final void buildLongTaskData() {
        // Returns early once the list holds one bean per id, so a recreated view does not append
        // duplicates; e.g. a second call with the 3 beans already present adds none.
        if (longTaskData.size() == longTaskIds.length) return;
        for (int i = 0; i < longTaskIds.length; i++) {
            HomeCampaignBean entity = new HomeCampaignBean();
            entity.setId(longTaskIds[i]);
            entity.setTitle(longTaskTitles[i]);
            longTaskData.add(entity);
        }
    }

    /**
     * 初始化列表显示内容
     */
    public final void setupExceptionList() {
        for (int i = 0; i < exceptionData.size(); i++) {
            if (i % 2 == 0) {
                exceptionData.get(i).setItemType(0);
            } else {
                exceptionData.get(i).setItemType(1);
            }
        }
        exceptionAdapter = new IconFontRecycleAdapter(exceptionData);
        exceptionRecycler.setAdapter(exceptionAdapter);
        exceptionRecycler.addItemDecoration(new DividerItemDecortion());
        exceptionRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        exceptionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<HomeCampaignBean> data = baseQuickAdapter.getData();
                HomeCampaignBean item = data.get(i);

                LogUtil.d(TAG, "setOnItemChildClickListener id:" + item.getId() + "   title:"
                        + item.getTitle(), true);

                // Only position 0 is handled; the exception list has one entry.
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getContext(), ExceptionSubmitManageActivity.class);
                        startActivity(intent);
                        break;


                }
            }
        });

    }

    public final void buildExceptionData() {
        // Same once-only guard as buildLongTaskData, for the single exception entry.
        if (exceptionData.size() == exceptionIds.length) return;
        for (int i = 0; i < exceptionIds.length; i++) {
            HomeCampaignBean entity = new HomeCampaignBean();
            entity.setId(exceptionIds[i]);
            entity.setTitle(exceptionTitles[i]);
            exceptionData.add(entity);
        }
    }

    public final void setMyData_01() {

        // Same once-only guard, for the two regular entries.
        if (myData.size() == myDataIds.length) return;
        for (int i = 0; i < myDataIds.length; i++) {
            HomeCampaignBean entity = new HomeCampaignBean();
            entity.setId(myDataIds[i]);
            entity.setTitle(myDataTitles[i]);
            myData.add(entity);
        }

    }

    /**
     * 初始化列表显示内容
     */
    public final void setRecyclerViewData_01() {
        // Same parity rule: the two regular entries get types 0 and 1.
        for (int i = 0; i < myData.size(); i++) {
            if (i % 2 == 0) {
                myData.get(i).setItemType(0);
            } else {
                myData.get(i).setItemType(1);
            }
        }
        normalAdapter = new IconFontRecycleAdapter(myData);
        normalRecycler.setAdapter(normalAdapter);
        normalRecycler.addItemDecoration(new DividerItemDecortion());
        normalRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        /**
         * item click RecyclerView Item内部子View点击响应
         */
        normalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<HomeCampaignBean> data = baseQuickAdapter.getData();
                HomeCampaignBean item = data.get(i);

                LogUtil.d(TAG, "setOnItemChildClickListener id:" + item.getId() + "   title:"
                        + item.getTitle(), true);

                // Position 0 opens MyPushTaskActivity; position 1 opens FinishTaskManageActivity
                // with a "tasktype" of "normal", the value that separates it from the long-term
                // launch.
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getContext(), MyPushTaskActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(context, FinishTaskManageActivity.class);
                        Bundle taskBundle = new Bundle();
                        taskBundle.putString("tasktype", "normal");
                        intent2.putExtras(taskBundle);
                        context.startActivity(intent2);
                        break;


                }
            }
        });
    }
}

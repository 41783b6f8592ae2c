/*
 * Bottom-sheet dialog that shows three fixed entries in a three-column grid and opens a different
 * activity for each. onCreateView inflates the layout, fills campaigns from the parallel iconIds
 * and titles arrays, builds the adapter and wires the close icon to dismiss. A child click is
 * dispatched by list position: 0 and 1 start activities through the dialog itself, while 2 starts
 * FinishTaskManageActivity through the stored context with a tasktype extra of long.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.FinishTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskPostActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.MineRecycleAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiContract;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ShowTaskListDialog extends BaseBottomSheetDialog {

    /**
     * Set by the three-argument constructor or, if still null, from the host activity in
     * onCreateView; position 2 launches through it.
     */
    public Context context;
    public String logTag = "LongTaskManageDialog ";

    public ShowTaskListDialog(String title, int themeResId,Context context){
        this.context = context;
    }

    public ShowTaskListDialog() {
    }


    public View rootView;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public MineRecycleAdapter adapter;

    {
        new BaiChuangHuiContract();
    }

    /**
     * iconIds and titles are read by the same index, so both arrays must keep equal length and
     * order.
     */
    public int[] iconIds = new int[] {
            R.mipmap.renwufabu, R.mipmap.yifaburenwu, R.mipmap.yijiequrenwu
    };
    public String[] titles  = new String[] {
            "任务发布", "已发布任务", "已接取任务"
    };

    /**
     * Kept on the instance, so it persists if onCreateView runs again; setMyData_01 guards against
     * adding the entries twice.
     */
    public List<HomeCampaignBean> campaigns = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_longtask_manage,container);
        if (context == null) {
            context = getActivity();
        }

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

        //底下是我们的一个镂空的popupWindow的X图标
        closeButton = (ImageView) rootView.findViewById(R.id.ivPopupWindowClose);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_minepage_01);

        /**
         * 绑定视图
         */
        ButterKnife.bind(this,rootView);
        //底下这个是我们的设置标题以及相对应的图片
        setMyData_01();
        //将标题以及图片通过recyclerview展示出来
        setRecyclerViewData_01();
        //点击关闭图标关闭对话框
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        return rootView;
    }

    /**
     * 设置我们希望展示的图标以及文字提示
     */
    public final void setMyData_01() {
        // Returns early when the list already holds one entry per icon, e.g. 3 of 3 on a second
        // onCreateView.
        if(campaigns.size() == iconIds.length){
            return;
        }
        for(int i = 0;i < iconIds.length;i++){//开始将我们的数据信息设置到具体位置去
            HomeCampaignBean bean = new HomeCampaignBean();
            bean.setId(iconIds[i]);
            bean.setTitle(titles[i]);
            campaigns.add(bean);
        }
    }

    /**
     * 将标题以及图片通过recyclerview展示出来
     */
    public final void setRecyclerViewData_01() {
        // Even positions get item type 0 and odd ones type 1, so the three entries are typed 0, 1,
        // 0.
        for(int i = 0;i < campaigns.size();i++){
            if(i % 2 == 0){
                campaigns.get(i).setItemType(0);
            } else{
                campaigns.get(i).setItemType(1);
            }
        }
        adapter = new MineRecycleAdapter(campaigns);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecortion());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        /**
         * 不管是横着的还是竖着的，总是要有一些响应的点击事件吧
         */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCampaignBean itemData = (HomeCampaignBean) adapter.getData().get(position);
                // The logged id is the icon resource id stored by setMyData_01.
                LogUtil.d(logTag,"setOnItemChildClickListener id:"+itemData.getId()
                        + "   title:" + itemData.getTitle(),true);
                //底下记性那个点击事件的执行
                switch (position){
                    case 0:
                        //发布新任务
                        ShowTaskListDialog.this.startActivity(new Intent(ShowTaskListDialog.this.getContext(), LongTaskPostActivity.class));

                        break;
                    case 1:
                        //已发布该任务
                        ShowTaskListDialog.this.startActivity(new Intent(ShowTaskListDialog.this.getContext(), LongTaskManageActivity.class));
                        break;
                    case 2:
                        //已接去任务的管理
                        Intent intent = new Intent(ShowTaskListDialog.this.context,FinishTaskManageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tasktype","long");
                        intent.putExtras(bundle);
                        ShowTaskListDialog.this.context.startActivity(intent);
                        break;
                }
            }
        });
    }
}

/*
 * Builds a two-tile grid from the parallel iconIds and titles arrays and opens a task list for the
 * tapped tile. onCreateView fills campaigns once and gives it to a MineRecycleAdapter in a
 * three-column grid. It maps the clicked position to a screen: 0 opens the published tasks, and 1
 * opens the taken tasks with tasktype "normal". The close icon dismisses the sheet. context comes
 * from the constructor or, when that left it null, from the hosting activity when the view is
 * created.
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

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.FinishTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyPushTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.MineRecycleAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the basic-task operations, opened by the basic-task page's floating button:
 * the tasks the user published (MyPushTaskActivity) and the tasks the user took
 * (FinishTaskManageActivity with tasktype "normal"). The long-task page has ShowTaskListDialog.
 * Unlike that one it has no publish entry: a basic task is published for a type, on the page a
 * type's tile opens (PushurlActivity), as TaskManageDialog's basic-task row has none either.
 */
public class OperationDialog extends BaseBottomSheetDialog {

    public Context context;
    public String logTag = "OperationDialog ";

    /** Only context is kept; title and themeResId are not used. */
    public OperationDialog(String title, int themeResId, Context context) {
        this.context = context;
    }

    /**
     * Leaves context null; onCreateView then takes the hosting activity instead.
     */
    public OperationDialog() {
    }

    public View rootView;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public MineRecycleAdapter adapter;

    /**
     * Index i of iconIds pairs with index i of titles, so both arrays must keep the same length
     * and order. The click switch relies on that order too.
     */
    public int[] iconIds = new int[] {R.mipmap.yifaburenwu, R.mipmap.yijiequrenwu};
    public String[] titles = new String[] {"已发布任务", "已接取任务"};
    public List<HomeCampaignBean> campaigns = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_longtask_manage, container);
        if (context == null) {
            context = getActivity();
        }
        closeButton = (ImageView) rootView.findViewById(R.id.ivPopupWindowClose);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_minepage_01);
        // A second onCreateView on the same instance finds two items already and adds none, so the
        // tiles are not doubled.
        if (campaigns.size() != iconIds.length) {
            for (int i = 0; i < iconIds.length; i++) {
                HomeCampaignBean bean = new HomeCampaignBean();
                // The icon resource id also serves as the item id, and the click log prints it.
                bean.setId(iconIds[i]);
                bean.setTitle(titles[i]);
                // Item types alternate 0, 1, 0 and so on; with two tiles the first is type 0 and
                // the second type 1.
                bean.setItemType(i % 2);
                campaigns.add(bean);
            }
        }
        adapter = new MineRecycleAdapter(campaigns);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecortion());
        // Three columns for two tiles leave the third cell of the single row empty.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCampaignBean itemData = (HomeCampaignBean) adapter.getData().get(position);
                LogUtil.d(logTag, "setOnItemChildClickListener id:" + itemData.getId()
                        + "   title:" + itemData.getTitle(), true);
                // Dispatch is by position, not by item id: position 0 is the first title and
                // position 1 the second. Any other position does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getContext(), MyPushTaskActivity.class));
                        break;
                    case 1:
                        // Started through the kept context with the extra bundle, whereas case 0
                        // starts from the fragment itself.
                        Intent intent = new Intent(context, FinishTaskManageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tasktype", "normal");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
}

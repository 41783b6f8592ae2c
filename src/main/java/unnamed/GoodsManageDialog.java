/*
 * Shows a bottom-sheet dialog with a three-column grid of goods actions, and tapping an item child
 * opens the matching activity. onCreateView inflates the layout and finds the close button and the
 * grid. It then calls setMyData_01 to build the item list from the parallel iconIds and titles
 * arrays. After that, setRecyclerViewData_01 sets item types and attaches the adapter. The item's
 * position, not its stored id, picks which activity starts, so the array order must match the
 * switch cases in the click listener.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsPushActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsSaledManageActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.MineRecycleAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.helper.DividerItemDecortion;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsManageDialog extends BaseBottomSheetDialog {

    /**
     * Prefix for the log line written on each item click.
     */
    public String tag = "GoodsManageDialog ";
    public View rootView;
    public ImageView closeButton;


    /**
     * Parallel to titles: entry i becomes item i's id, so both arrays must keep the same length
     * and order; the second and third entries use the same resource, so those two items share an
     * id.
     */
    public int[] iconIds = {R.mipmap.weidongtai, R.mipmap.weishipin, R.mipmap.weishipin};
    public String[] titles = {"商品发布", "商品管理", "已售商品管理"};

    public RecyclerView recyclerView;

    public MineRecycleAdapter adapter;
    /**
     * Lives as long as the dialog instance, so it survives repeated onCreateView calls;
     * setMyData_01 checks its size to avoid adding the items again.
     */
    public List<HomeCampaignBean> items = new ArrayList<>();

    public GoodsManageDialog() {}

    public GoodsManageDialog(String text, int number) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_goods_manage, container);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        closeButton = rootView.findViewById(R.id.ivPopupWindowClose);
        recyclerView = rootView.findViewById(R.id.recyclerview_minepage_01);

        ButterKnife.bind(this,rootView);

        // Data must be built first, because setRecyclerViewData_01 reads items to set their types
        // and to create the adapter.
        setMyData_01();
        setRecyclerViewData_01();


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return rootView;
    }

    public final void setMyData_01(){
        // Guards against duplicates: when onCreateView runs again on the same instance, items
        // already holds one entry per icon (3 of 3), so nothing is added.
        if(items.size()==iconIds.length) return;

        for(int i=0;i<iconIds.length;i++){
            HomeCampaignBean homeBriefInfo = new HomeCampaignBean();
            homeBriefInfo.setId(iconIds[i]);
            homeBriefInfo.setTitle(titles[i]);
            items.add(homeBriefInfo);
        }

    }

    public final void setRecyclerViewData_01() {
        for(int i=0;i<items.size();i++){
            // Alternates item types by position, e.g. positions 0, 1, 2 get types 0, 1, 0.
            if(i%2==0){
                items.get(i).setItemType(0);
            }else {
                items.get(i).setItemType(1);
            }
        }

        // Each call creates a new adapter over the shared items list and adds another divider
        // decoration to the RecyclerView.
        adapter = new MineRecycleAdapter(items);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerItemDecortion());
        // Three columns, so the three items fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked bean is read only for logging; the destination below is chosen by
                // position alone.
                HomeCampaignBean homeBriefInfo = (HomeCampaignBean) adapter.getData().get(position);
                LogUtil.d(tag,"setOnItemChildClickListener id:"+homeBriefInfo.getId()+"   title:"+homeBriefInfo.getTitle(),true);
                Intent intent = null;
                // Positions outside 0 to 2 start no activity.
                switch(position){
                    case 0:
                        // 商品发布
                        intent = new Intent(getContext(), GoodsPushActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // 商品管理
                        intent = new Intent(getContext(), GoodsManageActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        // 已售商品管理
                        intent = new Intent(getContext(), GoodsSaledManageActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

}

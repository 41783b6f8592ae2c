/*
 * Shows the shared DataCreate.datas list as a grid in the bound recycler view, using a WorkAdapter
 * created in init.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.adapter.WorkAdapter;
import com.nk.huzhushe.rdrdtiktop.base.BaseFragment;
import com.nk.huzhushe.rdrdtiktop.bean.DataCreate;

//作品
public class WorkFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    private WorkAdapter workAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_work_tiktop;
    }

    @Override
    public void init() {
        // A span count of 3 puts three items on each row, so ten items fill three full rows and
        // place one item on a fourth.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        workAdapter=new WorkAdapter(getActivity(), DataCreate.datas);
        recyclerView.setAdapter(workAdapter);
    }
}

/*
 * Builds the tutorial grid once in init: the RecyclerView found in the fragment's root view gets a
 * two-column grid layout and an adapter over DataCreate.datas.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.CreationCourse.adapter.MethodGridVideoCourseAdapter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseFragment;
import com.nk.huzhushe.rdrdtiktop.bean.DataCreate;

/**
 * 使用教程: the tutorial videos in a two-column grid.
 */
public class MethodDetailFragment extends BaseFragment {
    private RecyclerView recyclerView;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_method_detail_tiktop;
    }

    @Override
    public void init() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The list passed is the same static one that the works grid and the feed read.
        recyclerView.setAdapter(new MethodGridVideoCourseAdapter(getActivity(), DataCreate.datas));
    }
}

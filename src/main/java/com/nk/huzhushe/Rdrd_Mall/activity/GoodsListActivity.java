package com.nk.huzhushe.Rdrd_Mall.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

/**
 * The goods list of a campaign: only its views, as GoodsListActivity_ViewBinding binds them.
 * ShopNewFragment builds an intent for it but starts ShopGoodsListActivity instead.
 */
public class GoodsListActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.txt_summary)
    TextView mTxtSummary;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    EnjoyshopToolBar mToolbar;
    @BindView(R.id.ll_summary)
    LinearLayout mLlSummary;

    @Override
    public int getContentResourseId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void init() {
    }
}

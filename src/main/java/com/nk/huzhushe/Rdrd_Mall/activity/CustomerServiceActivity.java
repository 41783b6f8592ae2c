/*
 * Shows a list of customer-service contacts fetched from the server and opens a contact's picture
 * full screen when a row is tapped. init binds the views, sets up the toolbar, starts the request
 * and registers the click listener. When the response arrives, the callback parses it into beans,
 * builds a fresh adapter and attaches it to the list. The adapter shows each bean's picture, name
 * and two optional account rows. The click handler reads the bean back from that adapter and
 * starts the image screen with a shared-element transition.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.CustomerServiceBean;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import okhttp3.Call;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import androidx.core.app.ActivityOptionsCompat;

public class CustomerServiceActivity extends BaseActivity {

    private EnjoyshopToolBar mToolBar;
    private String TAG="CustomerServiceActivity ";
    /**
     * Holds the last parsed response; the response callback replaces the whole list rather than
     * appending to it.
     */
    private List<CustomerServiceBean> csb_list = new ArrayList<>();
    private ListView Customer_servicelist;
    private MyCustomerServiceAdapter myCustomerServiceAdapter;

    //获取客服信息
    private void getCustomServiceInfo() {
        // The current user's name is sent as the "username" query parameter of the GET request.
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        String url = EnjoyshopApplication.UsableUrl + "get_customerserviceinfo";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "getCustomServiceInfo onError", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "getCustomServiceInfo onResponse:" + response, true);

                        // A bare "fail" body, even with surrounding whitespace, ends the callback
                        // early, so no adapter is created and the list keeps whatever it showed
                        // before.
                        if ("fail".equals(response.trim())) return;

                        // Any other body is read as a JSON array of beans, and each element
                        // becomes one row.
                        csb_list = JSON.parseArray(response.trim(), CustomerServiceBean.class);

                        // A new adapter is built on every successful response; setData swaps in
                        // the list and calls notifyDataSetChanged before the adapter is attached.
                        myCustomerServiceAdapter = new MyCustomerServiceAdapter();
                        myCustomerServiceAdapter.setData(csb_list);
                        Customer_servicelist.setAdapter(myCustomerServiceAdapter);

                    }
                });
    }

    public class MyCustomerServiceAdapter extends BaseAdapter {

        public List<CustomerServiceBean> myTaskInfos = new ArrayList<>();

        @Override
        public int getCount() {
            // A null or empty list reports zero rows, so the ListView asks for no views.
            if (myTaskInfos != null && myTaskInfos.size() > 0) {
                return myTaskInfos.size();
            }
            return 0;
        }

        public void setData(List<CustomerServiceBean> taskInfos) {
            myTaskInfos = taskInfos;
            notifyDataSetChanged();
        }

        public List<CustomerServiceBean> getData() {
            return myTaskInfos;
        }

        @Override
        public Object getItem(int position) {
            // Returns null only when the list is null or empty; otherwise position must lie within
            // the list.
            if (myTaskInfos != null && myTaskInfos.size() > 0) {
                return myTaskInfos.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler relies on the position argument
            // instead.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            CustomerServiceBean csb = (CustomerServiceBean) getItem(position);
            ViewHolder viewHolder;
            // A fresh row is inflated only when the ListView has no recycled view; recycled rows
            // reuse the holder stored in their tag, which avoids repeated findViewById lookups.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(CustomerServiceActivity.this).inflate(R.layout.item_customerservice_info, null);
                viewHolder.Customer_service_img = (ImageView) view.findViewById(R.id.Customer_service_img);
                viewHolder.Customer_service_name = (TextView) view.findViewById(R.id.Customer_service_name);
                viewHolder.Customer_service_wxaccount = (TextView) view.findViewById(R.id.Customer_service_wxaccount);
                viewHolder.Customer_service_qqaccount = (TextView) view.findViewById(R.id.Customer_service_qqaccount);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The picture URL is loaded asynchronously into the row's image view, which may be a
            // recycled one.
            Glide.with(CustomerServiceActivity.this).load(csb.getServiceimg()).into(viewHolder.Customer_service_img);
            viewHolder.Customer_service_name.setText("客服：" + csb.getServiceuser());
            // Only an account different from "" makes the WeChat row visible here; otherwise it
            // is hidden.
            if(!"".equals(csb.getServicewx())) {
                viewHolder.Customer_service_wxaccount.setVisibility(View.VISIBLE);
                viewHolder.Customer_service_wxaccount.setText("微信：" + csb.getServicewx());
            } else {
                viewHolder.Customer_service_wxaccount.setVisibility(View.GONE);
            }

            // Both branches set the visibility, so a recycled row never keeps a hidden or shown
            // state from the bean it displayed before.
            if(!"".equals(csb.getServiceqq())) {
                viewHolder.Customer_service_qqaccount.setVisibility(View.VISIBLE);
                viewHolder.Customer_service_qqaccount.setText("QQ：" + csb.getServiceqq());
            } else {
                viewHolder.Customer_service_qqaccount.setVisibility(View.GONE);
            }


            return view;
        }

        public class ViewHolder {
            public ImageView Customer_service_img;
            public TextView Customer_service_name;
            public TextView Customer_service_wxaccount;
            public TextView Customer_service_qqaccount;
        }
    }

    @Override
    public int getContentResourseId() {
        // The base activity inflates this layout before init runs, so the views looked up in init
        // exist.
        return R.layout.activity_customer_service;
    }

    @Override
    public void init() {
        mToolBar = findViewById(R.id.toolbar);
        // The list view must be assigned before the request starts, because the response callback
        // attaches the adapter to it.
        Customer_servicelist = findViewById(R.id.Customer_servicelist);
        initToolbar();

        getCustomServiceInfo();

        //条目点击事件
        Customer_servicelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                System.out.println(TAG + "i" + String.valueOf(i));

                // The tapped position indexes the adapter created in the response callback, so the
                // bean matches the row the user sees.
                CustomerServiceBean csb = (CustomerServiceBean) myCustomerServiceAdapter.getItem(i);

                ImageView civ = view.findViewById(R.id.Customer_service_img);
                // The tapped row's own image view becomes the shared element, so the picture
                // appears to expand into the next screen.
                transitionAnim(civ, csb.getServiceimg());

            }
        });

    }

    private void initToolbar() {
        // Only the title is set; the right button's listener does nothing.
        mToolBar.setTitle("联系客服");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /*
     * 沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // titleBar makes room for the status bar above the toolbar, since the layout extends under
        // the status bar.
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(false);
        // This call replaces the earlier false setting, and none of the settings take effect until
        // init runs.
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    //拉升到另外一个图片显示页
    public void transitionAnim(View v, String picurl) {
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(CustomerServiceActivity.this, v, getString(R.string.trans));
        Intent intent = new Intent(CustomerServiceActivity.this, com.nk.huzhushe.rdrdtiktop.activity.ShowImageActivity.class);
        // The picture URL travels to the image screen in the "res" extra.
        intent.putExtra("res", picurl);
        ContextCompat.startActivity(CustomerServiceActivity.this, intent, options.toBundle());
    }

}

/*
 * Shows the details of one task the user published, built from a JSON string passed in the
 * launching Intent's extras under the key "task". The @BindView fields are filled by
 * MyPushTaskDetailActivity_ViewBinding before init reads them. init parses the JSON into a
 * TaskCenterMain and fills the text views from it. It shows the link row only for a non-empty
 * link, and splits the two '#'-separated image URL strings into the lists behind the QR and sample
 * GridViews. The copy button takes the link back out of its TextView and puts it on the clipboard.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.GridViewReferenceImgesAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import java.util.ArrayList;
import java.util.List;

public class MyPushTaskDetailActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    private String TAG = "MyPushTaskDetailActivity ";
    @BindView(R.id.task_title_rec)
    public TextView task_title_rec;//任务标题
    @BindView(R.id.taskcomlpletednum)
    public TextView taskcomlpletednum;//转图完成人数
    @BindView(R.id.tasknopassednum)
    public TextView tasknopassednum;//转图未通过人数

    @BindView(R.id.task_compensation_me)
    public TextView task_compensation_me;//任务标价
    @BindView(R.id.task_link)
    public TextView task_link;//任务链接
    @BindView(R.id.task_brief_detail)
    public TextView task_brief_detail;//任务简介
    @BindView(R.id.task_link_copy)
    public Button task_link_copy;//口令链接复制
    @BindView(R.id.task_link_layout)
    public LinearLayout task_link_layout;//口令链接设置

    @BindView(R.id.qrimg_linearlayout)
    public LinearLayout qrimg_linearlayout;//二维码是否有设置
    @BindView(R.id.gv_img_qr)
    public GridView gv_img_qr;//二维码
    /**
     * URL list given to the QR grid's adapter in init and filled from the task's '#'-separated QR
     * image string; it stays empty when that string yields no usable first URL.
     */
    private List<String> datas_qrimg;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_qrimg;

    @BindView(R.id.gv_img_sample)
    public GridView gv_img_sample;//转图案例
    /**
     * URL list behind the sample-image grid, holding only the non-empty pieces of the task's image
     * string.
     */
    private List<String> datas_reference;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference;

    @BindView(R.id.task_visiable)
    public LinearLayout task_visiable;//可视区


    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;//标题栏

    /**
     * Starts as an empty bean and is replaced by the parsed task in init, so every getter below
     * reads the Intent's data.
     */
    private TaskCenterMain tcm = new TaskCenterMain();

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(true, 0.2F);
        bar.statusBarColor(R.color.colorPrimary);
        bar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_push_task_detail;
    }

    private void initToolbar() {
        mToolBar.setTitle("我的任务详情");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void init() {
        //解析传过来的数据
        String maintask_json = getIntent().getExtras().getString("task");//取出Bundle中的数据
        tcm = JSON.parseObject(maintask_json, TaskCenterMain.class);
        // A null parse result ends the activity here, before any view is filled or any adapter is
        // created.
        if (tcm == null) {
            finish();
            return;
        }

        initToolbar();
        // Both adapters are attached while their lists are still empty; the lists are filled
        // further down and both adapters are notified once at the end.
        datas_qrimg = new ArrayList<String>();
        gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg, this);
        gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);
        datas_reference = new ArrayList<String>();
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference, this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);
        //标题
        task_title_rec.setText(tcm.getMainTitle());
        //转图完成和未完成情况
        taskcomlpletednum.setText(tcm.getMainTaskcomlpletednum() + "人已赚");
        // Counts are joined straight into the label, so a count of 3 shows as "3人未通过".
        tasknopassednum.setText(tcm.getMainTasknopassednum() + "人未通过");
        //价格
        task_compensation_me.setText("赏金：" + tcm.getMainTaskunitprice() + "积分");
        //描述
        task_brief_detail.setText(tcm.getMainIntroduction());
        //链接
        if (!"".equals(tcm.getMainTasklink())) {
            task_link_layout.setVisibility(View.VISIBLE);
            task_link.setText(tcm.getMainTasklink());
        }

        //转图案例图片，以#分隔
        String imgurls[] = tcm.getMainImgurl().split("#");
        // split drops trailing empty pieces, so "a#b" gives two URLs, "a##" gives one, "#" gives
        // none and "" gives one empty entry, which is skipped below.
        System.out.println("imgurls size:" + imgurls.length);
        if (imgurls.length > 0) {
            for (int i = 0; i < imgurls.length; i++) {
                System.out.println("imgurls:" + imgurls[i]);
                // split keeps empty pieces that are not trailing, so "a##b" gives ["a", "", "b"]
                // and this check drops the middle one.
                if (imgurls[i].length() > 0) {
                    datas_reference.add(imgurls[i]);
                }
            }
        }
        //二维码图片，以#分隔
        String imgqrURLs[] = tcm.getMainQRimgurl().split("#");
        System.out.println("qrimgurls size:" + imgqrURLs.length);
        // Only the first piece is tested here. "" splits to one empty entry and leaves the QR
        // section hidden, while "a#b" shows the section with two URLs.
        if (imgqrURLs.length > 0 && imgqrURLs[0].length() > 0) {

            qrimg_linearlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < imgqrURLs.length; i++) {
                System.out.println("qrimgurls:" + imgqrURLs[i]);
                datas_qrimg.add(imgqrURLs[i]);
            }
        }
        // Notifying only after both loops finish makes each grid redraw once with its full list.
        gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
        gridViewAddImgesAdpter_reference.notifyDataSetChanged();
        //口令链接复制
        task_link_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads from the TextView, not from tcm, so the text is empty whenever the link
                // row was never filled in init.
                String tasklink = task_link.getText().toString();
                if (tasklink.equals("")) {
                    ToastUtils.showSafeToast(MyPushTaskDetailActivity.this, "口令链接不存在");
                } else {
                    // The clip holds the link as plain text under the label "Label", replacing
                    // whatever the clipboard held before.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", tasklink);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showSafeToast(MyPushTaskDetailActivity.this, "已复制");
                }
            }
        });
    }


}

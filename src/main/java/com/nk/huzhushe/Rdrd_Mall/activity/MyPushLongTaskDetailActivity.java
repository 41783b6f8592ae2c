/*
 * Shows the details of one of the user's own long-running tasks, passed in as a JSON string under
 * the "task" intent extra. init parses that string into a TaskCenterLong, fills the text views,
 * and splits two '#'-separated URL strings into lists that back two grid adapters, keeping a
 * section hidden when its string is empty. The copy button reads the link back from its text view
 * and puts it on the clipboard. The view fields are assigned by
 * MyPushLongTaskDetailActivity_ViewBinding and are null until it has run.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLong;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import java.util.ArrayList;
import java.util.List;

public class MyPushLongTaskDetailActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity  {
    private String TAG = "MyPushLongTaskDetailActivity ";

    /**
     * Image URL lists handed to the two grid adapters; init fills them only after the adapters are
     * built, then calls notifyDataSetChanged on both.
     */
    private List<String> datas_reference,datas_qrimg;
    private GridViewReferenceImgesAdpter gridViewAddImgesAdpter_reference,gridViewAddImgesAdpter_qrimg;
    /**
     * Starts as an empty instance and is replaced by the parsed extra in init; if parsing yields
     * null the activity finishes.
     */
    private TaskCenterLong tcm = new TaskCenterLong();
    @BindView(R.id.task_title_rec)
    public TextView task_title_rec;//任务名
    @BindView(R.id.taskcomlpletednum)
    public TextView taskcomlpletednum;//完成数量
    @BindView(R.id.tasknopassednum)
    public TextView tasknopassednum;//未通过数量

    @BindView(R.id.task_compensation_me)
    public TextView task_compensation_me;
    @BindView(R.id.task_link)
    public TextView task_link;

    @BindView(R.id.task_brief_detail)
    public TextView task_brief_detail;

    @BindView(R.id.task_link_copy)
    public Button task_link_copy;
    @BindView(R.id.task_link_layout)
    public LinearLayout task_link_layout;

    @BindView(R.id.qrimg_linearlayout)
    public LinearLayout qrimg_linearlayout;

    @BindView(R.id.gv_img_qr)
    public GridView gv_img_qr;//二维码截图

    @BindView(R.id.gv_img_sample)
    public GridView gv_img_sample;//参考示例图

    @BindView(R.id.task_visiable)
    public LinearLayout task_visiable;

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_push_long_task_detail;
    }

    @Override
    public void init() {
        String task = getIntent().getExtras().getString("task");
        tcm = JSON.parseObject(task,TaskCenterLong.class);
        // A null result stops the activity before any adapter is created or any view is filled.
        if (tcm == null){
            finish();
            return;
        }
        initToolbar();

        datas_qrimg = new ArrayList<>();
        gridViewAddImgesAdpter_qrimg = new GridViewReferenceImgesAdpter(datas_qrimg,
                MyPushLongTaskDetailActivity.this);
        gv_img_qr.setAdapter(gridViewAddImgesAdpter_qrimg);

        datas_reference = new ArrayList<>();
        gridViewAddImgesAdpter_reference = new GridViewReferenceImgesAdpter(datas_reference,
                MyPushLongTaskDetailActivity.this);
        gv_img_sample.setAdapter(gridViewAddImgesAdpter_reference);

        task_title_rec.setText(tcm.getTaskTitle());
        taskcomlpletednum.setText(tcm.getTaskCompletednum() + "人已赚");
        tasknopassednum.setText(tcm.getTaskNopassednum()+ "人未通过");
        task_compensation_me.setText("赏金："+tcm.getTaskUnitprice() + "积分");
        task_brief_detail.setText(tcm.getTaskIntroduction());
        // Only a link that is not exactly the empty string shows the link row; otherwise the row
        // keeps the visibility it has in the layout.
        if (!"".equals(tcm.getTaskLink())){//如果存在链接
            task_link_layout.setVisibility(View.VISIBLE);
            task_link.setText(tcm.getTaskLink());
        }

        // String.split drops trailing empty pieces, but an empty string still splits into one
        // empty element, so an empty URL field gives length 1 with an empty first entry, which the
        // check below treats as no images. Example: "a.jpg#b.jpg" gives two grid entries.
        String[] imgurls = tcm.getTaskImgurl().split("#");
        System.out.println("imgurls size:"+imgurls.length);
        if (imgurls.length > 0 && imgurls[0].length()>0) {// 如果存在图片参考
            for (int i = 0; i < imgurls.length; i++) {
                System.out.println("imgurls:"+imgurls[i]);
                datas_reference.add(imgurls[i]);
            }
        }

        // Same '#' format as the reference images; only a non-empty first piece makes the QR
        // section visible.
        String[] qrimgurls = tcm.getTaskQRimgurl().split("#");
        System.out.println("qrimgurls size:"+qrimgurls.length);
        if (qrimgurls.length > 0 && qrimgurls[0].length()>0) {// 如果存在二维码截图
            qrimg_linearlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < qrimgurls.length; i++) {
                System.out.println("qrimgurls:"+qrimgurls[i]);
                datas_qrimg.add(qrimgurls[i]);
            }
        }

        // Both lists were filled after the adapters were attached, so the grids are told to redraw
        // here.
        gridViewAddImgesAdpter_qrimg.notifyDataSetChanged();
        gridViewAddImgesAdpter_reference.notifyDataSetChanged();

        task_link_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text view rather than tcm, so it copies exactly the text init
                // displayed.
                String task_link_str = task_link.getText().toString();
                if (task_link_str.equals("")){
                    ToastUtils.showSafeToast(MyPushLongTaskDetailActivity.this,"口令链接不存在");
                }else{
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label",task_link_str);
                    cm.setPrimaryClip(clipData);
                    ToastUtils.showSafeToast(MyPushLongTaskDetailActivity.this,"已复制");
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the title bar, with dark status-bar text on the primary colour; none
        // of these settings apply until init() is called.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    private void initToolbar() {
        mToolBar.setTitle("任务详情");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}

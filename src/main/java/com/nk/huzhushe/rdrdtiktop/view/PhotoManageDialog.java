/*
 * Bottom sheet that shows one image item's picture, categories, name, price and counters, and lets
 * its owner delete, withdraw or republish it. onCreateView binds the views, restores the item from
 * the arguments when none was passed in, then calls init to fill the texts and wire the three
 * buttons. Each button first checks the item's status flag, then posts the image id and owner name
 * to a server endpoint. The reply is trimmed and compared with "success" or "fail", and the result
 * is shown as a toast. Deletion first goes through a confirmation dialog, held in a field so the
 * network callbacks can dismiss it.
 */
package com.nk.huzhushe.rdrdtiktop.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImg;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.request.RequestOptions;
import okhttp3.Call;
import com.bumptech.glide.Glide;

public class PhotoManageDialog extends BaseBottomSheetDialog {

    @BindView(R.id.photo_manage_img)
    public ImageView photo_manage_img;
    @BindView(R.id.img_category)
    public TextView img_category;
    @BindView(R.id.img_name)
    public TextView img_name;
    @BindView(R.id.img_nowprice)
    public TextView img_nowprice;
    @BindView(R.id.img_collectionnum)
    public TextView img_collectionnum;
    @BindView(R.id.img_starnum)
    public TextView img_starnum;
    @BindView(R.id.img_sharenum)
    public TextView img_sharenum;
    @BindView(R.id.img_salenum)
    public TextView img_salenum;
    @BindView(R.id.img_width)
    public TextView img_width;
    @BindView(R.id.img_height)
    public TextView img_height;

    @BindView(R.id.img_delete)
    public Button img_delete;
    @BindView(R.id.img_cancle)
    public Button img_cancle;
    @BindView(R.id.img_enable)
    public Button img_enable;

    private Context context;
    private View view;
    /**
     * Item being shown. It is null after the system recreates the sheet, until onCreateView parses
     * it back from the arguments.
     */
    private BaiChuangHuiImg bchi;
    /**
     * Confirmation dialog created on each delete tap. DeleteImage's callbacks dismiss it, so they
     * rely on it having been created before the request was sent.
     */
    private AlertDialog dialog;
    private String TAG="PhotoManageDialog ";
    /**
     * Glide options passing the image through CornersTransform(20), used when init loads the
     * picture.
     */
    public RequestOptions options = new RequestOptions()
            .transform(new CornersTransform(20));

    /**
     * Used when the system recreates the sheet; onCreateView takes the item back from the
     * arguments.
     */
    public PhotoManageDialog() {
    }

    /**
     * The context and the item are kept in fields because init() and the click and network
     * callbacks read them after construction. The item also goes into the arguments as JSON, so
     * that a recreated sheet shows it again.
     */
    public PhotoManageDialog(Context context, BaiChuangHuiImg bchi) {
        this.context = context;
        this.bchi = bchi;
        Bundle args = new Bundle();
        args.putString("img", JSON.toJSONString(bchi));
        setArguments(args);
    }

    @Override
    public int getHeight() {
        // Fixed sheet height of 300 dp, converted to pixels for the current display.
        return dp2px(getContext(), 300);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_photo_manage, container);
        ButterKnife.bind(this, view);
        // A non-null item means the two-argument constructor ran on this instance. Otherwise the
        // empty constructor ran, so the context is taken from the fragment and the item parsed
        // from the JSON argument before init reads them.
        if (bchi == null) {
            context = getContext();
            bchi = JSON.parseObject(getArguments().getString("img"), BaiChuangHuiImg.class);
        }

        // init must run after binding, because it writes into the bound views and sets their
        // listeners.
        init();
        return view;
    }

    private void init() {

        // Loads the item's image URL with the rounded-corner options into the top image view.
        Glide.with(context).load(bchi.getImgImgurl()).apply(options).into(photo_manage_img);

        // First and second category are joined with spaces. String concatenation turns a null
        // getter result into the text "null" rather than failing.
        img_category.setText("所属类目:" + bchi.getImgFirstcategory() +
                "    " + bchi.getImgSecondcategory());

        // Labels read image name, point price and number of purchases.
        img_name.setText("图片名称：" + bchi.getImgName());
        img_nowprice.setText("图片积分价：" + bchi.getImgNowprice());
        img_salenum.setText("购买单量：" + bchi.getImgSalenum());

        // Labels read number of collections, likes and shares.
        img_collectionnum.setText("收藏次数：" + bchi.getImgCollectionnum());
        img_starnum.setText("点赞次数：" + bchi.getImgStarnum());
        img_sharenum.setText("分享次数：" + bchi.getImgSharenum());

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "y" (published) and "n" (under review) both stop deletion with a toast.
                // Any other status, such as "o", goes on to the confirmation dialog. Here equals
                // is called on the status itself, so the status must be non-null.
                if (bchi.getImgIsvalid().equals("y")) {
                    ToastUtils.showSafeToast(context, "发布中的素材无法直接删除！");
                    return;
                } else if (bchi.getImgIsvalid().equals("n")) {
                    ToastUtils.showSafeToast(context, "审核中的素材无法直接删除！");
                    return;
                }

                // Confirming calls DeleteImage with this item. Cancelling only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("确认消息");
                builder.setMessage("您确定删除该素材信息吗，删除后不可恢复！");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DeleteImage(bchi);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // Kept in the field so DeleteImage's success, fail and error callbacks can dismiss
                // it.
                dialog = builder.create();
                dialog.show();
            }
        });

        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only published items ("y") can be withdrawn. Putting the constant first means a
                // null status just shows the toast.
                if (!"y".equals(bchi.getImgIsvalid())) {
                    ToastUtils.showSafeToast(context, "仅发布中的素材可以取消发布");
                } else {
                    downImage(bchi);
                }
            }
        });

        img_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items with status "o" can be republished. The toast says that only
                // unpublished items can be republished again.
                if (!"o".equals(bchi.getImgIsvalid())) {
                    ToastUtils.showSafeToast(context, "仅未发布的素材可以重新发布！");
                } else {
                    upImage(bchi);
                }
            }
        });
    }

    /**
     * Called after a successful delete. It only prints a line; the shown item and the sheet stay
     * as they are.
     */
    public void deleteData(BaiChuangHuiImg bchi) {
        System.out.println("GoodsManageAdapter deleteData");
    }

    /**
     * Posts imageid and username to delimg. The button is disabled before the request so repeated
     * taps send no duplicates while it is in flight, and it is re-enabled after a "success"
     * reply or a network error.
     */
    private void DeleteImage(final BaiChuangHuiImg bchi) {

        img_delete.setEnabled(false);

        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "delimg")
                .addParams("imageid", bchi.getImgId())
                .addParams("username", bchi.getImgOwner())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call okHttpRequest, Exception e, int i) {
                        LogUtil.d(TAG,"DeleteImage onError",true);
                        img_delete.setEnabled(true);
                        ToastUtils.showSafeToast(context, "删除失败，请检查网络后重试");
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String s, int i) {

                        LogUtil.d(TAG,"DeleteImage response:"+s,true);
                        // The reply is trimmed so trailing whitespace or a newline still matches.
                        // A reply that is neither "fail" nor "success" shows no toast and leaves
                        // the dialog open.
                        if ("fail".equals(s.trim())) {
                            ToastUtils.showSafeToast(context, "删除失败");
                            dialog.dismiss();
                        } else if ("success".equals(s.trim())) {
                            img_delete.setEnabled(true);
                            ToastUtils.showSafeToast(context, "删除成功");
                            dialog.dismiss();
                            deleteData(bchi);
                        }
                    }
                });
    }

    /**
     * Same request shape as DeleteImage, sent to downimg. The cancel button is re-enabled once the
     * request finishes, whatever the outcome.
     */
    private void downImage(final BaiChuangHuiImg bchi){
        img_cancle.setEnabled(false);
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl+"downimg")
                .addParams("imageid",bchi.getImgId())
                .addParams("username",bchi.getImgOwner())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call okHttpRequest, Exception e, int i) {
                        LogUtil.d(TAG,"downImage onError",true);
                        img_cancle.setEnabled(true);
                        ToastUtils.showSafeToast(context, "下架失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtil.d(TAG,"downImage response:"+s,true);
                        // A trimmed reply other than "fail" or "success" shows nothing and leaves
                        // the cancel button disabled.
                        if ("fail".equals(s.trim())){
                            img_cancle.setEnabled(true);
                            ToastUtils.showSafeToast(context, "下架失败，请稍后重试！");
                        }else if("success".equals(s.trim())){
                            img_cancle.setEnabled(true);
                            ToastUtils.showSafeToast(context, "下架成功");
                        }
                    }
                });
    }

    /**
     * Same pattern sent to reupimg. The enable button is re-enabled once the request finishes,
     * whatever the outcome.
     */
    private void upImage(final BaiChuangHuiImg bchi){
        img_enable.setEnabled(false);
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl+"reupimg")
                .addParams("imageid",bchi.getImgId())
                .addParams("username",bchi.getImgOwner())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call okHttpRequest, Exception e, int i) {
                        LogUtil.d(TAG,"upImage onError",true);
                        img_enable.setEnabled(true);
                        ToastUtils.showSafeToast(context, "上架失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtil.d(TAG,"upImage response:"+s,true);
                        // As in downImage, an unrecognised reply shows nothing and leaves the
                        // enable button disabled.
                        if ("fail".equals(s.trim())){
                            img_enable.setEnabled(true);
                            ToastUtils.showSafeToast(context, "上架失败，请稍后重试！");
                        }else if("success".equals(s.trim())){
                            img_enable.setEnabled(true);
                            ToastUtils.showSafeToast(context, "上架成功！");
                        }
                    }
                });
    }
}

/*
 * Feeds a RecyclerView of moment posts from a MomentMsg list. Each row shows the author, a
 * relative release time, the text, a three-column image grid, a label, and like and comment
 * counts, all in one shared ViewHolder type. Each row's clicks are wired to profile, label,
 * comment, delete and popup-menu actions. Likes are posted to the server and remembered per moment
 * id in a local SQLite table through DatabaseService, which also decides the heart colour on every
 * bind. Deletion and reporting go through HTTP calls whose callbacks update the list or re-enable
 * the report entry. The context passed in must be an AppCompatActivity, because the menu, dialogs
 * and comment sheet cast it.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.nk.huzhushe.Fragment.GridViewAddImgesNumAdpter;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.LableDynamicActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.NormalUserHomeActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.MomentMsg;
import com.nk.huzhushe.Rdrd_Mall.bean.ReportTable;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.TaskRequestInterface;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Rdrd_Sqlite3.DatabaseService;
import com.nk.huzhushe.Rdrd_Sqlite3.FreeHallLocalInfo;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.db.model.GroupMember;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;
import com.nk.huzhushe.fywechat.ui.activity.SessionActivity;
import com.nk.huzhushe.fywechat.util.PopupWindowUtils;
import com.nk.huzhushe.fywechat.util.UIUtils;
import com.nk.huzhushe.imagepicker.bean.UserViewInfo;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;
import com.nk.huzhushe.rdrdtiktop.utils.NumUtils;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;
import com.nk.huzhushe.rdrdtiktop.view.hzsIconFontTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CommentDialog;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import okhttp3.Call;
import com.bumptech.glide.request.RequestOptions;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Also acts as a View.OnClickListener that forwards any click to the registered item listener.
 */
public class MyFreeHallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Prefix for LogUtil and console messages from this adapter.
     */
    private String TAG = "MyFreeHallAdapter ";

    /**
     * Each view-type constant equals the moment_type code it is chosen for, so getItemViewType
     * passes known codes through unchanged and folds unknown ones into 0.
     */
    private static final int NEW_SINGLEIMG_TYPE = 11;//单图文消息
    private static final int NEW_TWOIMAGE_TYPE = 12;//双图文消息
    private static final int NEW_THREEIMAGE_TYPE = 13;//多图文1条消息
    private static final int NEW_MUL_TYPE = 3;   //多图文消息
    private static final int NEW_SINGLESHORTTEXT_TYPE = 0;//短消息
    private static final int NEW_VIDEO_TYPE = 21;//视频类型
    private static final int NEW_GOODS_TYPE = 1;//商品类型
    private static final int NEW_OTHER_TYPE = 5;//其他类型
    /**
     * Backing list held by reference from the caller; clearData, addData and delItem mutate it in
     * place, so the caller's reference sees the same changes.
     */
    private List<MomentMsg> mDatas;//数据源
    /**
     * Used for Glide, dialogs, toasts and activity starts; the casts to Activity and
     * AppCompatActivity below mean it must be an activity.
     */
    private Context mContext;
    private List<GroupMember> mData;
    /**
     * Null until setOnItemClickListener is called; row and adapter clicks are ignored while it is
     * null.
     */
    private OnEditTaskItemClickListener mOnItemClickListener = null;
    private LayoutInflater mInflater;

    /**
     * Image adapter supplied by the caller and shared by every report dialog: each dialog clears
     * it and binds it to its grid, and reportItem later reads its image list to upload.
     */
    public GridViewAddImgesNumAdpter gridViewAddImgesAdpter = null;
    /**
     * Launched when a cell of the report dialog's image grid is tapped, opening ImageGridActivity.
     */
    public ActivityResultLauncher<Intent> selectImageActivityResultLauncher = null;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Shared Glide options for author avatars: no crossfade, a placeholder while loading, decoding
     * at 300x300 and a CornersTransform built with 20.
     */
    public RequestOptions options = new RequestOptions()
            .dontAnimate()
            .placeholder(R.mipmap.huzhushefloat)
            .override(300, 300)
            .transform(new CornersTransform(20));

    /**
     * Checked state of the five report reasons, one flag per index of items. They are reset each
     * time the report dialog opens, because the dialog always starts with every box unchecked and
     * stale flags would add reasons the user cannot see.
     */
    public boolean isselect_0=false;
    public boolean isselect_1=false;
    public boolean isselect_2=false;
    public boolean isselect_3=false;
    public boolean isselect_4=false;
    /**
     * Report reasons shown as the dialog's checkboxes; the index order must stay aligned with
     * isselect_0 to isselect_4 and with the five-element initial checked array.
     */
    private String[] items = {"违法违规信息", "诈骗信息", "恶意营销", "人身攻击", "内容抄袭"};
    /**
     * Local store of per-moment like and collection flags, keyed by moment id.
     */
    private DatabaseService ds = new DatabaseService(EnjoyshopApplication.getInstance());

    /**
     * Read once when the adapter is built, so a later login or logout does not change it. It
     * decides the delete button's visibility and the reporter name, while delItem and pushLike
     * read the current user at request time.
     */
    private String username = EnjoyshopApplication.getInstance().getUser_2() == null ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();

    /**
     * Starts with an empty GroupMember list and keeps the caller's moment list by reference.
     */
    public MyFreeHallAdapter(List<MomentMsg> mDatas, Context context, GridViewAddImgesNumAdpter gridViewAddImgesAdpter, ActivityResultLauncher<Intent> selectImageActivityResultLauncher) {
        this.mData = new ArrayList<>();
        this.mDatas = mDatas;
        this.mContext = context;
        this.gridViewAddImgesAdpter = gridViewAddImgesAdpter;
        this.selectImageActivityResultLauncher = selectImageActivityResultLauncher;
    }

    /**
     * Returns the live backing list itself, so any change made through it must be followed by a
     * notify call.
     */
    public List<MomentMsg> getDatas() {
        return mDatas;
    }

    /**
     * Empties the shared list and redraws all rows.
     */
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    /**
     * Same as calling addData with position 0, which appends to the end of the list.
     */
    public void addData(List<MomentMsg> list) {
        addData(0, list);
    }

    /**
     * Appends list to the end of mDatas. With 10 rows and 5 new items, the notified range starts
     * at 15 - 5 = 10 and spans 5 items, letting the RecyclerView animate only the new rows.
     */
    public void addData(int position, List<MomentMsg> list) {
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
            notifyItemRangeInserted(mDatas.size() - list.size(), list.size());
        } else {
            if (list != null) mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Asks the server to delete one moment of the current user. Only on a "success" reply does it
     * remove the matching row locally and refresh everything; a "fail" reply shows a retry toast
     * and any other reply is ignored.
     */
    private void delItem(MomentMsg data) {
        OkHttpUtils
                .post()
                .url(EnjoyshopApplication.UsableUrl + "MomentDelMine")
                .addParams("momentid", data.getMoment_id())
                .addParams("username", EnjoyshopApplication.getInstance().getUser_2() == null ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim())
                .build()
                .execute(new StringCallback() {
                    // Transport failures leave the list untouched and only show a toast.
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "delItem onError", true);
                        ToastUtils.showSafeToast(mContext, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "delItem onResponse response:" + response, true);
                        // The body is trimmed before comparing, so trailing whitespace or newlines
                        // from the server still match.
                        if ("fail".equals(response.trim())) {//请求错误
                            ToastUtils.showSafeToast(mContext, "网络异常，请稍后重试");
                        } else if ("success".equals(response.trim())) {
                            ToastUtils.showSafeToast(mContext, "删除成功");
                            // Matches by moment id rather than object identity and stops at the
                            // first match, so exactly one row is removed even if ids repeat.
                            for (int x = 0; x < mDatas.size(); x++) {//本地删除
                                if (mDatas.get(x).getMoment_id().equals(data.getMoment_id())) {
                                    mDatas.remove(x);
                                    break;
                                }
                            }
                            // A full refresh is used here instead of notifyItemRemoved with the
                            // removed index.
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Shows the row's popup menu with copy, report, private-message and add-friend entries, placed
     * from the screen position of the row's menu button. When nobody is logged in it only shows a
     * toast.
     */
    private void showItemMenu(RecyclerView.ViewHolder holder, MomentMsg data, View view) {
        if (EnjoyshopApplication.getInstance().getUser_2() == null) {
            ToastUtils.showSafeToast(mContext, "请登录后操作");
            return;
        }
        //加载布局视图
        final View menuView = View.inflate(mContext, R.layout.menu_freehall_item_main, null);
        // getLocationOnScreen fills index 0 with the button's x and index 1 with its y, in screen
        // pixels.
        final int[] location = new int[2];
        ((ViewHolder) holder).ibAddMenu.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];
        // The popup is attached to the window's decor view with top-right gravity, an x offset of
        // UIUtils.dip2Px(5) and a y offset of the button's top plus 40; e.g. a button top at 820
        // gives 860. Each listener below closes this popup through the captured reference.
        final PopupWindow popupWindow = PopupWindowUtils.getPopupWindowAtLocation(menuView, ((Activity) mContext).getWindow().getDecorView(), Gravity.TOP + Gravity.RIGHT, UIUtils.dip2Px(5), location[1] + 40);

        //通过PopupWindow里面的布局来设置相对应的事件监听
        menuView.findViewById(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {//复制
            @Override
            public void onClick(View v) {
                // Copies whatever text the row currently shows, which is the moment text set in
                // onBindViewHolder.
                String tags = ((ViewHolder) holder).tvShareIntro.getText().toString();
                // An empty moment text is not copied; the popup closes either way.
                if (tags.equals("")) {
                    ToastUtils.showSafeToast(mContext, "动态内容不存在");
                } else {
                    // Puts the text on the system clipboard as plain text under the label "Label".
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", tags));
                    ToastUtils.showSafeToast(mContext, "已复制");
                }
                popupWindow.dismiss();
            }
        });
        // Opens the report dialog, which has reason checkboxes, a free-text field and an image
        // grid, then submits through reportItem.
        menuView.findViewById(R.id.tvReport).setOnClickListener(new View.OnClickListener() {//举报
            @Override
            public void onClick(View v) {
                // The flags are adapter fields shared by all rows, so they are cleared here to
                // match the dialog's fresh all-false checkboxes.
                isselect_0 = false;
                isselect_1 = false;
                isselect_2 = false;
                isselect_3 = false;
                isselect_4 = false;
                // Inflates with the activity's inflater, so mContext must be an AppCompatActivity
                // or this cast throws.
                LayoutInflater factory = ((AppCompatActivity) mContext).getLayoutInflater();
                final View dialogView = factory.inflate(R.layout.dialoglayout, null); //取得自定义View
                GridView textcopywriting_gw = (GridView) dialogView.findViewById(R.id.textcopywriting_gw);
                // Images picked for a previous report are discarded before the shared adapter is
                // shown again.
                if (gridViewAddImgesAdpter != null) {
                    gridViewAddImgesAdpter.ClearImglist();
                }
                textcopywriting_gw.setAdapter(gridViewAddImgesAdpter);

                // Any cell tap opens the picker; the tapped position is not used.
                textcopywriting_gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        selectImageActivityResultLauncher.launch(intent);//启动图片选择器
                    }
                });
                Dialog dialog;
                // Uses the AppCompat light alert theme for the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(dialogView);
                builder.setTitle("请简要说明举报原因");
                // Starts with no reason checked; the listener mirrors each toggle into the
                // matching isselect flag.
                builder.setMultiChoiceItems(items, new boolean[]{false, false, false, false, false},
                        new DialogInterface.OnMultiChoiceClickListener() { /*添加多选框监听器*/
                            @Override
                            /*
                             * which参数包含了点击的项的索引
                             * isChecked的值判断此项是被选中还是未被选中*/
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // which is the checkbox index, 0 to 4, matching items; any other
                                // value falls through without effect.
                                switch (which) {
                                    case 0:
                                        if (isChecked) {
                                            isselect_0 = true;
                                        } else {
                                            isselect_0 = false;
                                        }
                                        break;
                                    case 1:
                                        if (isChecked) {
                                            isselect_1 = true;
                                        } else {
                                            isselect_1 = false;
                                        }
                                        break;
                                    case 2:
                                        if (isChecked) {
                                            isselect_2 = true;
                                        } else {
                                            isselect_2 = false;
                                        }
                                        break;
                                    case 3:
                                        if (isChecked) {
                                            isselect_3 = true;
                                        } else {
                                            isselect_3 = false;
                                        }
                                        break;
                                    case 4:
                                        if (isChecked) {
                                            isselect_4 = true;
                                        } else {
                                            isselect_4 = false;
                                        }
                                        break;
                                }
                            }
                        });

                /*
                 * 设置对话框的按钮*/
                builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The free-text field in the custom layout has id username but holds the
                        // user's own report reason.
                        EditText username_edit = (EditText) dialogView.findViewById(R.id.username);
                        // Builds a comma-separated reason string in items order, then appends the
                        // trimmed free text; e.g. boxes 1 and 3 plus the text "spam" give
                        // "诈骗信息,人身攻击,spam".
                        String resultStr = "";
                        if (isselect_0) {
                            resultStr = items[0];
                        }
                        // Each later reason gets a comma prefix only when resultStr already holds
                        // something, so the result never starts with a comma.
                        if (isselect_1) {
                            if (!resultStr.equals("")) {
                                resultStr = resultStr + "," + items[1];
                            } else {
                                resultStr = items[1];
                            }
                        }
                        if (isselect_2) {
                            if (!resultStr.equals("")) {
                                resultStr = resultStr + "," + items[2];
                            } else {
                                resultStr = items[2];
                            }
                        }
                        if (isselect_3) {
                            if (!resultStr.equals("")) {
                                resultStr = resultStr + "," + items[3];
                            } else {
                                resultStr = items[3];
                            }
                        }
                        if (isselect_4) {
                            if (!resultStr.equals("")) {
                                resultStr = resultStr + "," + items[4];
                            } else {
                                resultStr = items[4];
                            }
                        }
                        // Whitespace-only free text counts as empty and is not added.
                        if (!"".equals(username_edit.getText().toString().trim())) {
                            if (!resultStr.equals("")) {
                                resultStr = resultStr + "," + username_edit.getText().toString().trim();
                            } else {
                                resultStr = username_edit.getText().toString().trim();
                            }
                        }
                        // With no box checked and no text, nothing is sent and only a toast is
                        // shown.
                        if (resultStr.equals("")) {
                            Toast.makeText(mContext, "请选择或填写举报原因", Toast.LENGTH_SHORT).show();
                        } else {
                            String reasonStr = resultStr;
                            String MomentId = data.getMoment_id();
                            // Disables the popup's report entry until reportItem's callback turns
                            // it back on, so the entry cannot start a second request meanwhile.
                            menuView.findViewById(R.id.tvReport).setEnabled(false);//先禁用
                            reportItem(MomentId, reasonStr, (TextView) menuView.findViewById(R.id.tvReport), gridViewAddImgesAdpter);
                            // The popup closes as soon as the request starts; the dialog itself
                            // closes through its positive button.
                            popupWindow.dismiss();
                        }
                    }
                });
                // Cancel just closes the dialog; picked images stay in the shared adapter until
                // the next report dialog clears them.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                // A new dialog is built on every tap of the report entry.
                dialog = builder.create();
                dialog.show();
            }
        });
        // Opens a one-to-one chat with the moment's author, refusing when logged out or when the
        // author is the current user.
        menuView.findViewById(R.id.tvPrivateLetter).setOnClickListener(new View.OnClickListener() {//私聊
            @Override
            public void onClick(View v) {
                User user_2 = EnjoyshopApplication.getInstance().getUser_2();
                if (user_2 == null) {
                    ToastUtils.showSafeToast(mContext, "请登录后操作");
                    return;
                }
                // Chatting with oneself is blocked by comparing the logged-in username with the
                // moment's creator.
                if (user_2.getUsername().equals(data.getMoment_creatuser())) {
                    ToastUtils.showSafeToast(mContext, "无法和自己聊天哦");
                    return;
                }
                // The session id is the author's username, with sessionType 1 and enterway
                // "normal"; the author's nickname is passed as targetnickname.
                Intent intent = new Intent(mContext, SessionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", data.getMoment_creatuser());
                bundle.putInt("sessionType", 1);
                bundle.putString("enterway", "normal");
                bundle.putString("targetnickname", data.getCreatuser_nickname());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        menuView.findViewById(R.id.tvAddFriend).setOnClickListener(new View.OnClickListener() {//好友申请
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Maps moment_type to a view type: 0, 1, 3, 5, 11, 12, 13 and 21 map to themselves, and any
     * other value, e.g. 7, becomes the short-text type 0.
     */
    @Override
    public int getItemViewType(int position) {
        int style = mDatas.get(position).getMoment_type();
        switch (style) {
            case 0:
                return NEW_SINGLESHORTTEXT_TYPE;
            case 1:
                return NEW_GOODS_TYPE;
            case 3:
                return NEW_MUL_TYPE;
            case 5:
                return NEW_OTHER_TYPE;
            case 11:
                return NEW_SINGLEIMG_TYPE;
            case 12:
                return NEW_TWOIMAGE_TYPE;
            case 13:
                return NEW_THREEIMAGE_TYPE;
            case 21:
                return NEW_VIDEO_TYPE;
        }
        return NEW_SINGLESHORTTEXT_TYPE;
    }


    /**
     * Types 5 and 21 inflate template_myorder_goods and every other type inflates
     * template_new_simple_type; all are wrapped in the same ViewHolder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent each time, so it follows the RecyclerView's
        // context.
        mInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case NEW_SINGLESHORTTEXT_TYPE://文字消息
                return new ViewHolder(mInflater.inflate(R.layout.template_new_simple_type, parent, false));
            case NEW_GOODS_TYPE://商品
                return new ViewHolder(mInflater.inflate(R.layout.template_new_simple_type, parent, false));
            case NEW_MUL_TYPE://多图文消息1条以上
                return new ViewHolder(mInflater.inflate(R.layout.template_new_simple_type, parent, false));
            case NEW_OTHER_TYPE://其他消息
                return new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));
            case NEW_VIDEO_TYPE://视频消息
                return new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));
            case NEW_SINGLEIMG_TYPE://单图文消息
                return new ViewHolder(mInflater.inflate(R.layout.template_new_simple_type, parent, false));
            case NEW_TWOIMAGE_TYPE:
                return new ViewHolder(mInflater.inflate(R.layout.template_new_simple_type, parent, false));
            case NEW_THREEIMAGE_TYPE:
                return new ViewHolder(mInflater.inflate(R.layout.template_new_simple_type, parent, false));
        }
        // Only reached for a view type outside the eight that getItemViewType returns.
        return null;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside mDatas.
     */
    private MomentMsg getData(int position) {
        return mDatas.get(position);//实例
    }

    /**
     * Fills one row from its MomentMsg and attaches fresh click listeners that capture that row's
     * data, so a recycled holder never keeps the previous row's moment.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(position), true);
        final MomentMsg data = getData(position);
        // One empty FreeHallLocalInfo per bind, used by this row's like handler; pushLike fills in
        // its moment id and star flag before inserting it.
        final FreeHallLocalInfo Bean = new FreeHallLocalInfo();
        // Looks up the local record for this moment on every bind; a non-empty result means this
        // device has a stored state for it.
        final List<FreeHallLocalInfo> mDatasLocalList = ds.getFreeHallLocalInfoBykey(data.getMoment_id());
        final boolean isDataExit = mDatasLocalList.size() == 0 ? false : true;
        System.out.println(TAG + "mDatasLocalList size:" + String.valueOf(mDatasLocalList.size()));
        // Collects the image URLs split from the moment for the grid adapter.
        List<UserViewInfo> imglist = new ArrayList<>();
        List<UserViewInfo> htlist = new ArrayList<>();
        // Always true, since onCreateViewHolder only creates this ViewHolder type.
        if (holder instanceof ViewHolder) {
            LogUtil.d(TAG, "holder instanceof ViewHolder onBindViewHolder start positoon:" + String.valueOf(position), true);
            final ViewHolder g_holder = (ViewHolder) holder;
            String headimg = data.getCreatuser_headimg();
            String nickname = data.getCreatuser_nickname();
            String sharedtext = data.getMoment_text();
            String imgurl = data.getMoment_imgurl();
            String labels = data.getMoment_label();
            int starnums = data.getMoment_starnum();
            int commentnums = data.getMoment_commentnum();
            // Throws if the creation time is null.
            long createtime = data.getMoment_creattime().getTime();
            long nowtime = new Date().getTime();
            long timeDifference = nowtime - createtime;
            // Converts the elapsed time to whole seconds, then buckets it: under 60 shows seconds,
            // under 3600 minutes, under 86400 hours, otherwise days. For example, 3725 s gives
            // 3725 / 3600 = 1 hour.
            long srctimeDifference = timeDifference / 1000;
            int timeDifference_less = (int) srctimeDifference;

            // Zero or negative elapsed time, such as a creation time ahead of the device clock,
            // shows the "just now" text.
            if (timeDifference_less <= 0) {
                g_holder.tvReleaseTime.setText("刚刚");
            } else {
                if (timeDifference_less > 0 && timeDifference_less < 60) {
                    g_holder.tvReleaseTime.setText(String.valueOf(timeDifference_less) + "秒前");
                } else if (timeDifference_less >= 60 && timeDifference_less < 60 * 60) {
                    g_holder.tvReleaseTime.setText(String.valueOf(timeDifference_less / 60) + "分钟前");
                } else if (timeDifference_less >= 60 * 60 && timeDifference_less < 60 * 60 * 24) {
                    g_holder.tvReleaseTime.setText(String.valueOf(timeDifference_less / (60 * 60)) + "小时前");
                } else if (timeDifference_less >= 60 * 60 * 24) {
                    g_holder.tvReleaseTime.setText(String.valueOf(timeDifference_less / (60 * 60 * 24)) + "天前");
                }
            }

            // A null or empty brand only clears the text and leaves visibility as the recycled
            // view had it; a non-empty brand makes the view visible.
            if (data.getBrand() == null || "".equals(data.getBrand())) {
                g_holder.tvClientBrand.setText("");
            } else {
                g_holder.tvClientBrand.setVisibility(View.VISIBLE);
                g_holder.tvClientBrand.setText(data.getBrand());
            }

            // The delete button shows only on the snapshot user's own moments. When logged out the
            // snapshot is "", which matches a creator only if the creator is also "".
            if (username.equals(data.getMoment_creatuser())) {//自己的动态才显示删除
                g_holder.tvDelItem.setVisibility(View.VISIBLE);
            } else {
                g_holder.tvDelItem.setVisibility(View.GONE);
            }

            // Loads the avatar asynchronously into the holder's image view with the shared
            // rounded-corner options.
            Glide.with(mContext)
                    .load(headimg)
                    .apply(options)
                    .into(g_holder.ivHeadImage);

            // An empty nickname falls back to a masked form of the creator's account from
            // StringUtils.getHideAccount.
            if ("".equals(nickname)) {
                g_holder.tvNickName.setText(StringUtils.getHideAccount(data.getMoment_creatuser()));
            } else {
                g_holder.tvNickName.setText(nickname);
            }
            g_holder.tvShareIntro.setText(sharedtext);
            // Lets the user select text in the moment body directly, in addition to the menu's
            // copy entry.
            g_holder.tvShareIntro.setTextIsSelectable(true);

            // No image URL hides the grid. Otherwise the value is a "#"-separated list, e.g.
            // "a.jpg#b.jpg" yields two grid cells.
            if ("".equals(imgurl) || imgurl == null) {
                g_holder.rvImageView.setVisibility(View.GONE);
            } else {
                g_holder.rvImageView.setVisibility(View.VISIBLE);
                String[] imgarrarys = imgurl.split("#");
                for (int y1 = 0; y1 < imgarrarys.length; y1++) {
                    imglist.add(new UserViewInfo(imgarrarys[y1]));
                }
                System.out.println("imglist size:" + String.valueOf(imglist.size()));
                // A new three-column layout manager and image adapter are set on every bind,
                // replacing whatever the recycled holder showed.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                g_holder.rvImageView.setLayoutManager(gridLayoutManager);
                RecycleImageListAdapter recycleImageListAdapter = new RecycleImageListAdapter(imglist, mContext, g_holder.rvImageView);
                g_holder.rvImageView.setAdapter(recycleImageListAdapter);
            }

            g_holder.tvLable.setText(labels);
            // Loads like.json into the Lottie view; it only plays after a like.
            g_holder.animationView.setAnimation("like.json");
            // Counts go through NumUtils.numberFilter before display.
            g_holder.tvLikecount.setText(NumUtils.numberFilter(starnums));
            g_holder.tvCommentcount.setText(NumUtils.numberFilter(commentnums));
            // The heart turns red only when a local record exists and its star flag is "y".
            // Otherwise the tag colour is used, which also resets a recycled red heart.
            if (isDataExit && mDatasLocalList.get(0).getIsStar().equals("y")) {
                g_holder.ivLike.setTextColor(mContext.getResources().getColor(R.color.color_FF0041));
            } else {
                g_holder.ivLike.setTextColor(mContext.getResources().getColor(R.color.color_tag));
            }
            // Stores the adapter position on the row view, so an item-click listener that receives
            // only the view can read which row was tapped.
            g_holder.itemView.setTag(position);

            g_holder.tvAppealAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User user_2 = EnjoyshopApplication.getInstance().getUser_2();
                    if (user_2 == null) {
                        return;
                    }
                }
            });

            // Opens the author's home page with their username; taps while logged out are ignored.
            g_holder.ivHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User user_2 = EnjoyshopApplication.getInstance().getUser_2();
                    if (user_2 == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, NormalUserHomeActivity.class);
                    // CLEAR_TOP closes activities above an existing instance of the target in the
                    // task, and NO_ANIMATION suppresses the transition.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    Bundle bundle = new Bundle();
                    bundle.putString("username", data.getMoment_creatuser());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // Asks for confirmation before delItem removes the moment on the server and then
            // locally.
            g_holder.tvDelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog normalDialog;
                    AlertDialog.Builder customBuilder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    customBuilder.setTitle("确认消息");
                    customBuilder.setMessage("您确定删除当前动态吗？");
                    customBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            delItem(data);
                        }
                    });
                    customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            return;
                        }
                    });
                    normalDialog = customBuilder.create();
                    normalDialog.show();
                    // Made non-cancelable after show, so back or an outside tap cannot dismiss it;
                    // only Confirm or Cancel close it.
                    normalDialog.setCancelable(false);
                }
            });

            // Opens the label's moment list, passing the label text currently shown in the row
            // under the key "lable".
            g_holder.tvLable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User user_2 = EnjoyshopApplication.getInstance().getUser_2();
                    if (user_2 == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, LableDynamicActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    Bundle bundle = new Bundle();
                    bundle.putString("lable", ((ViewHolder) holder).tvLable.getText().toString());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // A like is only sent when no stored "y" flag exists; an existing like gives a toast
            // instead, since there is no unlike.
            g_holder.rl_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User user_2 = EnjoyshopApplication.getInstance().getUser_2();
                    if (user_2 == null) {
                        return;
                    }
                    // Re-queries the store at click time instead of reusing the bind-time result,
                    // so a like made after this row was bound is seen and not sent twice.
                    List<FreeHallLocalInfo> mDatasLocalList = ds.getFreeHallLocalInfoBykey(data.getMoment_id());
                    boolean isDataExit = mDatasLocalList.size() == 0 ? false : true;
                    if (isDataExit) {
                        if (mDatasLocalList.get(0).getIsStar().equals("y")) {//已经点赞
                            ToastUtils.showSafeToast(mContext, "无法取消点赞哦~");
                        } else {
                            // A record exists but is not starred, so the like is still posted and
                            // pushLike inserts a record on success.
                            pushLike((ViewHolder) holder, Bean, data, isDataExit);
                        }
                    } else {
                        pushLike((ViewHolder) holder, Bean, data, isDataExit);
                    }
                }
            });

            // Opens the comment sheet for this moment with its current comment count, shown
            // through the activity's support fragment manager.
            g_holder.ll_Comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User user_2 = EnjoyshopApplication.getInstance().getUser_2();
                    if (user_2 == null) {
                        return;
                    }
                    CommentDialog dialog = new CommentDialog(data.getMoment_id(), data.getMoment_commentnum(), mContext);
                    dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            // The popup is positioned from this holder's menu button, so the holder is passed
            // along with the data.
            g_holder.ibAddMenu.setOnClickListener(view -> {
                showItemMenu(holder, data, view);
            });

            // Forwards row taps to the registered listener, if any.
            holder.itemView.setOnClickListener(new View.OnClickListener() {//item 点击监听
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view);
                    }
                }
            });

        }
    }

    /**
     * Like flow driven by a FreeHallLocalInfo. When its star flag is "", it plays the animation,
     * shows the count plus one, marks the flag "y" and writes it with FreeHallLocalInfo_updateData
     * in either hasRecord case. Any other flag value only shows a toast.
     */
    public void like(ViewHolder holder, FreeHallLocalInfo Bean, MomentMsg data, boolean hasRecord) {
        if (Bean.getIsStar() == "") {//第一次浏览
            holder.animationView.setVisibility(View.VISIBLE);
            holder.animationView.playAnimation();
            holder.ivLike.setTextColor(mContext.getResources().getColor(R.color.color_FF0041));
            holder.tvLikecount.setText(NumUtils.numberFilter(data.getMoment_starnum() + 1));
            Bean.setIsStar("y");
            if (hasRecord) {
                ds.FreeHallLocalInfo_updateData(Bean);
            } else {
                ds.FreeHallLocalInfo_updateData(Bean);
            }
        } else {//不是第一次浏览
            ToastUtils.showSafeToast(mContext, "无法取消点赞");
        }
    }

    /**
     * Collection toggle that reuses the like views. A "" flag plays the animation, shows the
     * collection count plus one in the like counter, sets "y" and inserts the record. Any other
     * flag sets "n" and updates the stored record.
     */
    public void unCollection(ViewHolder holder, FreeHallLocalInfo Bean, MomentMsg data) {
        if (Bean.getIsCollection() == "") {//第一次浏览
            holder.animationView.setVisibility(View.VISIBLE);
            holder.animationView.playAnimation();
            holder.ivLike.setTextColor(mContext.getResources().getColor(R.color.color_FF0041));
            holder.tvLikecount.setText(NumUtils.numberFilter(data.getMoment_collectionnum() + 1));
            Bean.setIsCollection("y");
            ds.FreeHallLocalInfo_insertData(Bean);
        } else {
            Bean.setIsCollection("n");
            ds.FreeHallLocalInfo_updateData(Bean);
        }
    }

    /**
     * Tolerates a null list by reporting zero rows.
     */
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();//条目数
    }


    /**
     * Posts a like for the current user. Any reply except "fail", including unexpected text,
     * counts as done: the heart turns red, the shown count and the MomentMsg's star number go up
     * by one, and the row's Bean is saved locally with flag "y". Only "success" also shows the
     * activity-points toast.
     */
    private void pushLike(ViewHolder holder, FreeHallLocalInfo Bean, MomentMsg data, boolean hasRecord) {
        OkHttpUtils
                .post()
                .url(EnjoyshopApplication.UsableUrl + "MomentLikePut")
                .addParams("momentid", data.getMoment_id())
                .addParams("username", EnjoyshopApplication.getInstance().getUser_2() == null ? "" : EnjoyshopApplication.getInstance().getUser_2().getUsername().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // Network errors change neither the views nor the local store, so the user
                        // can tap again.
                        LogUtil.d(TAG, "pushLike onError", true);
                        ToastUtils.showSafeToast(mContext, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "pushLike onResponse response:" + response, true);
                        if ("fail".equals(response.trim())) {//请求错误
                            ToastUtils.showSafeToast(mContext, "网络异常，请稍后重试");
                            return;
                        }
                        if ("success".equals(response.trim())) {
                            ToastUtils.showSafeToast(mContext, "获得两点活跃度哦~");
                        }
                        holder.animationView.setVisibility(View.VISIBLE);
                        holder.animationView.playAnimation();
                        holder.ivLike.setTextColor(mContext.getResources().getColor(R.color.color_FF0041));
                        // Shows starnum + 1 before the model is incremented, so view and model end
                        // at the same value; e.g. 41 displays 42 and starnum becomes 42.
                        holder.tvLikecount.setText(NumUtils.numberFilter(data.getMoment_starnum() + 1));
                        Bean.setMomentId(data.getMoment_id());
                        Bean.setIsStar("y");
                        // Updating the model keeps the count right when the row is rebound after
                        // scrolling.
                        data.setMoment_starnum(data.getMoment_starnum() + 1);
                        // Inserted rather than updated; the click handler calls pushLike only when
                        // no stored "y" exists.
                        ds.FreeHallLocalInfo_insertData(Bean);
                    }
                });
    }

    /**
     * Builds a report record for a moment and uploads it with the images from the given adapter.
     * reportview is the popup's report entry, disabled by the caller and re-enabled in both
     * callbacks.
     */
    private void reportItem(String momentId, String reason, TextView reportview, GridViewAddImgesNumAdpter adpter) {
        // Report id, image, reviewer and both times are left empty or null here, and reportstate
        // is sent as "0".
        ReportTable data = new ReportTable();
        data.setReport_id("");
        data.setReporttype("0");//0动态
        data.setBereportid(momentId);//被举报的动态ID
        // The reporter is the username snapshot taken when the adapter was built.
        data.setUsername(username);//举报人
        data.setReportreason(reason);
        data.setReportimg("");
        data.setReporttime(null);
        data.setReportstate("0");
        data.setReviewer("");
        data.setReviewtime(null);

        // fastjson serializes the bean to a JSON string that is sent alongside the images.
        String reportstr = JSON.toJSONString(data);
        TaskRequestInterface stateenter = new TaskRequestInterface();
        // The image list and the JSON go to the ReportPost endpoint through
        // TaskRequestInterface.ReportWithImage, with an empty string as its third argument.
        stateenter.ReportWithImage(adpter.getImglist(), reportstr, "", EnjoyshopApplication.UsableUrl + "ReportPost", new HzsResultCallback<String>() {
            @Override
            public void onError(String result) {
                // Re-enabled before the error is inspected, so every failure lets the user report
                // again.
                reportview.setEnabled(true);//修改回来
                // "fail" and "err" get different toasts; any other error text shows nothing.
                if ("fail".equals(result.trim())) {
                    //请求异常
                    ToastUtils.showSafeToast(mContext, "举报异常");
                } else if ("err".equals(result)) {
                    ToastUtils.showSafeToast(mContext, "网络异常");
                }
            }

            @Override
            public void onSuccess(String result) {
                // Success only toasts and re-enables the entry; the list is not changed.
                ToastUtils.showSafeToast(mContext, "举报已提交");
                reportview.setEnabled(true);//修改回来
            }
        });
    }


    /**
     * Lets the adapter itself be set as a click listener; it forwards to the item listener when
     * one is registered.
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(view);
    }

    /**
     * Callback for row clicks that receives the clicked view; the row's position is in the view's
     * tag.
     */
    public interface OnEditTaskItemClickListener {
        void onItemClick(View v);
    }

    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public void setOnItemClickListener(OnEditTaskItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * One holder class for both row layouts; every view is looked up once here and reused across
     * binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivHeadImage;
        public TextView tvNickName;
        public TextView tvReleaseTime;
        public TextView tvClientBrand;
        public TextView tvAppealAnswer;
        public TextView tvDelItem;
        public TextView ibAddMenu;
        public TextView tvShareIntro;
        public NineGridImageView<UserViewInfo> mNglContent;
        public LinearLayout ll_Comment;
        public TextView tvCommentcount;
        public RecyclerView rvImageView;
        public TextView tvLable;
        public RelativeLayout rl_like;
        public hzsIconFontTextView ivLike;
        public LottieAnimationView animationView;
        public TextView tvLikecount;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeadImage = (CircleImageView) itemView.findViewById(R.id.ivHeadImage);
            tvNickName = (TextView) itemView.findViewById(R.id.tvNickName);
            tvReleaseTime = (TextView) itemView.findViewById(R.id.tvReleaseTime);
            tvClientBrand = (TextView) itemView.findViewById(R.id.tvClientBrand);
            tvAppealAnswer = (TextView) itemView.findViewById(R.id.tvAppealAnswer);
            tvDelItem = (TextView) itemView.findViewById(R.id.tvDelItem);
            ibAddMenu = (TextView) itemView.findViewById(R.id.ibAddMenu);
            tvShareIntro = (TextView) itemView.findViewById(R.id.tvShareIntro);
            // Raw cast to the generic nine-grid image view type.
            mNglContent = (NineGridImageView) itemView.findViewById(R.id.ngl_images);
            rvImageView = itemView.findViewById(R.id.rvImageView);
            tvLable = itemView.findViewById(R.id.tvLable);
            rl_like = itemView.findViewById(R.id.rl_like);
            ivLike = (hzsIconFontTextView) itemView.findViewById(R.id.iv_like);
            animationView = (LottieAnimationView) itemView.findViewById(R.id.lottie_anim);
            tvLikecount = itemView.findViewById(R.id.tv_likecount);
            ll_Comment = itemView.findViewById(R.id.ll_Comment);
            tvCommentcount = itemView.findViewById(R.id.tv_Commentcount);
        }
    }

    /**
     * Starts the given activity from the adapter's context with no extras or flags.
     */
    public void jumpToActivity(Class one) {
        Intent intent = new Intent(mContext, one);
        mContext.startActivity(intent);
    }
}

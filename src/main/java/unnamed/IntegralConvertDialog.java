/*
 * Bottom-sheet dialog for converting a user's withdrawable points. Creating the view wires up the
 * widgets and immediately fetches the user's record by username; the response replaces userInfo
 * and fills in both balances and the input. Pressing convert checks the typed amount against that
 * balance and asks for confirmation. Only after confirmation is the amount posted, and the dialog
 * closes on a "success" reply.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import okhttp3.Call;
import com.alibaba.fastjson.JSON;
import androidx.appcompat.app.AlertDialog;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import java.util.ArrayList;

public class IntegralConvertDialog extends BaseBottomSheetDialog {
    public String logTag = "IntegralConvertDialog ";
    public View dialogView;
    public TextView rechargePointView;
    public TextView cashOutPointView;
    public EditText convertPointInput;
    public TextView convertButton;
    public ImageView closeButton;
    /**
     * Sent as the username parameter of both requests.
     */
    public String username = "";
    /**
     * Starts as an empty record so the balance checks have a value before the user info response
     * arrives; replaced wholesale by each successful response.
     */
    public Sys_login userInfo = new Sys_login();
    /**
     * Holds the most recently built confirmation dialog.
     */
    public AlertDialog confirmDialog;

    public IntegralConvertDialog(String username) {
        super();
        new ArrayList<>();
        new ArrayList<>();
        this.username = username;
    }

    public final void init() {
        requestUserInfo(this.username);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dialogView = inflater.inflate(R.layout.dialog_integral_convert, container);
        TextView text = dialogView.findViewById(R.id.tv_title);
        rechargePointView = dialogView.findViewById(R.id.tvRechargepoint);
        cashOutPointView = dialogView.findViewById(R.id.tvCashoutpoint);
        convertPointInput = dialogView.findViewById(R.id.etConvertpoint);
        convertButton = dialogView.findViewById(R.id.btnIntegralConvert);
        closeButton = dialogView.findViewById(R.id.ivPopupWindowClose);
        ButterKnife.bind(this, dialogView);
        // Called only after every widget is found, because the response callback writes straight
        // into these views.
        init();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String convertPoint = convertPointInput.getText().toString();
                // Cheap pre-check on digit count. With a balance of 500 (three characters), "1000"
                // is refused here, and so is "0500" even though its value equals the balance.
                if (convertPoint.length() > String.valueOf(userInfo.getCurrentpoint()).length()) {
                    ToastUtils.showSafeToast(getContext(), "请重新输入待兑换积分");
                    return;
                }
                int point;
                try {
                    // Empty, non-numeric or out-of-int-range text ends up here and gets the same
                    // toast.
                    point = Integer.parseInt(convertPoint);
                } catch (NumberFormatException e) {
                    ToastUtils.showSafeToast(getContext(), "请重新输入待兑换积分");
                    return;
                }
                // Converting exactly the whole balance is allowed; negative amounts and amounts
                // above it are refused. Until the user info response arrives, userInfo is a fresh
                // Sys_login, so its default balance applies.
                if (point < 0 || point > userInfo.getCurrentpoint()) {
                    ToastUtils.showSafeToast(getContext(), "请重新输入待兑换积分");
                    return;
                }
                // The request is sent only from the positive button. The posted value is the typed
                // text, not the parsed int.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("确认消息");
                builder.setMessage("您确定兑换提现积分吗？");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doConvertPoint(convertPoint);
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                confirmDialog = builder.create();
                confirmDialog.show();
                // Back presses and outside taps no longer close the confirmation, so the user has
                // to choose one of the two buttons.
                confirmDialog.setCancelable(false);
            }
        });
        return dialogView;
    }

    /**
     * GET of the user's record. A plain "fail" body leaves the previous userInfo in place. Any
     * other body is parsed as JSON and replaces userInfo on the callback thread before any UI
     * work. So validation uses the new balance even if the dialog has already lost its activity.
     */
    public final void requestUserInfo(final String username) {
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_userinfo")
                .addParams("username", username).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int i) {
                LogUtil.d(logTag, "requestUserData onError", true);
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtil.d(logTag, "requestUserData onResponse response:" + response, true);
                if ("fail".equals(response.trim())) return;
                userInfo = JSON.parseObject(response, Sys_login.class);
                Activity activity = getActivity();
                // Once the dialog is detached there is no activity to post to, so the view update
                // is skipped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rechargePointView.setText(String.valueOf(userInfo.getRechargepoint()));
                        cashOutPointView.setText(String.valueOf(userInfo.getCurrentpoint()));
                        // Pre-fills the input with the whole withdrawable balance, so confirming
                        // without editing converts all of it.
                        convertPointInput.setText(String.valueOf(userInfo.getCurrentpoint()));
                    }
                });
            }
        });
    }

    /**
     * POSTs username and point. "success" shows a toast and closes the dialog, and "fail" shows a
     * toast. Any other body is only logged, and the dialog stays open.
     */
    public final void doConvertPoint(final String convertPoint) {
        OkHttpUtils.post().url(EnjoyshopApplication.UsableUrl + "ConvertPoint")
                .addParams("username", username).addParams("point", convertPoint).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int i) {
                        LogUtil.d(logTag, "ConvertPoint onError", true);
                        ToastUtils.showSafeToast(getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d(logTag, "ConvertPoint onResponse response:" + response,
                                true);
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(getContext(), "积分兑换失败");
                        } else if ("success".equals(response.trim())) {
                            ToastUtils.showSafeToast(getContext(), "积分兑换成功");
                            getDialog().dismiss();
                        }
                    }
                });
    }
}

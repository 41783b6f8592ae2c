/*
 * Dialog that offers a red packet with a random amount and greeting, then runs the send flow.
 * onCreate reads a RedPacketInfo from the arguments. bindViews wires the buttons and fills in the
 * avatar and a shortened user name, and onResume sizes the window. The switch button picks a
 * random amount and greeting. The send button writes them into redPacketInfo and asks the
 * presenter for an order. Presenter and AlipayControl callbacks then drive the rest: pay info
 * leads to pay, then checkOrder; an auth request leads to auth, then uploadAuthResult. onRemove
 * reports success to the SDK's detail listener. Most request-starting callbacks show loading and
 * disable sendButton, and most replies undo both.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.ui.activity.RPRedPacketActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Random;

public class RandomPacketDialog extends BaseDialogFragment
        implements View.OnClickListener, MessageListener, AlipayControl.PayListener, AlipayControl.AuthListener, TipDialog.OnActionListener {
    public View avatarView;
    public View switchView;
    public TextView greetingView;
    public TextView moneyView;
    public Button sendButton;

    public RedPacketInfo redPacketInfo;

    public String[] greetings;
    public String[] moneys;
    public ArrayList<RedPacketInfo> dataLists;

    /**
     * The info travels as a Parcelable argument under "red_packet_info", which onCreate reads
     * back, so it survives fragment re-creation.
     */
    public static RandomPacketDialog newInstance(RedPacketInfo redPacketInfo) {
        RandomPacketDialog randomPacketDialog = new RandomPacketDialog();
        Bundle args = new Bundle();
        args.putParcelable("red_packet_info", redPacketInfo);
        randomPacketDialog.setArguments(args);
        return randomPacketDialog;
    }

    @Override
    public void onPayFinished() {
        ((RandomPacketPresenter) presenter).checkOrder(redPacketInfo.x);
        showLoading();
        sendButton.setClickable(false);
    }

    public RandomPacketPresenter<MessageListener> createPresenter() {
        // initPresenter delegates here. The casts to RandomPacketPresenter in the callbacks rely
        // on this object being of that type.
        return new RedPacketPresenter();
    }

    @Override
    public void onError(int code, String msg) {
        showTipDialog(code, msg, this);
    }

    @Override
    public void onMessage(String aliCode) {
        hideLoading();
        sendButton.setClickable(true);
        // A fresh AlipayControl is made per payment with this dialog as its pay listener, so
        // onPayFinished follows a completed payment.
        AlipayControl redPacketControl = new AlipayControl(context);
        redPacketControl.setPayListener(this);
        redPacketControl.pay(aliCode);
    }

    @Override
    public void onClear() {
        ((RandomPacketPresenter) presenter).submitPacket(redPacketInfo);
    }

    @Override
    public void onReplace(String packetId, String aliCode) {
        hideLoading();
        sendButton.setClickable(true);
        // packetId is kept in x before auth starts, so the later checkOrder call can use it.
        redPacketInfo.x = packetId;
        AlipayControl redPacketControl = new AlipayControl(context);
        redPacketControl.setAuthListener(this);
        redPacketControl.auth(aliCode);
    }

    @Override
    public void onRemove(String aliCode) {
        hideLoading();
        sendButton.setClickable(true);
        dismiss();
        // The success path stores aliCode in q and hands the whole redPacketInfo to the SDK's
        // detail listener, if one is registered.
        redPacketInfo.q = aliCode;
        if (RedPacketSdk.getInstance().getDetailListener() != null) {
            RedPacketSdk.getInstance().getDetailListener().onSendPacketSuccess(redPacketInfo);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onIndexed(int code, String msg) {
        hideLoading();
        sendButton.setClickable(true);
        showTipDialog(code, getString(StringIds.str_check_ali_order_error_content), this);
    }

    @Override
    public void onSelect(String packetId) {
        // packetId is kept in q, and the presenter is then asked for pay info using n.
        redPacketInfo.q = packetId;
        ((RandomPacketPresenter) presenter).requestPayInfo(redPacketInfo.n);
    }

    @Override
    public void onAuthRequired() {
        ((RandomPacketPresenter) presenter).requestAuthInfo();
        showLoading();
        sendButton.setClickable(false);
    }

    @Override
    public void onAuthResult(String authCode, String resultStatus) {
        ((RandomPacketPresenter) presenter).uploadAuthResult(authCode, resultStatus);
        showLoading();
        sendButton.setClickable(false);
    }

    @Override
    public void onReset() {
        hideLoading();
        sendButton.setClickable(true);
        // Shows the tip with code 6 and the auth-success text, with this dialog as the action
        // listener.
        showTipDialog(6, getString(StringIds.str_ali_auth_success), this);
    }

    @Override
    public View getLoadingView() {
        return getView().findViewById(ResourceIds2.ll_random_loading);
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            redPacketInfo = getArguments().getParcelable("red_packet_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initDialogStyle runs before the layout is inflated.
        initDialogStyle();
        return inflater.inflate(RpLayoutIds.rp_random_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        requestRedPacket();
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        float width = getResources().getDimension(DimenIds.dialogWidth);
        float height = getResources().getDimension(DimenIds.dialogHeight);
        float h_w = height / width;
        // The width is 80% of the screen, and the height keeps the ratio of the two dimension
        // resources. With screenWidth 1080 the width is 864; if the height-to-width ratio is 1.25,
        // the height is 1080.
        int dialogW = (int) (screenWidth * 0.8f);
        int dialogH = (int) (dialogW * h_w);
        if (getDialog() != null) {
            // A transparent window background keeps the default dialog background from showing
            // around the layout.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            getDialog().getWindow().setLayout(dialogW, dialogH);
        }

        // 按屏幕密度调整头像上边距
        float percent = 0.05f;
        // The avatar's top margin is a fraction of dialogH chosen by density. At density 2.0 the
        // fraction is 0.072, so a 1080-pixel dialog gets (int) 77.76 = 77. Densities above 3 other
        // than exactly 3.5 keep 0.05.
        if (density <= 1.5f)
            percent = 0.02f;
        else if (density <= 2)
            percent = 0.072f;
        else if (density <= 2.625)
            percent = 0.09f;
        else if (density <= 3)
            percent = 0.05f;
        else if (density == 3.5f)
            percent = 0.087f;
        int margin = (int) (dialogH * percent);
        // The cast assumes the avatar's parent uses MarginLayoutParams; only the top margin is
        // changed.
        ViewGroup.MarginLayoutParams llp = (ViewGroup.MarginLayoutParams) avatarView.getLayoutParams();
        llp.setMargins(llp.leftMargin, margin, llp.rightMargin, llp.bottomMargin);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK singleton is released whenever this dialog is destroyed.
        RedPacketSdk.getInstance().release();
    }

    public final void bindViews(View view) {
        avatarView = view.findViewById(ResourceIds2.layout_random_avatar);
        View closedView = view.findViewById(ResourceIds2.rl_random_closed);
        View openView = view.findViewById(ResourceIds2.tv_random_packet);
        switchView = view.findViewById(ResourceIds2.tv_random_switch);
        TextView userNameView = (TextView) view.findViewById(ResourceIds2.tv_random_username);
        greetingView = (TextView) view.findViewById(ResourceIds2.tv_random_greeting);
        moneyView = (TextView) view.findViewById(ResourceIds2.tv_random_amount);
        sendButton = (Button) view.findViewById(ResourceIds2.btn_random);
        ImageView avatar = (ImageView) view.findViewById(ResourceIds2.iv_random_avatar);
        closedView.setOnClickListener(this);
        openView.setOnClickListener(this);
        switchView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Send and switch start hidden; all four clickable views route to onClick.
        sendButton.setVisibility(View.GONE);
        switchView.setVisibility(View.GONE);

        // The avatar loads only when m is non-empty, with rp_avatar as both placeholder and error
        // image.
        if (!TextUtils.isEmpty(redPacketInfo.m)) {
            ImageLoader.with(context)
                    .load(redPacketInfo.m)
                    .error(DrawableIds.rp_avatar)
                    .placeholder(DrawableIds.rp_avatar)
                    .transform(new ImageTransformation[]{new AvatarTransformation(context)})
                    .into(avatar);
        }
        if (!TextUtils.isEmpty(redPacketInfo.k)) {
            String userName = truncateName(redPacketInfo.k);
            // The ellipsis is added only when truncateName actually shortened the name.
            if (userName.length() < redPacketInfo.k.length()) {
                userName += "...";
            }
            userNameView.setText(String.format(context.getString(StringIds.random_to_username), userName));
        }
    }

    /**
     * 超过30个字节就截断
     */
    public final String truncateName(String userName) {
        String name = userName;
        try {
            // One character is dropped per recursion until the UTF-8 form is at most 30 bytes. For
            // example, 12 three-byte characters (36 bytes) lose 2 characters to reach 30 bytes,
            // and 35 ASCII characters drop to 30.
            if (name.getBytes("UTF-8").length > 30) {
                name = name.substring(0, name.length() - 1);
                name = truncateName(name);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public void onClick(View view) {
        // isFastClick makes rapid repeat clicks do nothing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == ResourceIds2.rl_random_closed) {
            // Close notifies the SDK's open listener, if set, before dismissing.
            if (RedPacketSdk.getInstance().getOpenListener() != null) {
                RedPacketSdk.getInstance().getOpenListener().onClose();
            }
            dismiss();
        } else if (id == ResourceIds2.tv_random_packet) {
            dismiss();
            // Opening hands the same info to RPRedPacketActivity under the same "red_packet_info"
            // key.
            Intent openIntent = new Intent(getActivity(), RPRedPacketActivity.class);
            openIntent.putExtra("red_packet_info", redPacketInfo);
            startActivity(openIntent);
        } else if (id == ResourceIds2.tv_random_switch) {
            Random random = new Random();
            // When dataLists has entries, a random entry supplies n and o. Otherwise one random
            // index is used for both moneys and greetings, so the two arrays must line up.
            // Random.nextInt throws if moneys is empty.
            if (dataLists != null && dataLists.size() > 0) {
                RedPacketInfo info = dataLists.get(random.nextInt(dataLists.size()));
                moneyView.setText(String.format(getString(StringIds.detail_money_sign),
                        formatMoney(Double.valueOf(info.n))));
                greetingView.setText(info.o);
            } else {
                int index = random.nextInt(moneys.length);
                moneyView.setText(String.format(getString(StringIds.detail_money_sign),
                        formatMoney(Double.valueOf(moneys[index]))));
                greetingView.setText(greetings[index]);
            }
        } else if (id == ResourceIds2.btn_random) {
            // With no amount shown, sending does nothing.
            if (TextUtils.isEmpty(moneyView.getText().toString())) {
                return;
            }
            // 去掉货币符号，取出金额
            String[] srr = moneyView.getText().toString().split("￥");
            redPacketInfo.n = srr[1];
            redPacketInfo.o = greetingView.getText().toString();
            redPacketInfo.C = "const";
            ((RandomPacketPresenter) presenter).requestOrder();
            showLoading();
            sendButton.setClickable(false);
        }
    }

    public final void requestRedPacket() {
        // Loading is shown before the SDK call so the user sees progress while the packet is
        // requested.
        showLoading();
        RedPacketSdk.getInstance().startPayment(redPacketInfo.a, new RecordCallback() {
        });
        throw null;
    }
}

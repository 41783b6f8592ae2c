/*
 * Fragment for sending a single-chat red packet. newInstance stores the RedPacketInfo under
 * "money_info" in the arguments. On the put-money click it reads the amount and message,
 * validateAmount shows an error tip and stops the send when the amount is invalid, and the values
 * are then written into moneyInfo. A second button cycles the message field through preset
 * choices.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public class SingleChatMoneyFragment extends SendMoneyFragment {
    public Button putButton;
    public EditText amountInput;
    public EditText messageInput;
    public String amount;

    public static SingleChatMoneyFragment newInstance(RedPacketInfo redPacketInfo) {
        SingleChatMoneyFragment singleChatPacketFragment = new SingleChatMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("money_info", redPacketInfo);
        singleChatPacketFragment.setArguments(bundle);
        return singleChatPacketFragment;
    }

    // 校验金额，不合法时显示提示并返回 true
    public final boolean validateAmount() {
        // An empty amount, a non-numeric or non-positive one, and one above maxAmount each get
        // their own tip; "abc" parses as 0 and gets input_money_error, while exactly maxAmount
        // passes.
        if (TextUtils.isEmpty(amount)) {
            showErrorTips(errorTipsView, errorTipsText, context.getString(RpStringIds.input_money_amount));
            return true;
        }
        double value;
        try {
            value = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            // Treating a parse failure as 0 sends it into the non-positive check below.
            value = 0.0;
        }
        if (value <= 0.0) {
            showErrorTips(errorTipsView, errorTipsText, context.getString(RpStringIds.input_money_error));
            return true;
        }
        if (value > maxAmount) {
            String limitTips = String.format(context.getResources().getString(RpStringIds.input_money_limited), formatMoney(maxAmount));
            showErrorTips(errorTipsView, errorTipsText, limitTips);
            return true;
        }
        return false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        throw null;
    }
    @Override
    public View getLoadingView() {
        // Supplies target_layout from the fragment's root as the loading view, so getView() must
        // already be non-null when this is called.
        return getView().findViewById(RpViewIds.target_layout);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == RpViewIds.btn_single_put_money) {
            // Rapid repeated taps return before any input is read.
            if (ClickUtils.isFastClick()) {

                return;
            }
            hideKeyboard();

            amount = amountInput.getText().toString().trim();
            String message = messageInput.getText().toString().trim();
            if (validateAmount()) return;

            // An empty message falls back to the input's hint text.
            if (TextUtils.isEmpty(message)) message = messageInput.getHint().toString();

            moneyInfo.n = amount;
            // Carriage returns and line feeds are removed so the message is stored as a single
            // line.
            moneyInfo.o = message.replaceAll("\n|\r", "");
            initButton(putButton);
            throw null;
        } else if (v.getId() == RpViewIds.btn_layout) {
            String index;
            // Once theIndex reaches the end of choices it wraps to the first choice and then
            // advances, so with three choices the field shows them in the order 0, 1, 2, 0, 1, and
            // after a wrap theIndex is 1.
            if (theIndex  < choices.length) {
                index = choices[theIndex];
            }else {
                index = choices[0];
                theIndex = 0;
            }
            theIndex ++;
            messageInput.setText(index);
        }
    }

    @Override
    public int getMenuId() {
        return RpLayoutIds.rp_fragment_single_chat_packet;
    }
}

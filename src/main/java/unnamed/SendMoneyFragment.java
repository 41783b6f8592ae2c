/*
 * Drives the send-money screen by forwarding actions to the MoneyPresenter from createPresenter
 * and handling result callbacks with dialogs. onConfirmClick, onRetryRequested and
 * onBindAliAccount show loading and disable actionButton; onMessage, onReplace, onReset, onRemove
 * and onIndexed hide loading and re-enable it. moneyInfo is the shared state: some handlers write
 * fields into it that later presenter calls read.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public class SendMoneyFragment extends BaseFragment implements View.OnClickListener, MessageListener,
        ConfirmDialog.OnConfirmListener, ConfirmDialog.OnCancelListener, TipDialog.Callback {

    public PopupWindow popupWindow;
    /**
     * Replaced in onCreate by the "money_info" argument. If arguments exist without that key,
     * getParcelable returns null and this becomes null.
     */
    public RedPacketInfo moneyInfo=new RedPacketInfo();
    public String[] choices;
    public int index;
    public double minAmount=0.009999999776482582;
    public double maxAmount=100;
    public RedPacketCallback listener;
    public TextView messageView;
    public Button actionButton;
    public View anchorView;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        RPDialogManager.getInstance().setup();
        throw null;
    }

    public void initButton(Button button) {
        RPDialogManager.getInstance().ensureReady();
        throw null;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    /**
     * Dismisses a showing popup so it does not outlive the fragment, then detaches the presenter.
     */
    @Override
        public void onDetach() {
            super.onDetach();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            detachPresenter();
        }

    /**
     * Supplies the presenter through initPresenter. The MoneyPresenter casts in this class assume
     * presenter holds this kind of object.
     */
    public MoneyPresenter<MessageListener> createPresenter() {
            return new RedPacketPresenter();
        }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
                if (getArguments() != null) {
                    moneyInfo =
                            (RedPacketInfo) getArguments().getParcelable("money_info");
                }
        }

    @Override
        public void onClick(View v) {

        }

    /**
     * Shows the popup at the screen's left edge just below anchorView: y is the anchor's top on
     * screen plus its height, e.g. 300 + 48 = 348. A popup already showing only gets the new text.
     */
    public void showPopup(final View anchorView, TextView textView, String message) {
        textView.setText(message);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int y = location[1] + anchorView.getHeight();
        if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, 0, y);
        }
    }

    @Override
        public View getLoadingView() {
            return null;
        }

    /**
     * Passes the value onReplace stored in moneyInfo.x to confirmPayment.
     */
    @Override
    public void onConfirmClick() {
            ((MoneyPresenter) presenter).confirmPayment(moneyInfo.x);
            showLoading();
            disableButton(actionButton);
        }

    /**
     * Shows message in a ConfirmDialog with this fragment as its confirm listener.
     */
    @Override
    public void onMessage(String message) {
        hideLoading();
        enableButton(actionButton);
        ConfirmDialog f = new ConfirmDialog(context);
        f.setConfirmListener(SendMoneyFragment.this);
        f.showMessage(message);
    }

    @Override
    public void onClear() {
        ((MoneyPresenter) presenter).sendRedPacket(moneyInfo);
    }


    /**
     * Fails fast when the host activity does not implement RedPacketCallback, putting the
     * activity's toString in the message.
     */
    @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
                try {
                    listener = (RedPacketCallback) activity;
                } catch (ClassCastException e) {
                    throw new ClassCastException(activity.toString()
                            + " must implement RetryTokenListener");
                }
        }

    /**
     * Keeps password in moneyInfo.x for a later onConfirmClick and prompts with text, listening
     * for both confirm and cancel.
     */
    @Override
    public void onReplace(String password, String text) {
            hideLoading();
            enableButton(actionButton);
            moneyInfo.x = password;
            ConfirmDialog f = new ConfirmDialog(context);
        f.setConfirmListener(this);
        f.setCancelListener(this);
        f.showPrompt(text);
    }

    @Override
    public void onRetryRequested() {
        ((MoneyPresenter) presenter).retry();
        showLoading();
        disableButton(actionButton);
    }

    /**
     * Shows nothing when the fragment has no activity.
     */
    public final void showTipDialog(int type, String message) {
        TipDialog customDialog = TipDialog.newInstance(type, message);
        customDialog.setListener(SendMoneyFragment.this);
        if(getActivity()!=null) {
            zb ft = fragmentManagerOf(getActivity()).l();
            ft.e(customDialog, "rp_tip_dialog_tag");
            ft.i();
        }
    }

    /**
     * Unlike the other result handlers, leaves loading shown and the button disabled.
     */
    @Override
    public void onError(int type, String message) {
            showTipDialog(type, message);
        }

    @Override
    public void onReset() {
        hideLoading();
        enableButton(actionButton);
        showTipDialog(6,getString(StringIds.str_ali_auth_success));
    }

    /**
     * Only when a detail listener is registered on the SDK singleton does it store receiver in
     * moneyInfo.q, report success and finish the activity. Otherwise the screen stays open.
     */
    @Override
    public void onRemove(String receiver) {
            hideLoading();
            enableButton(actionButton);
                if (RedPacketSdk.getInstance().getDetailListener() != null) {
                    moneyInfo.q = receiver;
                    RedPacketSdk.getInstance().getDetailListener().onSendPacketSuccess(moneyInfo);
                    getActivity().finish();
                }
        }

    @Override
    public void onIndexed(int code, String ord) {
        hideLoading();
        enableButton(actionButton);
        showTipDialog(code,getString(StringIds.str_check_ali_order_error_content));
    }

    /**
     * Stores reNum in moneyInfo.q, then queries by moneyInfo.n without touching the loading state.
     */
    @Override
    public void onSelect(String reNum) {
        moneyInfo.q = reNum;
        ((MoneyPresenter) presenter).queryOrder(moneyInfo.n);
    }

    @Override
    public void onBindAliAccount(String accountName, String accountNum) {
            ((MoneyPresenter) presenter).bindAliAccount(accountName, accountNum);
            showLoading();
            disableButton(actionButton);
    }

    /**
     * Callers pass actionButton, which only disableButton sets. Before that (onClear sends without
     * disabling it) there is no button to enable.
     */
    public void enableButton(Button button) {
        if (button != null) {
            button.setEnabled(true);
        }
    }

    /**
     * Drops the fraction for amounts of 1 or more: 12.5 gives "12", while 0.25 stays "0.25".
     */
    public String formatAmount(double amount) {
            String s = String.valueOf(amount);
                if (amount >= 1 && s.indexOf(".") > 0) {
                    s = s.split("\\.")[0];
                }
            return s;
        }

    /**
     * Remembers button as actionButton so the result handlers re-enable the same one. button must
     * not be null.
     */
    public void disableButton(Button button) {
            this.actionButton = button;
            button.setEnabled(false);
        }

}

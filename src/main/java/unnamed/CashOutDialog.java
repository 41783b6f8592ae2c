package unnamed;

import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

/**
 * The cash-out bottom sheet. MyCashOutActivity only declares a field of this type and never opens
 * it, so it has no content of its own.
 */
public class CashOutDialog extends BaseBottomSheetDialog {
}

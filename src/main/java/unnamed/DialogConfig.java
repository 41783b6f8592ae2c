/*
 * Holds the settings for one dialog as public, mutable fields: layout, view ids, size, margins,
 * dim amount, theme, cancel behaviour, texts and click listeners. The constructor fills in the
 * default layout, the ids of that layout's views, a dim amount of 0.85 and the type it is given.
 * The setters return the same instance, so calls can be chained.
 */
package unnamed;

import com.nk.huzhushe.R;

import android.view.View;

/**
 *  配置类
 */
public class DialogConfig {

    public int type;

    // Layout
    public int gravity,layoutId;

    // size
    public int width,height;

    // margin
    public float marginLeft,marginTop,marginRight,marginBottom;

    public float dimAmount;

    // theme of the dialog window; 0 keeps the default
    public int themeRes;

    /**
     * No constructor sets these two, so both start as false until a caller assigns them.
     */
    public  boolean cancelable;
    public boolean canceledOnTouchOutside;

    // content
    public CharSequence title,content;
    /**
     * The constructor points these ids and the button and line ids at views of the default layout,
     * so changing layoutId alone leaves them pointing at those same ids.
     */
    public int contentId, titleId;

    // button
    public CharSequence cancelText, confirmText;
    public int cancelButtonId,confirmButtonId;
    public int lineId;

    // Listener
    public View.OnClickListener confirmListener,cancelListener;

    public DialogConfig(int type) {
        this.titleId = R.id.tvDialogTitle;
        this.contentId = R.id.tvDialogContent;
        this.cancelButtonId = R.id.btnDialogCancel;
        this.confirmButtonId = R.id.btnDialogConfirm;
        this.lineId = R.id.line;

        this.layoutId = R.layout.app_dialog;

        // default dim amount
        this.dimAmount = 0.85F;
        // Gravity stays 0 until setGravity is called.
        this.gravity = 0;
        this.type = type;
    }

    public int getGravity() {
        return gravity;
    }

    public int getType(){
        return type;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public DialogConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogConfig setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public int getThemeRes() {
        return themeRes;
    }

    public DialogConfig setThemeRes(int themeRes) {
        this.themeRes = themeRes;
        return this;
    }

    public DialogConfig setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }
}

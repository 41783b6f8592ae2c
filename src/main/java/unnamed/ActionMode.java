package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {
	
	public Object tag;
    public boolean titleOptional;
    
    /**
     * Set a tag object associated with this ActionMode.
     *
     * 设置一个关联的对象
     **/
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Retrieve the tag object associated with this ActionMode.
     *
     * 获取关联的标签对象
     **/
    public Object getTag() {
        return tag;
    }

    /**
     * Set a subtitle for this action mode.
     *
     * 设置副标题
     **/
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * Set the action mode's subtitle from a string resource
     *
     * 根据资源ID设置副标题
     **/
    public abstract void setSubtitle(int resId);

    /**
     * Return the current subtitle for this action mode.
     *
     * 获取副标题
     **/
    public abstract CharSequence getSubtitle();

    /**
     * Set a title for this action mode.
     *
     * 设置标题
     **/
    public abstract void setTitle(CharSequence title);

    /**
     * Set the action mode's title from a string resource
     *
     * 根据资源ID设置标题
     **/
    public abstract void setTitle(int resId);

    /**
     * Return the current title for this action mode.
     *
     * 获取标题
     **/
    public abstract CharSequence getTitle();

    /**
     * Set a custom view for this action mode.
     *
     * 设置自定义控件
     **/
    public abstract void setCustomView(View view);

    /**
     * Manually call to invalidate the menu for this action mode.
     *
     * 使此操作模式的菜单失效
     **/
    public abstract void invalidate();

    /**
     * Finish and close this action mode.
     *
     * 关闭操作模式
     **/
    public abstract void finish();

    /**
     * Returns the menu of actions that this action mode presents.
     *
     * 获取菜单列表
     **/
    public abstract Menu getMenu();

    /**
     * Returns the current custom view for this action mode, if any.
     *
     * 获取自定义控件
     **/
    public abstract View getCustomView();

    /**
     * Returns a MenuInflater with the ActionMode's context.
     *
     * 获取菜单填充器
     **/
    public abstract MenuInflater getMenuInflater();

    /**
     * Returns whether the title is optional.
     * <p>
     * 返回标题是否是可选的
     **/
    public boolean isTitleOptional() {
        return titleOptional;
    }

    /**
     * Set whether the title is optional.
     *
     * 设置标题是否是可选的
     **/
    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    /**
     * Returns whether the action mode UI is intended to be focusable.
     *
     * 返回操作模式UI是否可获得焦点
     **/
    public abstract boolean isUiFocusable();

    /**
     * Interface that defines callbacks that will be invoked as the user interacts with
     * the action items in an action mode.
     *
     * 这个接口定义用户与操作项交互时的回调
     **/
    public interface ActionModeCallback {
        /**
         * Called when the action mode is created.
         *
         * 当操作模式创建时调用
         **/
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu);

        /**
         * Called to refresh an action mode's action menu whenever it is invalidated.
         *
         * 操作模式刷新时被调用
         **/
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu);

        /**
         * Called to report a user click on an action button.
         *
         * 当用户单击操作按钮时调用
         **/
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item);

        /**
         * Called when an action mode is about to be exited and destroyed.
         *
         * 当操作模式将要退出和销毁时调用
         **/
        public void onDestroyActionMode(ActionMode actionMode);
    }
}

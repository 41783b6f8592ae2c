/*
 * Base for fragments that inflate a layout picked by the subclass, bind ButterKnife fields to it
 * and then run the subclass's init() before returning the view. The startActivity overload
 * launches an intent only when login is not required or the application reports a current user.
 */
package com.nk.huzhushe.Rdrd_Mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {
    public Context mContext;
    public Unbinder unbinder;
    public LayoutInflater mInflater;
    public Bundle savedInstanceState;
    private View mView;
    //获取布局文件
    public abstract int getContentResourseId();

    //初始化方法化
    public abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Context is stored at attach time, so subclasses can use it before onCreateView runs.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.mInflater = inflater;
        this.savedInstanceState = savedInstanceState;
        mView = inflater.inflate(getContentResourseId(), null);
        // Binding has to come before init(), so that init() sees its annotated view fields already
        // filled in.
        unbinder = ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    public void setFullScreen() {
        ImmersionBar.with(this)
                .init();
    }

    /**
     * When isNeedlogin is true and getUser_2() returns null, no activity starts and a toast asks
     * the user to log in first.
     */
    public void startActivity(Intent intent, boolean isNeedlogin) {
        if (isNeedlogin) {
            EnjoyshopApplication.getInstance();
            if (EnjoyshopApplication.getUser_2() != null) {
                super.startActivity(intent);
            } else {
                ToastUtils.showSafeToast(getActivity(), "请登录后再操作");
            }
        } else {
            super.startActivity(intent);
        }
    }



}

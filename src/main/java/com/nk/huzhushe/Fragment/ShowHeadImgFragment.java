/*
 * Fragment that shows one TextView, set to a fixed caption when init runs, inside the layout given
 * by getContentResourseId.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.fragment.BaseFragment;

public class ShowHeadImgFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "NormalTaskFragment ";
    @BindView(R.id.headimgtext)
    public TextView headimgtext;

    @Override
    public void init() {
        headimgtext.setText("图像");
    }

    @Override
    public int getContentResourseId() {
        return R.layout.fragment_uploadheadimg;
    }

    /**
     * Empty, so any click routed here does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}

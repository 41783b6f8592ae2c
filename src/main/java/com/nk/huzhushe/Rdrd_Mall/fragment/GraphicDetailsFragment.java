/*
 * Shows a vertical column of pictures loaded by URL with Glide. The URL list can arrive before or
 * after the view exists: setLinearLayoutData stores it, and showImages draws only once
 * onCreateView has made the LinearLayout, which then fills it. When the arguments carry a
 * ViewBundle with a pager, the column is registered with that pager as page 0 so the pager can
 * size itself to it.
 */
package com.nk.huzhushe.Rdrd_Mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.nk.huzhushe.Rdrd_Mall.bean.ViewBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods' detail pictures, one under the other, as the first page of the goods screen's
 * bottom pager. It registers its view with that pager so the pager takes its height.
 */
public class GraphicDetailsFragment extends Fragment {
    private static final String ARG_BUNDLE = "viewBundle";
    private LinearLayout mLinearLayout;
    private List<String> mImages = new ArrayList<>();

    public static GraphicDetailsFragment newInstance(ViewBundle viewBundle) {
        GraphicDetailsFragment fragment = new GraphicDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BUNDLE, viewBundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLinearLayout = new LinearLayout(getContext());
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        ViewBundle viewBundle = getArguments() == null ? null : getArguments().getParcelable(ARG_BUNDLE);
        if (viewBundle != null && viewBundle.getViewPager() != null) {
            // Position 0 is fixed, so this must be the pager's first page for its height to be
            // used.
            viewBundle.getViewPager().setObjectForPosition(mLinearLayout, 0);
        }
        showImages();
        return mLinearLayout;
    }

    /**
     * Shows the given picture urls; before the view exists they are kept for it.
     */
    public void setLinearLayoutData(List<String> images) {
        // A null list clears the column instead of failing in the loop.
        mImages = images == null ? new ArrayList<String>() : images;
        showImages();
    }

    private void showImages() {
        if (mLinearLayout == null) {
            return;
        }
        // Clearing first means a second call replaces the pictures instead of appending to them.
        mLinearLayout.removeAllViews();
        for (String url : mImages) {
            ImageView imageView = new ImageView(getContext());
            // With adjustViewBounds and a wrap_content height, each picture's height follows its
            // own aspect ratio at full width.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mLinearLayout.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(this).load(url).into(imageView);
        }
    }
}

/*
 * Serves card pages to a ViewPager. addCardItem queues the data, instantiateItem inflates and
 * binds a page when the pager asks for one, and destroyItem removes it. mViews runs parallel to
 * mData and holds the live CardView for each shown page, or null otherwise, so getCardViewAt only
 * reaches cards that currently exist. The first card created supplies the base elevation, which
 * then sets every card's maximum elevation.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.CardItem;
import com.nk.huzhushe.Utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Always the same length as mData. A slot is null until its page is instantiated, and becomes
     * null again after the page is destroyed.
     */
    private List<CardView> mViews;
    private List<CardItem> mData;
    private float mBaseElevation;
    private String TAG="CardPagerAdapter ";

    public CardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }


    /**
     * 添加CardItem
     */
    public void addCardItem(CardItem item) {
        // The null placeholder keeps mViews index-aligned with mData, so mViews.set(position, …)
        // in instantiateItem stays in range.
        mViews.add(null);
        mData.add(item);
    }

    /**
     * 实例化item
     * @return 返回和位置相关联的对象，这也是必须实现的方法
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);
        container.addView(view);
        //根据位置绑定数据
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Only a card with a nonzero elevation fixes the base. For example, an elevation of 2
        // gives every card a maximum of 2 × 8 = 16.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
            System.out.println(TAG + "mBaseElevation:" + String.valueOf(mBaseElevation));
        }

        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    /**
     * 绑定数据
     */
    private void bind(CardItem item, View view) {
        //标题
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        /**内容*/
        TextView contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        /**卡卡片图标*/
        ImageView cardUserIcon = (ImageView) view.findViewById(R.id.cardimgview);
        //绑定标题文字
        titleTextView.setText(item.getUrl());
        //绑定内容文字
        contentTextView.setText(item.getText());
        //绑定图片
        if(item.getBitmap()!=null){
            // The QR image is built from the item's bitmap and QR string only when a bitmap is
            // present; otherwise the layout's own image stays in place.
            Bitmap bp = BitmapUtils.createQRcodeImage(item.getBitmap(),item.getQrStr());
            cardUserIcon.setImageBitmap(bp);
        }

    }

    /**
     * 返回要滑动的View的个数
     */
    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * 是否将作为参数传入的View与instantiateItem()所返回的对象关联，只有当返回true时，该view显示给用户
     * 该方法必须重写
     * @return 含义就如同方法名字一样
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view itself, so an identity check is enough to
        // match a page to its view.
        return view == object;
    }


    /**
     * 移除一个给定位置的页面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }


    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }
}

/*
 * Wraps one ChildAutoHeightViewPager reference in an object that implements Parcelable; the view
 * pager can be supplied through the constructor, through the setter or by writing the public field
 * directly.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.nk.huzhushe.Rdrd_Mall.view.ChildAutoHeightViewPager;

public class ViewBundle implements Parcelable {
    public ChildAutoHeightViewPager viewPager;


    public ChildAutoHeightViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ChildAutoHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ViewBundle(ChildAutoHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ViewBundle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ViewBundle(Parcel in) {

    }

    /**
     * CREATOR is the static field Android reads to rebuild instances; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array whose elements are all null.
     */
    public static final Creator<ViewBundle> CREATOR = new Creator<ViewBundle>() {
        @Override
        public ViewBundle createFromParcel(Parcel source) {
            return new ViewBundle(source);
        }

        @Override
        public ViewBundle[] newArray(int size) {
            return new ViewBundle[size];
        }
    };
}

package com.ralnebex.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

/**
 * Stands in for the red-packet SDK's RPUserBean (com.ralnebex.redpacketsdk, not served here): a
 * group member, passed as a Parcelable; as a Comparator it orders members by sortLetters.
 */
public class RPUserBean implements Comparator<RPUserBean>, Parcelable {
    public String userId;
    public String userNickname;
    public String userAvatar;
    public String sortLetters;

    @Override
    public int compare(RPUserBean a, RPUserBean b) {
        String x = a.sortLetters == null ? "" : a.sortLetters;
        String y = b.sortLetters == null ? "" : b.sortLetters;
        return x.compareTo(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userNickname);
        dest.writeString(userAvatar);
        dest.writeString(sortLetters);
    }

    public static final Creator<RPUserBean> CREATOR = new Creator<RPUserBean>() {
        @Override
        public RPUserBean createFromParcel(Parcel in) {
            RPUserBean bean = new RPUserBean();
            bean.userId = in.readString();
            bean.userNickname = in.readString();
            bean.userAvatar = in.readString();
            bean.sortLetters = in.readString();
            return bean;
        }

        @Override
        public RPUserBean[] newArray(int size) {
            return new RPUserBean[size];
        }
    };
}

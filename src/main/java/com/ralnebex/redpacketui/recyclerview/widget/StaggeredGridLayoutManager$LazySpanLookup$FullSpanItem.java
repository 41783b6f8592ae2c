/*
 * Holds the record for one full-span item of a staggered grid and moves it through an Android
 * Parcel. writeToParcel emits position, gap direction, the unwanted-gap flag as 1 or 0, and then a
 * length-prefixed int array. The Parcel constructor, reached through CREATOR, reads the same
 * fields back in the same order, so the two methods must change together.
 */
package com.ralnebex.redpacketui.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

    /**
     * Parcelable record of a full-span item: its position, gap direction, whether it leaves an unwanted gap
     * after it, and the gap size of each span.
     */
    public class StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem implements Parcelable{
        public int position;

        public int gapDir;

        /**
         * Null when no gaps were recorded: a null or empty array is written as length 0, and
         * reading length 0 leaves this field null, so an empty array comes back as null.
         */
        public int[] gapPerSpan;

        public boolean hasUnwantedGapAfter;

        public StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem(){}

        public StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem(Parcel in){
            position = in.readInt();
            gapDir = in.readInt();
            // Stored as an int; any value other than 1 reads as false.
            hasUnwantedGapAfter = in.readInt() == 1;
            // Length prefix written by writeToParcel. writeIntArray also stores its own length,
            // and readIntArray checks that length against the size of the array allocated here.
            int spanGapsSize = in.readInt();
            if (spanGapsSize > 0) {
                gapPerSpan = new int[spanGapsSize];
                in.readIntArray(gapPerSpan);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            // Debug text only; the m-prefixed labels do not match the field names.
            return "FullSpanItem{" +
                    "mPosition=" + position +
                    ", mGapDir=" + gapDir +
                    ", mHasUnwantedGapAfter=" + hasUnwantedGapAfter +
                    ", mGapPerSpan=" + Arrays.toString(gapPerSpan) +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);
            dest.writeInt(gapDir);
            dest.writeInt(hasUnwantedGapAfter ? 1 : 0);
            if (gapPerSpan != null && gapPerSpan.length > 0) {
                dest.writeInt(gapPerSpan.length);
                dest.writeIntArray(gapPerSpan);
            } else {
                dest.writeInt(0);
            }
        }

        /**
         * Lets Parcel readers rebuild instances, including the elements of the SavedState
         * full-span list.
         */
        public static final Parcelable.Creator<StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem> CREATOR
                = new Parcelable.Creator<StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem>() {
            @Override
            public StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem createFromParcel(Parcel in) {
                return new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem(in);
            }

            @Override
            public StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem[] newArray(int size) {
                return new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem[size];
            }
        };
    }

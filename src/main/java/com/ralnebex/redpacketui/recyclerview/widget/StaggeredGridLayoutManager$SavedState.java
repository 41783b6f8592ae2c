/*
 * Carries a staggered grid's scroll state across Android state saving: anchor positions, per-span
 * offsets, a span lookup array, layout direction flags and a list of full-span item records.
 * writeToParcel and the Parcel constructor must stay in step field by field. Each array is
 * preceded by its own size field. The full-span list is written last with writeList and read back
 * with the FullSpanItem class loader, so its elements are rebuilt through that class's CREATOR.
 */
package com.ralnebex.redpacketui.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

    public class StaggeredGridLayoutManager$SavedState implements Parcelable {

        public int anchorPosition;

        public int visibleAnchorPosition;

        /**
         * Count of values in spanOffsets. The array is written and read only when this count is
         * above zero, so when set it must equal spanOffsets.length.
         */
        public int spanOffsetsSize;

        public int[] spanOffsets;

        /**
         * Same rule as spanOffsetsSize, applied to spanLookup.
         */
        public int spanLookupSize;

        public int[] spanLookup;

        public List<StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem> fullSpanItems;

        public boolean reverseLayout;

        public boolean anchorLayoutFromEnd;

        public boolean lastLayoutRtl;

        public StaggeredGridLayoutManager$SavedState(){}

        public StaggeredGridLayoutManager$SavedState(Parcel in){
            anchorPosition = in.readInt();
            visibleAnchorPosition = in.readInt();
            spanOffsetsSize = in.readInt();
            // With a size of zero or less no array data follows in the Parcel, and spanOffsets
            // stays null.
            if (spanOffsetsSize > 0) {
                spanOffsets = new int[spanOffsetsSize];
                in.readIntArray(spanOffsets);
            }

            spanLookupSize = in.readInt();
            if (spanLookupSize > 0) {
                spanLookup = new int[spanLookupSize];
                in.readIntArray(spanLookup);
            }

            // The three flags are stored as ints, 1 for true; any other value reads as false.
            reverseLayout = in.readInt() == 1;
            anchorLayoutFromEnd = in.readInt() == 1;
            lastLayoutRtl = in.readInt() == 1;

            // readArrayList returns a raw list, hence the unchecked assignment; a null list
            // written by writeList reads back as null.
            @SuppressWarnings("unchecked")
            List<StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem> readFullSpanItems = in.readArrayList(
                    StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem.class.getClassLoader());
            fullSpanItems = readFullSpanItems;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(anchorPosition);
            dest.writeInt(visibleAnchorPosition);
            dest.writeInt(spanOffsetsSize);
            // The written count comes from the size field, not from the array. For example, a size
            // of 3 with a 3-element array writes 3 and then the array, which carries its own
            // length again.
            if (spanOffsetsSize > 0) {
                dest.writeIntArray(spanOffsets);
            }
            dest.writeInt(spanLookupSize);
            if (spanLookupSize > 0) {
                dest.writeIntArray(spanLookup);
            }
            dest.writeInt(reverseLayout ? 1 : 0);
            dest.writeInt(anchorLayoutFromEnd ? 1 : 0);
            dest.writeInt(lastLayoutRtl ? 1 : 0);
            dest.writeList(fullSpanItems);
        }

        public static final Parcelable.Creator<StaggeredGridLayoutManager$SavedState> CREATOR
                = new Parcelable.Creator<StaggeredGridLayoutManager$SavedState>(){
            @Override
            public StaggeredGridLayoutManager$SavedState createFromParcel(Parcel in) {
                return new StaggeredGridLayoutManager$SavedState(in);
            }

            @Override
            public StaggeredGridLayoutManager$SavedState[] newArray(int size) {
                return new StaggeredGridLayoutManager$SavedState[size];
            }
        };
    }

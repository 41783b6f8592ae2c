/*
 * Shows a three-level expandable list of MultiItemEntity items. Each level maps to its own layout,
 * and convert casts the item to ItemType1, ItemType2 or ItemType3 according to its type. Tapping a
 * level 1 or level 2 row toggles its children through the library's expand and collapse, and the
 * arrow icon shows the current state. Tapping a level 3 row copies its wxId to the clipboard and
 * shows a toast.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.ItemType1;
import com.nk.huzhushe.Rdrd_Mall.bean.ItemType2;
import com.nk.huzhushe.Rdrd_Mall.bean.ItemType3;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandRecyclerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * Each entity's getItemType() must return one of these three values for convert to choose a
     * branch and the constructor's matching layout.
     */
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * 年、月
     */
    public static final int TYPE_LEVEL_2 = 2;
    /**
     * 待结算、已结算
     */
    public static final int TYPE_LEVEL_3 = 3;

    public ExpandRecyclerAdapter(List<MultiItemEntity> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the row layout registered here by the entity's
        // getItemType().
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_type1);
        addItemType(TYPE_LEVEL_2, R.layout.item_expandable_type2);
        addItemType(TYPE_LEVEL_3, R.layout.item_expandable_type3);
    }

    @Override
    public void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_1:
                final ItemType1 itemType1 = (ItemType1) item;
                helper.setText(R.id.title,itemType1.getTitle());
                // The arrow points down when the item is expanded and right when it is collapsed.
                helper.setImageResource(R.id.iv,itemType1.isExpanded() ? R.mipmap.arrow_b :R.mipmap.arrow_r);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than captured at bind, because
                        // expanding or collapsing rows above shifts this row's index.
                        int pos = helper.getAdapterPosition();
                        String message = "Level 0 item pos: " + pos;
                        // isExpanded chooses the direction, so each tap flips the row between open
                        // and closed.
                        if (itemType1.isExpanded()) {
                            collapse(pos,false);
                        } else {
                            expand(pos,false);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:
                final ItemType2 itemType2 = (ItemType2) item;
                // String.valueOf turns the date parts into text; passing a bare int to setText
                // would select the string-resource overload instead.
                helper.setText(R.id.year, String.valueOf(itemType2.getYear()));
                helper.setText(R.id.month, String.valueOf(itemType2.getMonth()));
                helper.setText(R.id.day, String.valueOf(itemType2.getDay()));
                helper.setText(R.id.tVavitenum, itemType2.getAvitenum());

                helper.setImageResource(R.id.iv,itemType2.isExpanded() ? R.mipmap.arrow_b :R.mipmap.arrow_r);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = helper.getAdapterPosition();
                        String message = "Level 1 item pos: " + pos;
                        if (itemType2.isExpanded()) {
                            collapse(pos,false);
                        } else {
                            expand(pos,false);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_3:
                final ItemType3 itemType3 = (ItemType3) item;
                helper.setText(R.id.wxId,itemType3.getWxId());
                helper.setText(R.id.wxGroup,itemType3.getWxGroup());
                helper.setText(R.id.personalCode,itemType3.getPersonalCode());
                helper.setText(R.id.specifyAvitecode,itemType3.getSpecifyAvitecode());
                helper.setText(R.id.settleState, itemType3.getSettleState());
                helper.addOnClickListener(R.id.title);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = helper.getAdapterPosition();
                        String message = "Level 1 item pos: " + pos;
                        // The row's wxId becomes the primary clip, replacing whatever was on the
                        // clipboard, and the toast echoes the copied text.
                        ClipboardManager myClipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("Label", itemType3.getWxId());
                        myClipboard.setPrimaryClip(myClip);
                        ToastUtils.showSafeToast(mContext, "已复制：" + itemType3.getWxId());
                    }
                });
                break;
            default:
                break;
        }
    }
}

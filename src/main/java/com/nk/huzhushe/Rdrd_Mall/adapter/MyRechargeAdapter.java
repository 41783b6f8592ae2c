/*
 * Shows recharge choices in a RecyclerView, where each ItemModel's type picks the row layout and
 * its data fills the row. Tapping a type 1001 row makes it the single selected row and copies its
 * data as text into the static recharge_nowcash for other classes to read. It then rebinds every
 * row, so the selected row is drawn selected in red and the rest in grey. Rows of type 1002 hold
 * an input field that this adapter does not fill.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class MyRechargeAdapter  extends RecyclerView.Adapter<MyRechargeAdapter.BaseViewHolder> {
    /**
     * Static, so the last tapped value is shared by every instance of this adapter and stays set
     * after the list is replaced.
     */
    public static String recharge_nowcash ="";
    private ArrayList<ItemModel> dataList = new ArrayList<>();
    /**
     * Adapter position of the selected row; -1 matches no position, so no row is drawn selected
     * until the first tap.
     */
    private int lastPressIndex=-1; //最后点击的位置

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type read here decides the holder: onCreateViewHolder builds rows only for 1001 and
        // 1002.
        return dataList.get(position).type;
    }

    public void replaceAll(ArrayList<ItemModel> list) {
        // Entries are copied into the adapter's own list, so the caller's list can change later
        // without affecting it; null or empty input leaves the adapter empty. lastPressIndex is
        // not reset here, so the row at that index is still drawn selected after the swap.
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position).data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1001:
                return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.one, parent, false));
            case 1002:
                return new TWoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.two, parent, false));
            default:
                return null;
        }
    }

    /*
    BaseViewHolder 父类
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(Object object) {


        }
    }

    public class OneViewHolder extends BaseViewHolder {
        private TextView tv;

        public OneViewHolder(View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is no longer tied to a data row, for example
                    // while it is being removed, so the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    recharge_nowcash = String.valueOf(dataList.get(position).data);
                    String TAGG = "OneViewHolder position: " + String.valueOf(position)+"   recharge_nowcash:"+recharge_nowcash;
                    // A full refresh is needed because the old selection must be rebound to turn
                    // grey as well as the new one turning red; tapping row 2 after row 0 repaints
                    // both rows.
                    lastPressIndex=position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void setData(Object object) {

            // Null data leaves the text and colour from whatever this holder showed before.
            if (object!=null){

                String data_string = (String)object;
                tv.setText(data_string);
                String TAGG = "OneViewHolder setData:" + data_string;

                 // Selection is matched by adapter position: after a tap at position 3, only the
                 // holder bound at position 3 gets selected state and red text.
                 int  position = getAdapterPosition();
                if (position==lastPressIndex){
                    tv. setSelected(true);
                    tv.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.red));
                }else {
                    tv. setSelected(false);
                    tv.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.grey));

                }

            }

        }
    }

    public class TWoViewHolder extends BaseViewHolder {
            private EditText et;

            public TWoViewHolder(View itemView) {
                super(itemView);
                et = itemView.findViewById(R.id.et);
           } @Override

        public void setData(Object object) {

            // Falls through to the base no-op, so the input field keeps whatever the user typed.
            super.setData(object);

           }
    }

}

/*
 * Shows cash-out choices of two kinds: amount cells (type 1001) and an input cell (type 1002).
 * Tapping an amount cell copies that item's data as a string into the static cashout_nowcash and
 * stores its position in lastPressIndex. It then rebinds every row, so setData draws the tapped
 * cell selected in red and the others unselected in grey. Other code reads the chosen amount from
 * cashout_nowcash.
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

public class MyCashOutAdapter extends RecyclerView.Adapter<MyCashOutAdapter.BaseViewHolder> {
    /**
     * Static, so it is shared by every instance of this adapter and readable without an adapter
     * reference. It stays empty until the first tap.
     */
    public static String cashout_nowcash = "";
    /**
     * Owned by the adapter; replaceAll copies the given items into it instead of keeping the
     * caller's list.
     */
    private ArrayList<ItemModel> dataList = new ArrayList();
    /**
     * -1 matches no adapter position, so no cell starts out selected.
     */
    private int lastPressIndex = -1;

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * The base version does nothing, so a holder that does not override it shows no data.
         */
        public void setData(Object obj) {
        }

        public BaseViewHolder(View view) {
            super(view);
        }
    }

    public class OneViewHolder extends BaseViewHolder {
        private TextView tv;

        public OneViewHolder(View view) {
            super(view);
            this.tv = (TextView) view.findViewById(R.id.tv);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int adapterPosition = OneViewHolder.this.getAdapterPosition();
                    // NO_POSITION is returned while the item is being removed or the layout is
                    // pending; the tap is ignored then.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    MyCashOutAdapter.cashout_nowcash = String.valueOf(MyCashOutAdapter.this.dataList.get(adapterPosition).data);
                    String str = "OneViewHolder position: " + String.valueOf(adapterPosition) + "   recharge_nowcash:" + MyCashOutAdapter.cashout_nowcash;
                    MyCashOutAdapter.this.lastPressIndex = adapterPosition;
                    // A full refresh is needed so the previously selected cell is rebound and
                    // loses its highlight. Notifying only the tapped position would leave two
                    // cells highlighted.
                    MyCashOutAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public void setData(Object obj) {
            String str;
            // The data is cast to String, so any other non-null type throws ClassCastException.
            if (obj != null && (str = (String) obj) != null) {
                this.tv.setText(str);
                String str2 = "OneViewHolder setData:" + str;
                // The highlight depends on the position at bind time, so it follows the index and
                // not the item itself.
                if (getAdapterPosition() == MyCashOutAdapter.this.lastPressIndex) {
                    this.tv.setSelected(true);
                    this.tv.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.red));
                    return;
                }
                this.tv.setSelected(false);
                this.tv.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.grey));
            }
        }
    }

    public int getItemCount() {
        ArrayList<ItemModel> arrayList = this.dataList;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public int getItemViewType(int i) {
        // The type comes straight from ItemModel.type and must be 1001 or 1002 to get a holder.
        return this.dataList.get(i).type;
    }

    /**
     * Clears first, so a null or empty argument leaves the adapter empty.
     */
    public void replaceAll(ArrayList<ItemModel> arrayList) {
        this.dataList.clear();
        if (arrayList != null && arrayList.size() > 0) {
            this.dataList.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        baseViewHolder.setData(this.dataList.get(i).data);
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1001 inflates layout one, whose text cell is tappable; type 1002 inflates layout
        // two, which holds the EditText.
        if (i == 1001) {
            return new OneViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.one, viewGroup, false));
        }
        if (i != 1002) {
            return null;
        }
        return new TWoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.two, viewGroup, false));
    }

    public class TWoViewHolder extends BaseViewHolder {
        private EditText et;

        public TWoViewHolder(View view) {
            super(view);
            this.et = (EditText) view.findViewById(R.id.et);
        }

        /**
         * Delegates to the base, which does nothing, so the EditText content is never set from the
         * item.
         */
        public void setData(Object obj) {
            super.setData(obj);
        }
    }
}

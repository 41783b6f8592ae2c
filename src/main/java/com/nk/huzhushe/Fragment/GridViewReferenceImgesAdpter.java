/*
 * Shows a list of image urls in a grid, one cell each, with Glide loading each url into the cell's
 * image view. Cells reuse views through a ViewHolder stored as the view's tag, and every bind
 * hides the layout's delete button.
 */
package com.nk.huzhushe.Fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nk.huzhushe.R;

import java.util.List;

/**
 * Read-only grid of remote images, one cell per url; unlike GridViewAddImgesAdpter it has no add
 * tile and no delete button.
 */
public class GridViewReferenceImgesAdpter extends BaseAdapter {
    private List<String> datas;
    private Context context;
    private LayoutInflater inflater;

    public GridViewReferenceImgesAdpter(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the list the adapter shows, not a copy.
     */
    public List<String> getImglist() {
        return datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid asks for no item or view.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and not urls when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when there is none to recycle, and its holder is stored as the
        // tag so a recycled view skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context)
                .load(datas.get(position))
                .into(holder.ivimage);
        // The cell layout has a delete button; hiding it on every bind keeps the grid read-only
        // even on recycled views.
        holder.btdel.setVisibility(View.GONE);
        return convertView;
    }

    public class ViewHolder {
        public final ImageView ivimage;
        public final Button btdel;

        public ViewHolder(View root) {
            ivimage = (ImageView) root.findViewById(R.id.iv_image);
            btdel = (Button) root.findViewById(R.id.bt_del);
        }
    }
}

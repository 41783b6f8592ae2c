/*
 * Supplies a GridView with image tiles plus a trailing add tile, capped by the number given to the
 * constructor, and reads each image's file path from the "path" key of the maps in datas. getCount
 * decides whether the add tile appears, and getView shows either the add icon or the file through
 * Glide with a delete button. The list is shared by reference with the caller. The caller may add
 * maps and then notify the adapter, while a tile's delete button and ClearImglist change the same
 * list.
 */
package com.nk.huzhushe.Fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nk.huzhushe.R;

import java.io.File;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

public class GridViewAddImgesNumAdpter extends BaseAdapter {
    private List<Map<String, Object>> datas;
    private Context context;
    /**
     * Set from the constructor; the fragment in this package passes 4.
     */
    private int maxImages;
    private LayoutInflater inflater;

    public GridViewAddImgesNumAdpter(List<Map<String, Object>> datas, Context context,int number) {
        this.datas = datas;
        this.context = context;
        this.maxImages = number;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference before redrawing, so later edits to the previous list are no
     * longer shown.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> datas){
        this.datas = datas;
        super.notifyDataSetChanged();
    }

    public List<Map<String, Object>> getImglist(){
        return datas;
    }

    /**
     * Empties the list in place, so a caller holding the same list object also sees it empty, and
     * the grid falls back to the add tile alone.
     */
    public void ClearImglist(){
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra slot is counted for the add tile. With maxImages 4, two images give 3, which
        // is returned, so the add tile shows. Three images give 4, which meets the cap, so 3 is
        // returned and only the images show.
        int count = datas == null ? 1 : datas.size() + 1;
        if (count >= maxImages) {
            return datas.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder lives in the view tag so recycled tiles reuse their looked-up children.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any position at or beyond the image count is the add tile, which has no delete button.
        if (datas == null || position >= datas.size()) {
            Glide.with(context)
                    .load(R.mipmap.image_add)
                    .into(holder.ivimage);
            holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.btdel.setVisibility(View.GONE);
        } else {
            String path =  datas.get(position).get("path").toString();
            System.out.println("file path:"+path+"    position:"+String.valueOf(position));
            final File file = new File(path);
            Glide.with(context)
                    .load(file)
                    .into(holder.ivimage);
            holder.btdel.setVisibility(View.VISIBLE);
            // The removal uses the position captured at bind time; the redraw that follows rebinds
            // tiles so that shifted images get listeners for their new indexes.
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    file.exists();
                    System.out.println("datas.remove(position):"+String.valueOf(position));
                    datas.remove(position);
                    System.out.println("datas.remove(position) datas size:"+String.valueOf(datas.size()));
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public class ViewHolder {
        public final View root;
        public final ImageView ivimage;
        public final Button btdel;
        public ViewHolder(View root) {
            ivimage = (ImageView) root.findViewById(R.id.iv_image);
            btdel = (Button) root.findViewById(R.id.bt_del);
            this.root = root;
        }
    }
}

/*
 * Backs a GridView of picked media tiles followed by an add tile, with a cap passed to the
 * constructor, and reads each entry's file path from the "path" key of the maps in datas. getCount
 * decides whether the add tile is included, and getView shows the icon_add_image drawable for it
 * or the file through Glide with a delete button. The list is held by reference, so removals made
 * by a tile's delete button are visible to whoever passed the list in.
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

public class GridViewAddVideosNumAdpter extends BaseAdapter {
    private List<Map<String, Object>> datas;
    private Context context;
    /**
     * The cap that getCount compares against, set from the constructor.
     */
    private int maxImages;

    private LayoutInflater inflater;

    public GridViewAddVideosNumAdpter(List<Map<String, Object>> datas, Context context, int number) {
        this.datas = datas;
        this.context = context;
        this.maxImages = number;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Points the adapter at a different list and redraws; the previous list is no longer read.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> datas){
        this.datas = datas;
        super.notifyDataSetChanged();
    }

    public List<Map<String, Object>> getImglist(){
        return datas;
    }


    @Override
    public int getCount() {
        // The add tile takes one slot. With a cap of 2, an empty list gives count 1, so only the
        // add tile shows. One entry gives count 2, which meets the cap, so 1 is returned and the
        // add tile is dropped.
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
        // The holder is stored in the view tag so a recycled view does not look its children up
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions from datas.size() onward are the add tile, which has nothing to delete.
        if (datas == null || position >= datas.size()) {
            Glide.with(context)
                    .load(R.drawable.icon_add_image)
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
            // The removal uses the position captured when this tile was bound; notifying
            // afterwards rebinds the tiles with their shifted positions.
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

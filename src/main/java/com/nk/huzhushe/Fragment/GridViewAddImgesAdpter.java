/*
 * Supplies a GridView with one tile for each picked image plus a trailing add tile, reading each
 * image's file path from the "path" key of the maps in datas. getCount decides whether the add
 * tile is shown. getView draws either the add icon or the file through Glide, and a tile's delete
 * button removes its map from the list and redraws the grid. The list is held by reference, so the
 * caller who passed it in sees the same additions and removals, and must call notifyDataSetChanged
 * after adding to it.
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

public class GridViewAddImgesAdpter extends BaseAdapter {
    private List<Map<String, Object>> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Defaults to 4 and changes how many tiles getCount reports; setMaxImages replaces it.
     */
    private int maxImages = 4;

    public GridViewAddImgesAdpter(List<Map<String, Object>> datas, Context context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list reference before redrawing; after this, edits to the old list no longer
     * reach the grid.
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
        // Counts the images plus one add tile. With maxImages 4, two images give count 3, which is
        // below the cap, so 3 is returned and the add tile shows. Three images give count 4, which
        // meets the cap, so only the 3 image tiles are returned and the add tile disappears.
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
        // The ViewHolder is kept in the view tag so that recycled views skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions past the last image are the add tile, which hides the delete button because
        // there is nothing to remove.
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
            // The listener captures the position of this bind. Removing that index shifts later
            // images down, and notifyDataSetChanged rebinds the tiles so each listener gets its
            // new position.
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

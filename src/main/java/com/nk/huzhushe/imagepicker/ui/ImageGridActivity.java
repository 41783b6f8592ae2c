/*
 * Builds its grid and button in code, then loads MediaStore images on a worker thread and hands
 * the list to the UI thread. Each tap goes through onImageClick, which either returns the image at
 * once or toggles it in mSelected, then redraws the button text and the cell borders. mImages and
 * mSelected change only on the main thread, where the adapter reads them. Selection compares items
 * by path through ImageItem.equals.
 */
package com.nk.huzhushe.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nk.huzhushe.imagepicker.ImagePicker;
import com.nk.huzhushe.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * The picker screen: the device's images, newest first. In multi mode a tap selects or unselects
 * an image, up to the ImagePicker limit, and the button returns them; in single mode a tap returns
 * that image. The result is code 1004 with the ArrayList of ImageItem under "extra_result_items"
 * and "isOrigin" false.
 */
public class ImageGridActivity extends AppCompatActivity {
    /**
     * Used as the result code itself rather than RESULT_OK, so callers must compare resultCode
     * against this value.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /**
     * Replaced as a whole on the UI thread after loading; the adapter reads it directly.
     */
    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private ImagePicker mPicker;
    private ImageAdapter mAdapter;
    private Button mBtnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker = ImagePicker.getInstance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        mAdapter = new ImageAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onImageClick(mImages.get(position)));
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mBtnOk = new Button(this);
        mBtnOk.setOnClickListener(v -> returnResult());
        // Single mode returns on the first tap, so the button is hidden there.
        mBtnOk.setVisibility(mPicker.isMultiMode() ? View.VISIBLE : View.GONE);
        root.addView(mBtnOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Needs mBtnOk and mPicker set above. With a limit of 9, it starts as "完成(0/9)" and
        // disabled.
        updateButton();
        new Thread(this::loadImages).start();
    }

    private void loadImages() {
        // Collected in a local list so that mImages is not changed off the main thread.
        ArrayList<ImageItem> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        // Sorted newest first by DATE_ADDED, and the column indexes 0 and 1 below follow the
        // projection order. try-with-resources closes the cursor, and a null cursor just yields no
        // images.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                images.add(item);
            }
        } catch (SecurityException e) {
            // If the query is refused for lack of permission, an empty list is still posted and
            // the grid stays empty.
            e.printStackTrace();
        }
        runOnUiThread(() -> {
            mImages.clear();
            mImages.addAll(images);
            mAdapter.notifyDataSetChanged();
        });
    }

    private void onImageClick(ImageItem item) {
        if (!mPicker.isMultiMode()) {
            mSelected.clear();
            mSelected.add(item);
            returnResult();
            return;
        }
        // Checked before the limit, so a full selection can still drop an image. With a limit of 9
        // and 9 picked, tapping a picked one unselects it, while tapping a new one only shows the
        // toast.
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() >= mPicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + mPicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(item);
        }
        updateButton();
        mAdapter.notifyDataSetChanged();
    }

    private void updateButton() {
        mBtnOk.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
        // Disabled while nothing is picked, so multi mode cannot return an empty result through
        // the button.
        mBtnOk.setEnabled(mSelected.size() > 0);
    }

    private void returnResult() {
        Intent data = new Intent();
        // A copy is put in the Intent as a Serializable ArrayList of Serializable ImageItems.
        data.putExtra(EXTRA_RESULT_ITEMS, new ArrayList<>(mSelected));
        data.putExtra("isOrigin", false);
        setResult(RESULT_CODE_ITEMS, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Any recycled convertView was created by this adapter, so it is an ImageView.
            ImageView imageView = (ImageView) convertView;
            // Cells are a third of the grid's width and square: a 1080 px grid gives 360 px cells.
            int size = parent.getWidth() / 3;
            if (imageView == null) {
                imageView = new ImageView(ImageGridActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Params are set again on recycled views too, since the grid width may differ from
            // when the view was made.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageItem item = getItem(position);
            boolean selected = mSelected.contains(item);
            // Selected cells get 8 px padding over a green background, which shows as a border
            // around the image.
            imageView.setPadding(selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0);
            imageView.setBackgroundColor(selected ? Color.parseColor("#1AAD19") : Color.TRANSPARENT);
            // Without an image loader the cell stays blank.
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, imageView, size, size);
            }
            return imageView;
        }
    }
}

/*
 * Test screen whose onCreate only sets its layout. It declares fields for a bucket-name input,
 * several bucket and object buttons, and an image view and a video view. Two helpers open the
 * system chooser for picking an image or a video, each tagged with its own request code so their
 * results can be told apart.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.nk.huzhushe.R;

import java.util.List;
import java.util.Map;

public class MinioTestActivity extends AppCompatActivity {
    private String TAG = "MinioTestActivity ";
    private String minioUrl  = "https://minio-host.example:19000";
    private String access = "";
    private String secret = "";

    private EditText etBucketName;
    private Button btnMinioIsBucketExists;
    private Button btnMinioCreatBucket;
    private Button btnMinioRemoveBucket;
    private Button btnMinioListBucket;
    private Button btnMinioPutObject;
    private Button btnMinioGetObject;
    private Button btnMinioUpVideo;
    private Button btnMinioUpImage;
    private Button btnMinioRemoveObject;
    private Button btnMinioCopyObject;
    private List<Map<String, Object>> datas_video;
    private List<Map<String, Object>> datas;
    private ImageView ivMinio;
    private VideoView vvMinio;


    /**
     * Starts a chooser for any image type with request code 1111, passing the
     * AUTO_LAUNCH_SINGLE_CHOICE extra.
     */
    private void gallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.AUTO_LAUNCH_SINGLE_CHOICE", true);
        startActivityForResult(Intent.createChooser(intent, "title"), 1111);
    }


    /**
     * Works like gallery() but for video types, and uses request code 2222 so its result is
     * distinguishable from the image picker's 1111.
     */
    private void gallery_video() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");

        intent.putExtra("android.intent.extra.AUTO_LAUNCH_SINGLE_CHOICE", true);
        startActivityForResult(Intent.createChooser(intent, "title"), 2222);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout here, so every view field above is still null after onCreate.
        setContentView(R.layout.activity_minio_test);

    }
}

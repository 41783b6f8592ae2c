package com.nk.huzhushe.rdrdtiktop.bean;

import com.nk.huzhushe.R;

import java.util.ArrayList;

/**
 * The videos shared by the works grid, the tutorial grid and the video feed: the app's tutorial
 * entries, each with a short title, the cover and the clip shipped under res.
 */
public class DataCreate {
    public static ArrayList<VideoBean> datas = new ArrayList<>();

    private static final String RES = "android.resource://com.nk.huzhushe/";

    static {
        String[] titles = {"如何接取任务", "如何发布任务", "如何提现"};
        for (int i = 0; i < titles.length; i++) {
            VideoBean videoBean = new VideoBean();
            videoBean.setVideoId(String.valueOf(i + 1));
            videoBean.setContent(titles[i]);
            videoBean.setCoverUrl(RES + R.drawable.tutorial_cover);
            videoBean.setVideoUrl(RES + R.raw.tutorial_clip);
            datas.add(videoBean);
        }
    }
}

package com.nk.huzhushe.rdrdtiktop.bean;

import java.util.ArrayList;

/**
 * The videos shared by the works grid, the tutorial grid and the video feed. Nothing in the app
 * fills it, so those screens show no videos.
 */
public class DataCreate {
    public static ArrayList<VideoBean> datas = new ArrayList<>();
}

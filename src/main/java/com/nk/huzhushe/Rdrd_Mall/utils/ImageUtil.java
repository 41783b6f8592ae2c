/*
 * Turns picked images into size-capped JPEG copies under one app directory, and deletes such files
 * later. Each Compress method decodes the source path, makes sure IMAGE_DIR exists and picks a
 * timestamped name. It then loops: saveFile writes the bitmap at the current quality, and the loop
 * returns the absolute path once the file is at most 500000 bytes. Otherwise it lowers quality by
 * 10, and returns "" when quality would fall below 10. The two remove methods pass paths to
 * Storage_Util for deletion.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Test.Storage_Util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图片资源管理
 */
public class ImageUtil {

    private String TAG = "ImageUtil ";
    /**
     * Resolved once, when the class loads, from the application's external files directory, so the
     * application object must exist before ImageUtil is first used.
     */
    public static final String IMAGE_DIR = EnjoyshopApplication.getApplication().getExternalFilesDir(null) + "/gridview/";


    /**
     * Re-encodes the image at path as JPEG into IMAGE_DIR, trying quality 50, 40, 30, 20, 10 until
     * the file is at most 500000 bytes. Returns its absolute path, or "" when path cannot be
     * decoded or once quality would drop below 10.
     */
    public static String CompressGoodsImageWithRequestCode(String path, int requestCode) {

        // A null bitmap means the path could not be decoded; returning here means no directory or
        // file is created.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if(bitmap==null){
            return "";
        }
        File logoFile;
        String img_dir;
        logoFile = new File(IMAGE_DIR);
        img_dir = IMAGE_DIR;
        if (!logoFile.exists()) {
            logoFile.mkdir();
        }
        String img_name = "";
        // The name is fixed before the loop, so each retry overwrites the same file instead of
        // leaving larger copies behind; request codes other than 1111 and 2222 keep the empty
        // name.
        if (requestCode == 1111) {
            img_name = "titleimg" + System.currentTimeMillis() + ".jpg";
        } else if (requestCode == 2222) {
            img_name = "detailimg" + System.currentTimeMillis() + ".jpg";
        }

        File srcfile =new File(path);
        int qulity =50;
        do{
            // Each pass encodes a fresh decode of the original, not the previous JPEG, so lower
            // qualities do not stack artifacts.
            File destfile = saveFile(BitmapFactory.decodeFile(path), img_dir, img_name, qulity);
            System.out.println("src file size:"+String.valueOf(srcfile.length())+"   dest file size:"+String.valueOf(destfile.length())
                    +"    qulity:"+String.valueOf(qulity));

            // Example: 700000 bytes at 50 retries at 40, then 30, 20 and 10. If none reaches
            // 500000 bytes, the step to 0 returns "" and the quality-10 file stays on disk.
            if(destfile.length()<=500000){//500k以内

                return destfile.getAbsolutePath();
            }else{
                qulity-=10;
                if(qulity<10){

                    return "";
                }
            }
        }while(true);


    }

    /**
     * Like the goods version from quality 50, but only requestCode 1111 gets a file name.
     */
    public static String CompressHeadImage(String path, int requestCode) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if(bitmap==null){
            return "";
        }
        File logoFile;
        String img_dir;
        logoFile = new File(IMAGE_DIR);
        img_dir = IMAGE_DIR;
        if (!logoFile.exists()) {
            logoFile.mkdir();
        }
        String img_name = "";
        if (requestCode == 1111) {
            img_name = "headimg_photo" + System.currentTimeMillis() + ".jpg";
        }


        File srcfile =new File(path);
        int qulity =50;
        do{
            // Unlike the goods version, this reuses the bitmap decoded above for every pass, and
            // it logs sizes only after a pass that is too large.
            File destfile = saveFile(bitmap, img_dir, img_name, qulity);

            if(destfile.length()<=500000){//500k以内

                return destfile.getAbsolutePath();
            }else{
                qulity-=10;
                if(qulity<10){
                    return "";
                }
                System.out.println("src file size:"+String.valueOf(srcfile.length())+"   dest file size:"+String.valueOf(destfile.length()));
            }
        }while(true);

    }



    /**
     * Same loop for a generic temp photo, but it starts at quality 20, so it makes at most two
     * attempts, at 20 and then at 10.
     */
    public static String CompressImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if(bitmap==null){
            return "";
        }
        File logoFile;
        String img_dir;
        logoFile = new File(IMAGE_DIR);
        img_dir = IMAGE_DIR;
        if (!logoFile.exists()) {
            logoFile.mkdir();
        }
        String img_name =  "temp_photo" + System.currentTimeMillis() + ".jpg";

        File srcfile =new File(path);
        int qulity =20;
        do{
            File destfile = saveFile(bitmap, img_dir, img_name, qulity);

            if(destfile.length()<=500000){//500k以内

                return destfile.getAbsolutePath();
            }else{
                qulity-=10;
                if(qulity<10){
                    return "";
                }
                System.out.println("src file size:"+String.valueOf(srcfile.length())+"   dest file size:"+String.valueOf(destfile.length()));
            }
        }while(true);
    }
    /**
     * Starts at 20 like CompressImage, but re-decodes the source each pass like the goods version,
     * and names the file by request code 1111 or 2222.
     */
    public static String CompressImageWithRequestCode(String path, int requestCode) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if(bitmap==null){
            return "";
        }
        File logoFile;
        String img_dir;
        logoFile = new File(IMAGE_DIR);
        img_dir = IMAGE_DIR;
        if (!logoFile.exists()) {
            logoFile.mkdir();
        }
        String img_name = "";
        if (requestCode == 1111) {
            img_name = "qrimg_photo" + System.currentTimeMillis() + ".jpg";
        }
        else if (requestCode == 2222) {
            img_name = "normal_photo" + System.currentTimeMillis() + ".jpg";
        }


        File srcfile =new File(path);
        int qulity =20;
        do{
            File destfile = saveFile(BitmapFactory.decodeFile(path), img_dir, img_name, qulity);
            System.out.println("src file size:"+String.valueOf(srcfile.length())+"   dest file size:"+String.valueOf(destfile.length())
                    +"    qulity:"+String.valueOf(qulity));

            if(destfile.length()<=500000){//500k以内

                return destfile.getAbsolutePath();
            }else{
                qulity-=10;
                if(qulity<10){

                    return "";
                }
            }
        }while(true);

    }

    /**
     * 将bitmap图片以JPEG格式保存到本地
     *
     * @param bitmap   需要保存的图片
     * @param img_dir  图片的路径
     * @param img_name 图片的名字
     * @param qulity   压缩质量
     */
    public static File saveFile(Bitmap bitmap, String img_dir, String img_name, int qulity) {
        // The directory is created here as well, but mkdir makes only one level, so its parent
        // must already exist.
        File appDir = new File(img_dir);
        System.out.println("path is exist path:" + img_dir + "   fileName:" + img_name + "   quality:" + String.valueOf(qulity));
        if (!appDir.exists()) {
            System.out.println("path not exist" + img_dir + "   fileName:" + img_name + "   quality:" + String.valueOf(qulity));
            appDir.mkdir();
            System.out.println("path exist" + img_dir + "   fileName:" + img_name + "   quality:" + String.valueOf(qulity));
        }
        System.out.println("path exist2" + img_dir + "   fileName:" + img_name + "   quality:" + String.valueOf(qulity));
        File file = new File(img_dir, img_name);
        try {
            BufferedOutputStream bos = null;
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality ranges 0 to 100. flush and close must finish before callers read
            // file.length(), or the reported size could be short.
            bitmap.compress(Bitmap.CompressFormat.JPEG, qulity, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a FileNotFoundException or IOException only the trace is printed and the File is
        // still returned, so callers judge the result only by its length.
        return file;
    }

    /**
     * The path goes unchanged to Storage_Util, which does the deletion.
     */
    public static void removeCompressImage(String path) {
        Storage_Util.removeFileFromSDCard(path);
    }

    public static void remove_compressimg(List<String> pathlist) {
        // An empty list returns at once; otherwise each path is logged and deleted in list order.
        if (pathlist.size() == 0)
            return;

        for (String filepath : pathlist) {
            System.out.println("onResponse filepath:" + filepath);
            Storage_Util.removeFileFromSDCard(filepath);
        }
    }


}

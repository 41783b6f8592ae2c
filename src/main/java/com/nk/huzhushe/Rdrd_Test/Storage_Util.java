package com.nk.huzhushe.Rdrd_Test;

import java.io.File;

/**
 * Helpers for files on external storage.
 */
public class Storage_Util {

    /**
     * Deletes the file at path; true when it is gone afterwards.
     */
    public static boolean removeFileFromSDCard(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        return file.delete();
    }
}

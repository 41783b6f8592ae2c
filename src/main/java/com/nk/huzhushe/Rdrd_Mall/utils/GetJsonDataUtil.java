/*
 * Reads a whole file from the app's assets into one String, line by line.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                // readLine strips line endings, so lines are joined with no separator; JSON still
                // parses because newlines there are only whitespace.
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // A missing asset or read error prints the trace and returns whatever was read so far,
            // possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}

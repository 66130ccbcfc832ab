/*
 * Reads a whole asset file into memory by copying it through a 1 KB buffer into a byte array
 * stream, then decodes the collected bytes as UTF-8.
 */
package com.zenlevio.video.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 目录下的 json 文件（省市区数据）。
 */
public class JsonFileReader {

    /**
     * 以 UTF-8 读出 assets 中的整个文件；读取失败时返回空字符串。
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // Decoding only after all bytes are collected keeps intact any multi-byte UTF-8
            // character that straddles two 1 KB reads.
            return baos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, by which point the finally block has already closed
        // the stream.
        return "";
    }
}

/*
 * Caches ad images and text on shared external storage under a hidden base folder, with subfolders
 * for images, text and times, plus a Download folder. Folder getters build the path, create the
 * folder on demand, and return "" when storage is not mounted. Stored file names are the MD5 of a
 * key; bitmap and text readers normalize keys containing "/space" the same way saveData does,
 * while writeData, appendFile and reWriteFile hash the raw key. Failures are logged or printed
 * rather than thrown, and readers return null or an empty result instead.
 */
package com.ax.ad.cpc.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import com.ax.ad.cpc.util.AXAdUtil;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.MD5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileSystem {
    private static final String TAG = "FileSystem";
    public static final String DOWNLOAD = "/Download/";
    /**
     * Not final, but the three folder constants below copy its value when the class initializes,
     * so changing it later affects only getBaseUrlPath.
     */
    public static String BASE_URL = "/.SysYQL/";
    public static final String IMAGE_URL = BASE_URL + "images/";
    public static final String DES_URL = BASE_URL + "des/";
    public static final String TIME_URL = BASE_URL + "times/";

    //SD卡路径
    public static String getSDPath() {
        // SD卡根目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath(); //获取根目录
        } else {
            // Empty means no usable storage; the folder getters test it with AXAdUtil.isEmpty
            // before building a path.
            return "";
        }
    }

    public static String getTimeDirPath() {
        if (AXAdUtil.isEmpty(getSDPath())) {
            return "";
        }

        // With storage root R the result is R/.SysYQL/times/; the trailing slash lets callers
        // append a file name directly.
        String dirPath = getSDPath() + TIME_URL;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates the base folder if absent; its result is not checked, so the
            // path is returned even if creation fails.
            dir.mkdirs();
        }
        return dirPath;
    }

    public static String getImgDirPath() {
        if (AXAdUtil.isEmpty(getSDPath())) {
            return "";
        }

        String dirPath = getSDPath() + IMAGE_URL;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    public static String getDownloadPath() {
        if (AXAdUtil.isEmpty(getSDPath())) {
            return "";
        }
        // Shared Download folder at the storage root, outside the hidden base folder.
        String dirPath = getSDPath() + DOWNLOAD;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }
    /**
     * From Android Q on, uses the app-specific downloads folder instead of the shared root; it is
     * "" too while shared storage is unavailable.
     */
    public static String getDownloadPath(Context context) {
        String dirPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File files = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (files == null) {
                return "";
            }
            // getAbsolutePath has no trailing slash, unlike the pre-Q branch, so a separator must
            // be added before a file name.
            dirPath = files.getAbsolutePath();
        }else {
            if (AXAdUtil.isEmpty(getSDPath())) {
                return "";
            }
            dirPath = getSDPath() + DOWNLOAD;
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dirPath;
    }

    public static String getFileDirPath() {
        if (AXAdUtil.isEmpty(getSDPath())) {
            return "";
        }
        String dirPath = getSDPath() + DES_URL;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    public static String getBaseUrlPath() {
        if (AXAdUtil.isEmpty(getSDPath())) {
            return "";
        }
        String dirPath = getSDPath() + BASE_URL;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Takes a full file path, not a cache key, so callers hash and prefix keys themselves.
     */
    public static boolean exists(String url) {
        File file = new File(url);
        return file != null && file.exists();
    }

    /**
     * Stores a bitmap as PNG in the image folder, or a non-bitmap's toString text in the text
     * folder; null values, and non-bitmaps whose key lacks "/space", are not stored.
     */
    public static void saveData(Object value, String key) {
        if (value == null) {
            return;
        }
        if (value instanceof Bitmap) {
            // File names are the MD5 of the key, so any key length maps to a fixed-length name; a
            // "/space" key is normalized first, as readSDBitmap and getInputStream do.
            String path = getImgDirPath() + MD5Utils.getMD5str(key.contains("/space") ? AXAdUtil.dealUrl(key) : key);
            writeBitmap((Bitmap) value, path);
        } else if (key.contains("/space")) {
            String baseurl = AXAdUtil.dealUrl(key);
            String path = getFileDirPath() + MD5Utils.getMD5str(baseurl);
            writeFile(value, path);
        }
    }

    /**
     * Hashes the key as given, without the "/space" normalization, so readSDFile, which normalizes
     * such keys, is sure to resolve the same file only when the key lacks "/space".
     */
    public static void writeData(String value, String key) {
        String path = getFileDirPath() + MD5Utils.getMD5str(key);
        writeFile(value, path);
    }

    /**
     * Appends to the hashed text file, which FileWriter creates if missing; writeData and
     * reWriteFile replace the content instead.
     */
    public static void appendFile(String content, String key) {
        String path = getFileDirPath() + MD5Utils.getMD5str(key);
        try {
            try (FileWriter writer = new FileWriter(path, true)) {
                writer.write(content);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * PNG is lossless, so Android ignores the quality value of 90.
     */
    public static void writeBitmap(Bitmap data, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so each save replaces the old image.
            try (FileOutputStream os = new FileOutputStream(file)) {
                data.compress(Bitmap.CompressFormat.PNG, 90, os);
                os.flush();
            }
        } catch (FileNotFoundException e) {
            LogUtils.e(TAG, "" + e);
        } catch (IOException e) {
            LogUtils.e(TAG, "" + e);
        }
    }

    /**
     * value must be non-null; its toString is written as UTF-8, replacing any previous content.
     */
    public static void writeFile(Object value, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Closing writer at the end of the block flushes its buffer into os and closes os.
            try (OutputStream os = new FileOutputStream(file); OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8")) {
                writer.write(value.toString());
                os.flush();
                writer.flush();
            }
        } catch (FileNotFoundException e) {
            LogUtils.e(TAG, "" + e);
        } catch (IOException e) {
            LogUtils.e(TAG, "" + e);
        }
    }

    /**
     * Opens a cached image as a raw stream that the caller must close; returns null when the file
     * is absent.
     */
    public static InputStream getInputStream(String key) {
        String path = getImgDirPath() + MD5Utils.getMD5str(key.contains("/space") ? AXAdUtil.dealUrl(key) : key);
        InputStream isBm = null;
        try {
            isBm = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            LogUtils.e(TAG, "" + e);
        }
        return isBm;
    }

    /**
     * Decodes a cached image; returns null if the file is missing or cannot be decoded.
     */
    public static Bitmap readSDBitmap(String url) {
        Bitmap bitmap = null;
        if (url.contains("/space")) {
            url = AXAdUtil.dealUrl(url);
        }
        String name = MD5Utils.getMD5str(url);
        String path = getImgDirPath() + name;

        InputStream is = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha, so a
            // 100x100 image takes 20,000 bytes, not 40,000.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            is = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(is, null, opts);

        } catch (Exception e) {
            LogUtils.e("BitmapFactory", "Unable to decode stream: " + e);

        } finally {
            // Close errors are ignored because decoding has already succeeded or failed by this
            // point.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Reads a cached text file as UTF-8; returns "" when the file is absent, and whatever was read
     * before the failure if an IO error occurs.
     */
    public static String readSDFile(String url) {
        String key = url;
        if (url.contains("/space")) {
            key = AXAdUtil.dealUrl(url);
        }
        String path = getFileDirPath() + MD5Utils.getMD5str(key);
        String res = "";
        File file = new File(path);
        if (file == null || !file.exists()) {
            return res;
        }
        StringBuilder result = new StringBuilder();
        try {
            try (InputStream is = new FileInputStream(file); InputStreamReader reader = new InputStreamReader(is, "UTF-8")) {
                int ch = 0;
                while ((ch = reader.read()) != -1) {
                    result.append((char) ch);
                }
            }
        } catch (FileNotFoundException e) {
            LogUtils.e(TAG, "" + e);
        } catch (IOException e) {
            LogUtils.e(TAG, "" + e);
        }
        return result.toString();
    }

    /**
     * Overwrites the text file for the raw key like writeData, but writes with FileWriter's
     * default charset rather than explicit UTF-8 and logs through LogUtils.
     */
    public static void reWriteFile(String value, String key) {
        String path = getFileDirPath() + MD5Utils.getMD5str(key);
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(value);
                writer.flush();
            }
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }
}

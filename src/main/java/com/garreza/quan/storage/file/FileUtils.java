package com.garreza.quan.storage.file;

import android.content.Context;

import com.garreza.quan.application.MyApplication;

import java.io.File;

/**
 * The app's download folder: "download" under the external files dir, or under the files dir when
 * there is no external storage.
 */
public class FileUtils {
    private static final String APP_FOLDER = "download";

    public static File getAppFolder() {
        Context context = MyApplication.getInstance();
        // Null when external storage is not available. The internal files dir is used then.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File folder = new File(root, APP_FOLDER);
        // The result is ignored. mkdirs returns false when the folder already exists, and it runs
        // on every lookup.
        folder.mkdirs();
        return folder;
    }

    public static String getAppFolderPath() {
        return getAppFolder().getAbsolutePath();
    }
}

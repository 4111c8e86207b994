package com.garreza.quan.storage.file;

/**
 * Downloaded books are saved as text files; the download list shows files whose name contains
 * this type.
 */
public class DownloadFileUtils {
    /**
     * The leading dot is part of the match, so a name must contain ".txt", not just "txt".
     */
    public static String mFileSaveType = ".txt";
}

package com.nornetia.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.nornetia.MyApplication;

import java.io.File;
import java.io.IOException;

/**
 * Temporary image files of the photo editor and the space left to write them.
 */
public final class FileUtils {

    private static final String TAG = LogUtils.makeLogTag(FileUtils.class);
    private static final String IMAGE_SUFFIX = ".jpg";

    private FileUtils() {
    }

    /**
     * An empty file in the app's cache dir; null when it could not be created.
     */
    public static File createInternalTempImageFile(String prefix) {
        Context context = MyApplication.getInstance();
        return createTempImageFile(prefix, context.getCacheDir());
    }

    /**
     * An empty file in the app's external pictures dir (internal cache without one).
     */
    public static File createExternalTempImageFile(String prefix) {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return createTempImageFile(prefix, dir != null ? dir : context.getCacheDir());
    }

    private static File createTempImageFile(String prefix, File dir) {
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // File.createTempFile wants a prefix of three characters at least.
            String safePrefix = prefix == null || prefix.length() < 3 ? "img" + (prefix != null ? prefix : "") : prefix;
            return File.createTempFile(safePrefix, IMAGE_SUFFIX, dir);
        } catch (IOException e) {
            LogUtils.LOGE(TAG, "createTempImageFile() failed in " + dir, e);
            return null;
        }
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Free space of the app's internal storage, in megabytes.
     */
    public static long getInternalStorageFreeSpace() {
        return getFreeSpace(MyApplication.getInstance().getFilesDir());
    }

    /**
     * Free space of the app's external storage, in megabytes; 0 without one.
     */
    public static long getExternalStorageFreeSpace() {
        File dir = MyApplication.getInstance().getExternalFilesDir(null);
        return dir != null ? getFreeSpace(dir) : 0;
    }

    private static long getFreeSpace(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes() / (1024 * 1024);
        } catch (IllegalArgumentException e) {
            return dir.getUsableSpace() / (1024 * 1024);
        }
    }
}

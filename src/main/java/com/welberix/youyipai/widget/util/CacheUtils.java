/*
 * Measures and clears the app's cache. The size is the recursive sum of file lengths under the
 * internal cache dir, plus the external cache dir when external storage is mounted, turned into a
 * short string such as "1.2M". Clearing walks the same dirs under the same mounted check and
 * deletes their contents depth first.
 */
package com.welberix.youyipai.widget.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache (internal cache dir plus external cache dir).
 */
public class CacheUtils {

    /**
     * 缓存大小, e.g. "0K", "356K", "1.2M".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存: deletes what the two cache dirs hold, the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Children go first because File.delete removes only empty directories. A null dir or a failed
     * listing returns without deleting anything.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Example: 1,258,291 bytes is 1228.8 K, which is at least 1024, so one more division gives 1.2
     * and the unit M. Under 1024 bytes gives "0K", and T is the largest unit reached.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"K", "M", "G", "T"};
        int unit = 0;
        while (kiloByte >= 1024 && unit < units.length - 1) {
            kiloByte /= 1024;
            unit++;
        }
        // toPlainString keeps 1000 as "1000", where stripTrailingZeros alone would print "1E+3".
        return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}

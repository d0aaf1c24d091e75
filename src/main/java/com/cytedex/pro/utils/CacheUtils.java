package com.cytedex.pro.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal cache and, when present, external cache).
 */
public class CacheUtils {

    /**
     * Total size as "123B", "12.50KB", "3.10MB" or "1.02GB".
     */
    public static String getTotalCacheSize(Context context) {
        // A missing external cache (null) counts as 0 through getSize.
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        // Example: 2048 bytes gives 2.00KB. 5 000 000 bytes gives 4882.8 KB, then 4.77MB.
        double value = size / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int i = 0;
        // Stops at GB: 1024 GB and above print as e.g. "1024.00GB" instead of running past the
        // units array.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Locale.US keeps a dot as the decimal separator on any device locale.
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }

    /**
     * Deletes everything inside the cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles is null for a plain file or an unreadable folder, so its own length is
        // counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied first because File.delete fails on a non-empty folder.
            child.delete();
        }
    }
}

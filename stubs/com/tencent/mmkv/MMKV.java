// Stand-in for MMKV (com.tencent.mmkv, not usable here: its native library cannot load on the
// JVM); only initialize, the one member the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Key-value storage; initialize makes its root folder under the app's files folder.
 */
public class MMKV {

    /** Makes the storage folder (files/mmkv) and returns its path. */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        // Loads no native library, unlike MMKV.
        root.mkdirs();
        return root.getAbsolutePath();
    }
}

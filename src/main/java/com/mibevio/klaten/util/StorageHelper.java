/*
 * Builds the path of the app folder under the external storage root and creates that folder.
 */
package com.mibevio.klaten.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class StorageHelper {

    private static String appFolderName = "SMART_KLATEN";

    public static String getAppDirectory(){
        String pathNow = "/";
        String pathExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + pathNow;
        // The returned path ends with a separator, ready for a file name to be appended.
        return pathExternal + appFolderName + File.separator;
    }

    private static void createFolder(String folderName) {
        String pathNow = "/";
        String pathExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + pathNow;
        String finalPath = pathExternal + folderName;
        File f = new File(finalPath);
        // mkdir creates one level only and returns false both when the folder already exists and
        // when it cannot be made, so both cases reach the else branch.
        if (f.mkdir()) {
            Log.i("smart info", "Berhasil membuat folder " + folderName);
        } else {
            Log.e("smart gagal", "Folder " + folderName + " sudah ada");
        }
    }

    public static void createAppFolder() {
        createFolder(appFolderName);
    }


}

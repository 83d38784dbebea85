/*
 * Requests external storage write permission for LoginActivity and calls its onPermissionGranted
 * either at once, when the permission is already held, or when the system result for request code
 * 0 reports every permission granted. A denial produces no callback.
 */
package com.mibevio.klaten.screens.login;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginPermissionHelper {
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(LoginActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.onPermissionGranted();

        } else {
            // Request code 0 must match the check in handlePermissionResult.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 0);
        }

    }

    static void handlePermissionResult(LoginActivity activity, int requestCode, int[] grantResults) {
         // verifyPermissions is false for an empty result array, such as when the prompt is
         // interrupted, so that case is treated like a denial.
         if (requestCode == 0)
            if (PermissionUtils.verifyPermissions(grantResults))
                activity.onPermissionGranted();
    }
}

/*
 * Stand-in for the runtime-permissions helper (com.nabinbhandari.android.permissions), which is
 * not served here: it asks Android for the permission's state and answers the handler at once.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {
    private Permissions() {
    }

    /** Calls the handler's onGranted when the permission is held, else its onDenied. */
    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        // Never prompts the user, unlike the library, which requests a missing permission first.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
        } else {
            ArrayList<String> denied = new ArrayList<>();
            denied.add(permission);
            handler.onDenied(context, denied);
        }
    }
}

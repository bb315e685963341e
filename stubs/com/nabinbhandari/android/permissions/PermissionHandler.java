/*
 * Stand-in for the runtime-permissions helper (com.nabinbhandari.android.permissions), which is
 * not served here: the callback that Permissions.check answers.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lacks the library's onBlocked and onJustBlocked.
 */
public abstract class PermissionHandler {

    /** Every asked permission is granted. */
    public abstract void onGranted();

    /** Some asked permissions are denied; they are listed. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}

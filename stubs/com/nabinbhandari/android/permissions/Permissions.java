// Small working replacement of nabinbhandari's permissions library: all granted → onGranted(); else asks the user
// through PermissionsHostActivity, which calls onGranted() or onDenied() with the answer.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            handler.onGranted();
            return;
        }
        PermissionsHostActivity.handler = handler;
        context.startActivity(new Intent(context, PermissionsHostActivity.class)
                .putExtra(PermissionsHostActivity.PERMISSIONS, denied.toArray(new String[0])));
    }

    // The ones not granted now: before asking, and after the answer (a cancelled request grants none).
    static ArrayList<String> denied(Context context, String[] permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class Options {
        public String rationaleDialogTitle, settingsDialogTitle;

        public Options setRationaleDialogTitle(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            settingsDialogTitle = title;
            return this;
        }
    }
}

// Small working replacement of nabinbhandari's permissions library: checks, reports denied ones and asks for them.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.a();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 1);
        }
        handler.b(context, denied);
    }

    public static class Options {
        public String rationaleDialogTitle, settingsDialogTitle;

        public Options a(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        public Options b(String title) {
            settingsDialogTitle = title;
            return this;
        }
    }
}

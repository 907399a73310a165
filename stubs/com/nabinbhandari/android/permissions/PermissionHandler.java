// Small working replacement of nabinbhandari's PermissionHandler: a() all granted, b() some denied.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void a();

    public void b(Context context, ArrayList<String> deniedPermissions) {
    }
}

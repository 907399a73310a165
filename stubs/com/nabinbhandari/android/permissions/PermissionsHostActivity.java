// Small working replacement's host activity: asks for the permissions and hands the answer to the PermissionHandler.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionsHostActivity extends Activity {
    static final String PERMISSIONS = "permissions";
    static PermissionHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = Permissions.denied(this, getIntent().getStringArrayExtra(PERMISSIONS));
        if (handler != null) {
            // Unlike the library, there is no rationale dialog or blocked-permission callback
            // here; any denial goes straight to onDenied.
            if (denied.isEmpty()) handler.onGranted();
            else handler.onDenied(this, denied);
            handler = null;
        }
        finish();
    }
}

/*
 * Receives the result of a multi-permission request for a permission check task. When every
 * permission is granted, it opens the image source dialog for the task's request. When any
 * permission is permanently denied, it shows the permission dialog instead.
 */
package zalvedor.and.chat;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class PermissionsListener implements MultiplePermissionsListener {
    final MainActivity.WebAppInterface.PermissionCheckTask owner;

    PermissionsListener(MainActivity.WebAppInterface.PermissionCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.owner.activity.showImageSourceDialog(this.owner.request);
        }
        // Checked on its own, not as an else. When a permission is denied but not permanently,
        // neither dialog appears.
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.owner.activity.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continues the request without showing a rationale, so the system prompt appears again.
        token.continuePermissionRequest();
    }
}

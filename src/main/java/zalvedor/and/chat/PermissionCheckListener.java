/*
 * Dexter listener for NewA's permission task. When every permission is granted, the activity
 * resumes with the task's source; a permanent denial sends the user to the app settings.
 */
package zalvedor.and.chat;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class PermissionCheckListener implements MultiplePermissionsListener {

    final NewA.WebAppInterface.PermissionTask owner;

    PermissionCheckListener(NewA.WebAppInterface.PermissionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted())
            owner.webInterface.activity.onPermissionsGranted(owner.source);
        // A denial that is not permanent triggers neither call.
        if (report.isAnyPermissionPermanentlyDenied())
            owner.webInterface.activity.openAppSettings();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Shows no rationale and lets the system prompt go on.
        token.continuePermissionRequest();
    }
}

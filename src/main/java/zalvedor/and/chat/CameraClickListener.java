/*
 * Handles the camera button of MainActivity's image picker dialog, as CameraClickHandler does for
 * NewA. It closes the dialog, requests a camera image through RxImagePicker, maps the Uri to a
 * Bitmap and hands it to an upload callback.
 */
package zalvedor.and.chat;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

class CameraClickListener implements View.OnClickListener {

    final MainActivity.WebAppInterface.ImagePickerTask owner;
    final Dialog dialog;

    CameraClickListener(MainActivity.WebAppInterface.ImagePickerTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // From API 23 the image is requested only when the activity reports its permissions
        // granted; earlier versions skip the check and use the legacy pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (owner.webInterface.activity.hasPermissions()) {
                RxImagePicker.with(owner.webInterface.activity)
                        .requestImage(Sources.CAMERA)
                        .flatMap(new UriToBitmapFunction(this))
                        .subscribe(new ImageReadyCallback(this));
            } else {
                owner.webInterface.activity.requestStoragePermissions();
            }
        } else {
            RxImagePicker.with(owner.webInterface.activity)
                    .requestImage(Sources.CAMERA)
                    .flatMap(new ImageUriMapper(this))
                    .subscribe(new LegacyImageReadyCallback(this));
        }
    }
}

package zalvedor.and.chat;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

/**
 * Dismisses the chooser dialog, then opens the gallery. On API 23 and above it uses the gallery
 * mapper and upload starter; below that, the legacy ones.
 */
class GalleryClickListener implements View.OnClickListener {
    final MainActivity.WebAppInterface.ImagePickerTask picker;
    final Dialog dialog;

    GalleryClickListener(MainActivity.WebAppInterface.ImagePickerTask picker, Dialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions are needed before reading the gallery
            if(picker.webInterface.activity.hasPermissions()){
                RxImagePicker.with(picker.webInterface.activity)
                        .requestImage(Sources.GALLERY)
                        .flatMap(new GalleryUriMapper(this))
                        .subscribe(new BitmapUploadStarter(this));
            } else {
                // No upload starts on this path. The user must tap again after granting the
                // permissions.
                picker.webInterface.activity.requestStoragePermissions();
            }

        }  else {
            RxImagePicker.with(picker.webInterface.activity)
                    .requestImage(Sources.GALLERY)
                    .flatMap(new LegacyGalleryUriMapper(this))
                    .subscribe(new LegacyBitmapUploadStarter(this));
        }
    }
}

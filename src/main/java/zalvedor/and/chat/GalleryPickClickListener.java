package zalvedor.and.chat;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

class GalleryPickClickListener implements View.OnClickListener {
    final Dialog dialog;
    final NewA.WebAppInterface.ImagePickerTask owner;

    GalleryPickClickListener(NewA.WebAppInterface.ImagePickerTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Close the source chooser before the picker opens.
        dialog.dismiss();
        // From Android M on, storage access needs a runtime grant. Without it nothing is picked
        // and requestStoragePermissions runs instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (owner.activity.hasPermissions()) {
                RxImagePicker.with(owner.activity)
                        .requestImage(Sources.GALLERY)
                        .flatMap(new PickedUriMapper(this))
                        .subscribe(new BitmapUploadConsumer(this));
            } else {
                owner.activity.requestStoragePermissions();
            }
        } else {
            // Below M, permissions are granted at install, so the gallery opens directly with the same
            // converter and callback.
            RxImagePicker.with(owner.activity)
                    .requestImage(Sources.GALLERY)
                    .flatMap(new PickedUriMapper(this))
                    .subscribe(new BitmapUploadConsumer(this));
        }
    }
}

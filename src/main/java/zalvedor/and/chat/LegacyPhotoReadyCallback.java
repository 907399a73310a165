/*
 * Receives the Bitmap from CameraClickHandler's pre-23 camera path, shows a progress dialog and
 * queues a LegacyPhotoUploadRequest to the picker task's url. The response and error listeners get
 * the same dialog, so either one can close it.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import io.reactivex.functions.Consumer;

class LegacyPhotoReadyCallback implements Consumer<Bitmap> {

    final CameraClickHandler owner;

    LegacyPhotoReadyCallback(CameraClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(final Bitmap bitmap) {

        // Not cancelable; only the listeners dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(
                owner.owner.webInterface.activity,
                "تهيئة الصورة",
                "الرجاء الانتظار ...",
                false,
                false);

        LegacyPhotoUploadRequest base64UploadRequest = new LegacyPhotoUploadRequest(
                LegacyPhotoReadyCallback.this,
                Request.Method.POST,
                owner.owner.url,
                new LegacyPhotoUploadResponseListener(
                        LegacyPhotoReadyCallback.this,
                        progressDialog),
                new LegacyPhotoUploadErrorListener(
                        LegacyPhotoReadyCallback.this,
                        progressDialog),
                bitmap);
        // The first try waits 35000 ms, and the single retry waits 35000 + 35000 × 1.0 = 70000 ms.
        base64UploadRequest.setRetryPolicy(new DefaultRetryPolicy(
                35000,
                1,
                1.0F));
        MyApplication.getInstance().addToRequestQueue(base64UploadRequest);
    }
}

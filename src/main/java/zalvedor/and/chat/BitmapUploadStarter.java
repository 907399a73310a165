/*
 * Takes a picked Bitmap, shows a progress dialog and queues a Volley POST of it to the picker's
 * url. ScaledBitmapRequest builds the body, and ResponseStringListener and ResponseErrorListener
 * share the one dialog, so whichever of them runs closes it.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import io.reactivex.functions.Consumer;

class BitmapUploadStarter implements Consumer<Bitmap> {

    final GalleryClickListener owner;

    BitmapUploadStarter(GalleryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Bitmap bitmap) {

        // The last false makes the dialog not cancelable, so it stays until a listener dismisses
        // it.
        final ProgressDialog progressDialog = ProgressDialog.show(
                owner.picker.webInterface.activity,
                "تهيئة الصورة",
                "الرجاء الانتظار ...",
                false,
                false);

        ScaledBitmapRequest scaledBitmapRequest = new ScaledBitmapRequest(BitmapUploadStarter.this,
                Request.Method.POST,
                owner.picker.url,
                new ResponseStringListener(
                        BitmapUploadStarter.this,
                        progressDialog),
                new ResponseErrorListener(
                        BitmapUploadStarter.this,
                        progressDialog),
                bitmap);
        // Same values as in LegacyPhotoReadyCallback; keep the two in step.
        scaledBitmapRequest.setRetryPolicy(new DefaultRetryPolicy(
                35000,
                1,
                1.0F));
        // With this policy the first try waits 35000 ms, and the one retry waits 35000 + 35000 ×
        // 1.0 = 70000 ms.
        MyApplication.getInstance().addToRequestQueue(scaledBitmapRequest);
    }
}

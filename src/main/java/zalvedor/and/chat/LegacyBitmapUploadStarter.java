/*
 * For each delivered bitmap, shows a non-cancelable progress dialog and queues a POST of that
 * bitmap to owner.picker.url through LegacyScaledBitmapRequest. The response listener and the
 * error listener both get the same dialog and close it.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import io.reactivex.functions.Consumer;

class LegacyBitmapUploadStarter implements Consumer<Bitmap> {

    final GalleryClickListener owner;

    LegacyBitmapUploadStarter(GalleryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Bitmap bitmap) {
        final ProgressDialog progressDialog = ProgressDialog.show(
                owner.picker.webInterface.activity,
                "تهيئة الصورة",
                "الرجاء الانتظار ...",
                false,
                false);

        LegacyScaledBitmapRequest scaledBitmapRequest = new LegacyScaledBitmapRequest(LegacyBitmapUploadStarter.this,
                Request.Method.POST,
                owner.picker.url,
                new LegacyResponseStringListener(
                        LegacyBitmapUploadStarter.this,
                        progressDialog),
                new LegacyResponseErrorListener(
                        LegacyBitmapUploadStarter.this,
                        progressDialog),
                bitmap);
        // 35000 ms timeout, one retry and a backoff multiplier of 1.0, so the second attempt also
        // waits 35 seconds.
        scaledBitmapRequest.setRetryPolicy(new DefaultRetryPolicy(
                35000,
                1,
                1.0F));
        // Sent on the shared application queue; accept returns at once.
        MyApplication.getInstance().addToRequestQueue(scaledBitmapRequest);
    }
}

/*
 * Takes the bitmap produced after a camera click and uploads it through the Legacy request
 * classes. It shows a progress dialog and builds a LegacyImageUploadRequest whose response and
 * error listeners both hold that dialog. The request then goes on the application's Volley queue.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import io.reactivex.functions.Consumer;

class LegacyImageReadyCallback implements Consumer<Bitmap> {

    final CameraClickListener owner;

    LegacyImageReadyCallback(CameraClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Bitmap bitmap1) {
        // Not cancelable, so it stays on screen until the response or error listener dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show(
                this.owner.owner.activity,
                "تهيئة الصورة",
                "الرجاء الانتظار ...",
                false,
                false
        );
        Request<String> request = new LegacyImageUploadRequest(
                this,
                Request.Method.POST,
                this.owner.owner.url,
                new LegacyImageUploadResponseListener(this,progressDialog),
                new LegacyImageUploadErrorListener(this,progressDialog),
                bitmap1
        );
        // The timeout is 35000 ms with one retry and a multiplier of 1.0. Volley adds timeout ×
        // multiplier before the retry, so the second attempt gets 35000 + 35000 = 70000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(request);
    }
}

/*
 * Receives each bitmap the picker emits, shows a progress dialog, and queues a POST of that bitmap
 * to the target URL. The response listener and the error listener both get the dialog, which is
 * how it is closed once the upload finishes or fails.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import io.reactivex.functions.Consumer;

class BitmapUploadConsumer implements Consumer<Bitmap> {
    final GalleryPickClickListener holder;

    BitmapUploadConsumer(GalleryPickClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Bitmap bitmap) {

        // The final false makes the dialog non-cancelable, so the user cannot dismiss it; it stays
        // up until code closes it.
        final ProgressDialog pd = ProgressDialog.show(holder.owner.webInterface.activity, "تهيئة الصورة", "الرجاء الانتظار ...", false, false);

        Response.Listener<String> listener = new PickedImageResponseListener(this, pd);


        Response.ErrorListener errorListener = new PickedImageErrorListener(this, pd);
        StringRequest send = new Base64UploadRequest(this, Request.Method.POST, holder.owner.url, listener, errorListener, bitmap);
        // 35 second timeout with a single retry
        send.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1));

        // Queuing returns at once; Volley sends the request and calls a listener later.
        MyApplication.getInstance().addToRequestQueue(send);
    }
}

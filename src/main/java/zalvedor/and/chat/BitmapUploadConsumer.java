package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import c.a.a.h0.s;
import c.a.a.h0.t;
import c.a.a.h_2;
import c.a.a.y.a_2;
import c.a.a.y.b_2;
import d.c.n.d_2;

/**
 * Uploads a picked bitmap while a progress dialog is shown.
 */
class BitmapUploadConsumer implements d_2<Bitmap> {
    final GalleryPickClickListener holder;

    BitmapUploadConsumer(GalleryPickClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void a(Bitmap bitmap) {

        // The dialog cannot be cancelled by the user, so the response and error listeners must
        // dismiss pd.
        final ProgressDialog pd = ProgressDialog.show(holder.owner.webInterface.activity, "تهيئة الصورة", "الرجاء الانتظار ...", false, false);

        b_2<String> listener = new PickedImageResponseListener(this, pd);


        a_2 errorListener = new PickedImageErrorListener(this, pd);
        s send = new Base64UploadRequest(this, 1, holder.owner.url, listener, errorListener, bitmap);
        // 35 second timeout with a single retry
        send.a(new h_2(35000, 1, 1));

        t.a(holder.owner.webInterface.activity).a(send);
    }
}

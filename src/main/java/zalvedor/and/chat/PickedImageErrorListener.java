/*
 * Reports a failed picked-image upload: it closes the progress dialog the upload showed and shows
 * a long toast on the activity reached through the owner chain.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PickedImageErrorListener implements Response.ErrorListener {

    final BitmapUploadConsumer owner;
    final ProgressDialog dialog;

    PickedImageErrorListener(BitmapUploadConsumer owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed before the toast, so the spinner never stays up after a network
        // or server error.
        dialog.dismiss();
        Toast.makeText(owner.holder.owner.activity,
                "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً",
                Toast.LENGTH_LONG).show();
    }
}

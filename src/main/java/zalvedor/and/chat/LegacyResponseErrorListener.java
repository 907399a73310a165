/*
 * Handles a failed upload started by LegacyBitmapUploadStarter by closing its progress dialog and
 * showing one long toast.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LegacyResponseErrorListener implements Response.ErrorListener {

    final LegacyBitmapUploadStarter owner;
    /**
     * The same dialog instance that the starter also gives to the success listener.
     */
    final ProgressDialog dialog;

    LegacyResponseErrorListener(LegacyBitmapUploadStarter owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Closes the non-cancelable progress dialog; every request error gets this one message.
        dialog.dismiss();
        Toast.makeText(owner.owner.picker.webInterface.activity,
                "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً",
                Toast.LENGTH_LONG).show();
    }
}

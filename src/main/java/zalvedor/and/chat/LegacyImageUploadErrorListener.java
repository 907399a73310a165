/*
 * Reacts to a failed LegacyImageUploadRequest, such as a network failure or a timeout after its
 * retry. It dismisses the shared progress dialog and shows a long error toast on the activity
 * reached three owners up.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LegacyImageUploadErrorListener implements Response.ErrorListener {
    final ProgressDialog progressDialog;
    final LegacyImageReadyCallback owner;

    LegacyImageUploadErrorListener(LegacyImageReadyCallback owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(this.owner.owner.owner.activity, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();

    }

}

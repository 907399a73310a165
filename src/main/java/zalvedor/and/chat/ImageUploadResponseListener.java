/*
 * Handles the server's reply to an image upload. The body is parsed as JSON with responseCode and
 * response fields. Code 1 passes the response and the image id into the page's init function
 * through the WebView. Code 2 and every other code each show their own toast, and any parsing
 * failure shows the upload error toast.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class ImageUploadResponseListener implements Response.Listener<String> {
    final ImageReadyCallback parent;
    final ProgressDialog dialog;

    ImageUploadResponseListener(ImageReadyCallback parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String s) {
        // Closed before parsing so the dialog goes away on every path, including the catch.
        dialog.dismiss();

        try {
            JSONObject jsonObject = new JSONObject(s);
            // getString also returns a numeric field as text, so both 1 and "1" parse. A missing
            // field, a non-JSON body or a non-numeric code throws and ends in the catch toast.
            int responseCode = Integer.parseInt(jsonObject.getString("responseCode"));
            String response = jsonObject.getString("response");
            if (responseCode == 1) {

                // For response "a.png" and image id 7, the payload is "a.png,7". Backslashes are
                // doubled before quotes are escaped; in the other order, the backslash added
                // before each quote would be doubled as well.
                String payload = response + "," + parent.owner.owner.imageId;
                // Escape backslashes and quotes so the values stay inside the JavaScript string literal
                parent.owner.owner.webInterface.activity.webView.loadUrl("javascript:init('" + payload.replace("\\", "\\\\").replace("'", "\\'") + "')");
            } else if (responseCode == 2) {
                // Code 2 means the image was already used.
                Toast.makeText(parent.owner.owner.webInterface.activity, "لايمكن استخدام هذه الصورة , على مايبدو تم استخدامها سابقاً , الرجاء اضافة صورة مختلفة", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(parent.owner.owner.webInterface.activity, "حدث خطأ عند تهيئة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(parent.owner.owner.webInterface.activity, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
        }


    }
}

/*
 * Closes the progress dialog for a LegacyBitmapUploadStarter upload, then reads the JSON reply. It
 * either passes the server text and image id to the page's init function or shows a long toast.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Upload response handler for LegacyBitmapUploadStarter; the same rules as ResponseStringListener
 * apply.
 */
class LegacyResponseStringListener implements Response.Listener<String> {

    final LegacyBitmapUploadStarter owner;
    final ProgressDialog dialog;

    LegacyResponseStringListener(LegacyBitmapUploadStarter owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // Closed first, so it goes away whatever the reply holds.
        dialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);

            // getString throws JSONException on a missing key, and parseInt throws on non-numeric
            // text; both fall to the catch.
            int responseCode = Integer.parseInt(object.getString("responseCode"));
            String serverString = object.getString("response");

            // 1: accepted, 2: image already used, anything else: failure
            if (responseCode == 1) {
                // Both parts are joined before escaping, so the comma stays literal; server a'b
                // with imageId 7 gives init('a<escaped quote>b,7').
                owner.owner.picker.webInterface.activity.webView.loadUrl(
                        "javascript:init(" + "'" + jsEscape(serverString + "," + owner.owner.picker.imageId) + "'" + ")");
            } else if (responseCode == 2) {
                Toast.makeText(owner.owner.picker.webInterface.activity,
                        "لايمكن استخدام هذه الصورة , على مايبدو تم استخدامها سابقاً , الرجاء اضافة صورة مختلفة",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(owner.owner.picker.webInterface.activity,
                        "حدث خطأ عند تهيئة الصورة الرجاء أعادة المحاولة مجدداً",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // This toast text matches the one ResponseErrorListener shows for a network error.
            Toast.makeText(owner.owner.picker.webInterface.activity,
                    "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً",
                    Toast.LENGTH_LONG).show();
        }
    }

    private static String jsEscape(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c > 0x7e || c == '\'' || c == '"' || c == '\\'
                    || c == '<' || c == '>' || c == '%' || c == '&') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

/*
 * Handles the server's JSON reply to a legacy image upload. On responseCode 1 it calls the page's
 * init function with the returned string and the image id, joined by a comma and quoted by
 * jsString. Code 2 and all other codes show different toasts, and a parse failure shows the upload
 * error toast.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class LegacyImageUploadResponseListener implements Response.Listener<String> {
    final ProgressDialog progressDialog;
    final LegacyImageReadyCallback owner;

    LegacyImageUploadResponseListener(LegacyImageReadyCallback owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first so the dialog closes even when parsing throws.
        progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // getString yields a numeric field as text too. A missing field or a non-numeric code
            // throws and falls to the catch.
            int responseCode = Integer.parseInt(json.getString("responseCode"));
            String url = json.getString("response");
            if (responseCode == 1) {
                // For url "a.png" and imageId 4, the page receives javascript:init('a.png,4').
                this.owner.owner.owner.activity.webView.loadUrl("javascript:init(" + jsString(url + "," + this.owner.owner.owner.imageId) + ")");
            } else if (responseCode == 2) {
                Toast.makeText(this.owner.owner.owner.activity, "لايمكن استخدام هذه الصورة , على مايبدو تم استخدامها سابقاً , الرجاء اضافة صورة مختلفة", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.owner.owner.owner.activity, "حدث خطأ عند تهيئة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.owner.owner.owner.activity, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();

        }
    }

    private static String jsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (char c : s.toCharArray()) {
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '%' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }
}

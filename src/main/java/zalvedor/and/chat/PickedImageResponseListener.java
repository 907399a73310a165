/*
 * Handles the server's reply to a picked-image upload. The reply is parsed as JSON, and its
 * responseCode decides between passing the result to the page's init() and showing one of two
 * toasts. Parsing or key errors fall through to the same toast text that PickedImageErrorListener
 * uses. The progress dialog is always closed first.
 */
package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class PickedImageResponseListener implements Response.Listener<String> {

    final BitmapUploadConsumer owner;
    final ProgressDialog dialog;

    PickedImageResponseListener(BitmapUploadConsumer owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            // responseCode arrives as a JSON string and is parsed to an int, so a non-numeric
            // value throws and lands in the catch below.
            int responseCode = Integer.parseInt(object.getString("responseCode"));
            String serverString = object.getString("response");
            // Code 1 is success: the page receives the server string and the owner's imageId
            // joined by a comma, for example response x.png and imageId 7 give init('x.png,7').
            if (responseCode == 1) {
                owner.holder.owner.activity.webView.loadUrl(
                        "javascript:init(" + "'" + jsEscape(serverString + "," + owner.holder.owner.imageId) + "'" + ")");
            } else if (responseCode == 2) {
                Toast.makeText(owner.holder.owner.activity,
                        "لايمكن استخدام هذه الصورة , على مايبدو تم استخدامها سابقاً , الرجاء اضافة صورة مختلفة",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(owner.holder.owner.activity,
                        "حدث خطأ عند تهيئة الصورة الرجاء أعادة المحاولة مجدداً",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(owner.holder.owner.activity,
                    "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً",
                    Toast.LENGTH_LONG).show();
        }
    }

    private static String jsEscape(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (char c : value.toCharArray()) {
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

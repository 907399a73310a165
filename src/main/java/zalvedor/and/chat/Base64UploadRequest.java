/*
 * Volley request that posts the picked bitmap as one form field, base64, built in getParams from
 * the bitmap rescaled to the target size.
 */
package zalvedor.and.chat;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Hashtable;
import java.util.Map;

import zalvedor.and.chat.utils.ImageUtils;

class Base64UploadRequest extends StringRequest {
    final BitmapUploadConsumer owner;
    final Bitmap bitmap;

    Base64UploadRequest(BitmapUploadConsumer owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Bitmap bitmap) {
        super(method, url, listener, errorListener);

        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    protected Map<String, String> getParams() {
        Bitmap bitmap = this.bitmap;
        // Both sizes come from the owner's target and the aspect ratio is ignored, so a 1000x500
        // image with a 300x300 target is squashed to 300x300.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, owner.holder.owner.width, owner.holder.owner.height, false);

        String imageString = ImageUtils.encodeToBase64(resizedBitmap);
        Map<String, String> parameters = new Hashtable<String, String>();
        parameters.put("base64", imageString);
        return parameters;
    }
}

/*
 * Volley POST request for LegacyBitmapUploadStarter that sends its Bitmap as one form field,
 * resized to the picker's width and height when Volley builds the body.
 */
package zalvedor.and.chat;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Hashtable;
import java.util.Map;

import zalvedor.and.chat.utils.ImageUtils;

class LegacyScaledBitmapRequest extends StringRequest {

    final LegacyBitmapUploadStarter owner;
    final Bitmap bitmap;

    LegacyScaledBitmapRequest(LegacyBitmapUploadStarter owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Bitmap bitmap){
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.bitmap = bitmap;
    }

    // Form parameters: the bitmap scaled to the requested size, as base64
    @Override
    protected Map<String, String> getParams() {
        // Resizes to exactly width × height, so a 4000×3000 image with a 500×500 target becomes
        // 500×500; a zero width or height makes createScaledBitmap throw.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                owner.owner.picker.width,
                owner.owner.picker.height,
                false);
        String base64 = ImageUtils.encodeToBase64(scaledBitmap);
        Map<String,String> params = new Hashtable<>();
        params.put("base64",base64);
        return params;
    }
}

/*
 * POST request carrying a camera bitmap as a single form field, base64. The bitmap is first scaled
 * to the width and height stored three owners up the chain.
 */
package zalvedor.and.chat;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Hashtable;
import java.util.Map;

import zalvedor.and.chat.utils.ImageUtils;

class LegacyImageUploadRequest extends StringRequest {
    final LegacyImageReadyCallback owner;
    final Bitmap bitmap;


    LegacyImageUploadRequest(LegacyImageReadyCallback owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Bitmap bitmap) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.bitmap = bitmap;
    }

    /**
     * Runs when Volley builds the body. Scaling ignores the source ratio, so 3000×2000 with a
     * 600×600 target becomes a stretched square. The false flag means no filtering, and both
     * targets must be above zero or createScaledBitmap throws.
     */
    @Override
    protected Map<String, String> getParams() {
        //scale image and encode it to a base64 string
        String image = ImageUtils.encodeToBase64(Bitmap.createScaledBitmap(
                bitmap,
                this.owner.owner.owner.width,this.owner.owner.owner.height,
                false
        ));
        Map<String, String> params = new Hashtable<String, String>();
        params.put("base64", image);
        return params;
    }

}

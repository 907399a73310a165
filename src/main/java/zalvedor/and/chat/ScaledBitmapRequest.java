package zalvedor.and.chat;

import android.graphics.Bitmap;

import java.util.Hashtable;
import java.util.Map;

import zalvedor.and.chat.utils.ImageUtils;

/**
 * Keeps the full bitmap and scales it only when the form parameters are built.
 */
class ScaledBitmapRequest extends c.a.a.h0.s {

    final BitmapUploadStarter owner;
    final Bitmap bitmap;

    ScaledBitmapRequest(BitmapUploadStarter owner, int method, String url, c.a.a.y.b_2<String> listener, c.a.a.y.a_2 errorListener, Bitmap bitmap){
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.bitmap = bitmap;
    }

    // Form parameters: the bitmap scaled to the requested size, as base64
    @Override
    protected Map<String, String> h() {
        // Stretches to exactly picker width by height, ignoring aspect ratio; both must be above
        // zero.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                owner.owner.picker.width,
                owner.owner.picker.height,
                false);
        String base64 = ImageUtils.encodeToBase64(scaledBitmap);
        // Hashtable rejects null values, so a null encoding throws here.
        Map<String,String> params = new Hashtable<>();
        params.put("base64",base64);
        return params;
    }
}

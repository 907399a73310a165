/*
 * Encodes a bitmap as PNG bytes and returns them as a single-line Base64 string.
 */
package zalvedor.and.chat.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    public static String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP leaves out line breaks, so the result is one unbroken string.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}

// Facade over Picasso's Transformation (served com.squareup.picasso 2.5.2).
package c.j.a;

import android.graphics.Bitmap;

public interface k1 {
    Bitmap a(Bitmap source);

    String a();
}

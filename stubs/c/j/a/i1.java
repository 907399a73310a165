// Facade over Picasso's Target (served com.squareup.picasso 2.5.2).
package c.j.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface i1 {
    void a(Bitmap bitmap, p0 from);

    void a(Drawable errorDrawable);

    void b(Drawable placeHolderDrawable);
}

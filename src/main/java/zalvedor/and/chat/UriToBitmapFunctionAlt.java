package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

class UriToBitmapFunctionAlt implements d.c.n.e_2<Uri, d.c.f_2<Bitmap>> {

    final CameraClickHandler owner;

    UriToBitmapFunctionAlt(CameraClickHandler owner) {
        this.owner = owner;
    }

    /**
     * Maps each picked Uri to a d.c.f_2 of Bitmap, using the owner's activity.
     */
    @Override
    public d.c.f_2<Bitmap> apply(Uri t) {
        return com.mlsdev.rximagepicker.b_2.a(this.owner.owner.activity, t);
    }
}

package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Despite the name, CameraClickHandler uses it to turn the pre-23 camera Uri into a Bitmap source.
 */
class GalleryUriMapper2 implements d.c.n.e_2<Uri, d.c.f_2<Bitmap>> {

    final CameraClickHandler owner;

    GalleryUriMapper2(CameraClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public d.c.f_2<Bitmap> apply(Uri uri) {
        return com.mlsdev.rximagepicker.b_2.a(owner.owner.webInterface.activity, uri);
    }
}

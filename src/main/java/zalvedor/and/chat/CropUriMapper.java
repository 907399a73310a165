package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Maps a picked Uri to a Bitmap source for GalleryClickListener.
 */
class CropUriMapper implements d.c.n.e_2<Uri, d.c.f_2<Bitmap>> {

    final GalleryClickListener owner;

    CropUriMapper(GalleryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public d.c.f_2<Bitmap> apply(Uri uri) {
        return com.mlsdev.rximagepicker.b_2.a(owner.picker.webInterface.activity, uri);
    }
}

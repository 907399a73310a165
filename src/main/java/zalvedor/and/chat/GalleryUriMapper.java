package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mlsdev.rximagepicker.b_2;

import d.c.f_2;
import d.c.n.e_2;

/**
 * Maps a picked Uri to a Bitmap stream. Used on the gallery path below API 23.
 */
class GalleryUriMapper implements e_2<Uri, f_2<Bitmap>> {
    final GalleryClickListener parent;

    GalleryUriMapper(GalleryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public f_2<Bitmap> apply(Uri uri) {
        return b_2.a(parent.picker.webInterface.activity, uri);
    }
}

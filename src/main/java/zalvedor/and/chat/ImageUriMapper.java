package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Maps a camera Uri to a Bitmap source for the pre-23 path of CameraClickListener.
 */
class ImageUriMapper implements d.c.n.e_2<Uri, d.c.f_2<Bitmap>> {

    final CameraClickListener owner;

    ImageUriMapper(CameraClickListener owner) {
        this.owner = owner;
    }

    @Override
    public d.c.f_2<Bitmap> apply(Uri uri) {
        return com.mlsdev.rximagepicker.b_2.a(owner.owner.webInterface.activity, uri);
    }
}

package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mlsdev.rximagepicker.b_2;

import d.c.f_2;
import d.c.n.e_2;

/**
 * Maps a picked Uri to a Bitmap stream for GalleryPickClickListener.
 */
class PickedUriMapper implements e_2<Uri, f_2<Bitmap>> {
    final GalleryPickClickListener holder;

    PickedUriMapper(GalleryPickClickListener holder) {
        this.holder = holder;
    }

    @Override
    public f_2<Bitmap> apply(Uri uri) {
        return b_2.a(holder.owner.webInterface.activity, uri);
    }
}

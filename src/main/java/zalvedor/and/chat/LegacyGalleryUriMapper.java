/*
 * Maps a picked image Uri to an Observable that decodes it into a Bitmap, for use as an Rx
 * function.
 */
package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mlsdev.rximagepicker.RxImageConverters;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class LegacyGalleryUriMapper implements Function<Uri, Observable<Bitmap>> {
    final GalleryClickListener parent;

    LegacyGalleryUriMapper(GalleryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public Observable<Bitmap> apply(Uri uri) {
        // Decoding needs a Context; the activity reached through the parent chain supplies it.
        return RxImageConverters.uriToBitmap(parent.picker.webInterface.activity, uri);
    }
}

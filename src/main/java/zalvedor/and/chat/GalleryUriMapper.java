/*
 * Turns each gallery URI into an observable bitmap, decoded with the activity reached through the
 * click listener, so the flatMap in the gallery click path emits bitmaps instead of URIs.
 */
package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mlsdev.rximagepicker.RxImageConverters;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class GalleryUriMapper implements Function<Uri, Observable<Bitmap>> {

    final GalleryClickListener owner;

    GalleryUriMapper(GalleryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Observable<Bitmap> apply(Uri uri) {
        return RxImageConverters.uriToBitmap(owner.picker.webInterface.activity, uri);
    }
}

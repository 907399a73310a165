/*
 * Maps a picked image URI to an observable bitmap decoded against the activity reached through the
 * pick listener's owner, for use as a flatMap step that turns URIs into bitmaps.
 */
package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mlsdev.rximagepicker.RxImageConverters;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class PickedUriMapper implements Function<Uri, Observable<Bitmap>> {
    final GalleryPickClickListener holder;

    PickedUriMapper(GalleryPickClickListener holder) {
        this.holder = holder;
    }

    @Override
    public Observable<Bitmap> apply(Uri uri) {
        return RxImageConverters.uriToBitmap(holder.owner.webInterface.activity, uri);
    }
}

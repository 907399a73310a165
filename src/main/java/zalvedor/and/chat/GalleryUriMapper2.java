package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mlsdev.rximagepicker.RxImageConverters;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Despite the name, CameraClickHandler uses it to turn the pre-23 camera Uri into a Bitmap source.
 */
class GalleryUriMapper2 implements Function<Uri, Observable<Bitmap>> {

    final CameraClickHandler owner;

    GalleryUriMapper2(CameraClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public Observable<Bitmap> apply(Uri uri) {
        return RxImageConverters.uriToBitmap(owner.owner.webInterface.activity, uri);
    }
}

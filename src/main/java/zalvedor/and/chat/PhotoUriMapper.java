package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mlsdev.rximagepicker.RxImageConverters;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Maps a camera Uri to a Bitmap source for the pre-23 path of CameraClickHandler.
 */
class PhotoUriMapper implements Function<Uri, Observable<Bitmap>> {

    final CameraClickHandler owner;

    PhotoUriMapper(CameraClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public Observable<Bitmap> apply(Uri uri) {
        return RxImageConverters.uriToBitmap(owner.owner.webInterface.activity, uri);
    }
}

package zalvedor.and.chat;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mlsdev.rximagepicker.RxImageConverters;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class PhotoUriToBitmapFunction implements Function<Uri, Observable<Bitmap>> {

    final CameraClickHandler owner;

    PhotoUriToBitmapFunction(CameraClickHandler owner) {
        this.owner = owner;
    }

    /**
     * Maps each picked Uri to an Observable of Bitmap, using the owner's activity.
     */
    @Override
    public Observable<Bitmap> apply(Uri t) {
        return RxImageConverters.uriToBitmap(this.owner.owner.activity, t);
    }
}

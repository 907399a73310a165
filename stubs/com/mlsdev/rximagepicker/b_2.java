// Small working replacement of RxImagePicker's converters: decodes a picked Uri into a Bitmap.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import d.c.f_2;
import io.reactivex.Observable;

public class b_2 {
    public static f_2<Bitmap> a(Context context, Uri uri) {
        return new f_2<>(Observable.fromCallable(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }));
    }
}

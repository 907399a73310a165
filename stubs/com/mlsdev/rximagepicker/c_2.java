// Small working replacement of RxImagePicker: opens the camera or gallery through PickerHostActivity, emits the picked Uri.
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public Observable<Uri> a(d_2 source) {
        PublishSubject<Uri> subject = PublishSubject.create();
        PickerHostActivity.pending = subject;
        Intent intent = new Intent(context, PickerHostActivity.class).putExtra(PickerHostActivity.CAMERA, source == d_2.CAMERA);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return subject;
    }
}

// Small working replacement of RxImagePicker's host activity: asks the camera or gallery and hands the Uri on.
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import io.reactivex.subjects.PublishSubject;

public class PickerHostActivity extends Activity {
    static final String CAMERA = "camera";
    static PublishSubject<Uri> pending;
    static Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent intent;
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
        } else {
            output = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK && output != null) getContentResolver().delete(output, null, null);
        if (pending != null) {
            if (resultCode == RESULT_OK) pending.onNext(output != null ? output : data.getData());
            pending.onComplete();
        }
        finish();
    }
}

// Small working replacement of RxImagePicker's Sources.
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA, GALLERY
}

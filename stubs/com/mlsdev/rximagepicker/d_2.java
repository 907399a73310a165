// Small working replacement of RxImagePicker's Sources.
package com.mlsdev.rximagepicker;

public enum d_2 {
    CAMERA, GALLERY
}

/*
 * Click listener that only dismisses the dialog it was given; the NewA picker task argument is
 * never stored.
 */
package zalvedor.and.chat;

import android.app.Dialog;
import android.view.View;

class DismissClickHandler implements View.OnClickListener {

    final Dialog dialog;

    DismissClickHandler(
            NewA.WebAppInterface.ImagePickerTask owner,
            Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

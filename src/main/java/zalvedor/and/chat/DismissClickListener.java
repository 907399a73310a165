/*
 * Click listener that only dismisses the dialog it was given; the MainActivity picker task
 * argument is never stored.
 */
package zalvedor.and.chat;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissClickListener(
            MainActivity.WebAppInterface.ImagePickerTask owner,
            Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

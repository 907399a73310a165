/*
 * Closes the given dialog, then finishes the info dialog's owning activity with the slide-in-left,
 * slide-out-right animation pair.
 */
package zalvedor.and.chat;

import android.app.Dialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity.InfoDialog infoDialog;

    ExitClickListener(MainActivity.InfoDialog infoDialog, Dialog dialog) {
        this.infoDialog = infoDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        infoDialog.owner.finish();
        // Must come right after finish() so this pair replaces the default closing animation.
        infoDialog.owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

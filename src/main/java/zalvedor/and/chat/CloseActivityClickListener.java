/*
 * Click handler for a button in an exit dialog: it closes the given dialog, then finishes the exit
 * dialog's owning activity with a slide-to-the-right transition.
 */
package zalvedor.and.chat;

import android.app.Dialog;
import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity.ExitDialog exitDialog;

    CloseActivityClickListener(MainActivity.ExitDialog exitDialog, Dialog dialog) {
        this.exitDialog = exitDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finish keeps the dialog window from outliving its activity.
        dialog.dismiss();
        exitDialog.owner.finish();
        exitDialog.owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

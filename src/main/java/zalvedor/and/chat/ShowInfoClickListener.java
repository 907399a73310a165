/*
 * On click, closes the given dialog, then creates a new InfoDialog bound to the exit dialog's
 * owner and shows it there.
 */
package zalvedor.and.chat;

import android.app.Dialog;
import android.view.View;

class ShowInfoClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity.ExitDialog exitDialog;

    ShowInfoClickListener(MainActivity.ExitDialog exitDialog, Dialog dialog) {
        this.exitDialog = exitDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        exitDialog.owner.new InfoDialog().show(exitDialog.owner);
    }
}

/*
 * Alert bottom dialog button callback for NewA; it keeps no owner and does nothing on a press.
 */
package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

class NewAAlertDialogCallback implements BottomDialog.ButtonCallback {

    NewAAlertDialogCallback(NewA.WebAppInterface.AlertTask owner) {
    }

    @Override
    public void onClick(BottomDialog result) {
    }
}

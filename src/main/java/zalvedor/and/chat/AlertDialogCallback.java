/*
 * Button callback for a bottom dialog built by an alert task; pressing the button leaves
 * everything as it is.
 */
package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

class AlertDialogCallback implements BottomDialog.ButtonCallback {
    AlertDialogCallback(MainActivity.WebAppInterface.AlertTask owner) {
    }

    @Override
    public void onClick(BottomDialog result) {

    }
}

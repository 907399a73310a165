/*
 * Legacy download bottom dialog callback for NewA's handler; it keeps no owner and ignores
 * presses.
 */
package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

class NewALegacyDownloadDialogCallback implements BottomDialog.ButtonCallback {

    NewALegacyDownloadDialogCallback(NewA.DownloadHandler owner) {
    }

    @Override
    public void onClick(BottomDialog result) {
    }
}

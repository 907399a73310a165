package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

/**
 * Callback whose onClick does nothing when the dialog invokes it.
 */
class DownloadDialogCallback implements BottomDialog.ButtonCallback {
    DownloadDialogCallback(MainActivity.DownloadHandler owner) {

    }

    @Override
    public void onClick(BottomDialog dialog) {
    }
}

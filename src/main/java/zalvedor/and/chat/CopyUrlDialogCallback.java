/*
 * Bottom dialog button callback that ignores its owner and does nothing on a press.
 */
package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

class CopyUrlDialogCallback implements BottomDialog.ButtonCallback {

    CopyUrlDialogCallback(MainActivity.WebAppInterface.CopyUrlTask owner) {
    }

    @Override
    public void onClick(BottomDialog result) {
    }
}

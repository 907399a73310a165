package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

class EmptyUploadCallback implements BottomDialog.ButtonCallback {
    EmptyUploadCallback(MainActivity.WebAppInterface.CallbackTask owner) {
    }

    /**
     * The result is ignored, and the owner argument is never stored.
     */
    @Override
    public void onClick(BottomDialog result) {

    }
}

package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

/**
 * Callback whose onClick does nothing when the dialog invokes it.
 */
class IgnoreResultCallback implements BottomDialog.ButtonCallback {
    IgnoreResultCallback(MainActivity.PromptDialogHandler owner) {


    }

    @Override
    public void onClick(BottomDialog dialog) {
    }


}

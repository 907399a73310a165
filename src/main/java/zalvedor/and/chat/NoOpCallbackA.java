package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

/**
 * Ignores the result; the owner argument is not kept either.
 */
class NoOpCallbackA implements BottomDialog.ButtonCallback {

    NoOpCallbackA(NewA.DialogTask owner) {
    }

    @Override
    public void onClick(BottomDialog result) {
    }
}

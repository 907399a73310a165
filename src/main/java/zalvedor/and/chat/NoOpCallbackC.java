package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

/**
 * Ignores the result; the owner argument is not kept either.
 */
class NoOpCallbackC implements BottomDialog.ButtonCallback {

    NoOpCallbackC(NewA.DialogTask owner) {
    }

    @Override
    public void onClick(BottomDialog result) {
    }
}

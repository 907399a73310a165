package zalvedor.and.chat;

import com.github.javiersantos.bottomdialogs.BottomDialog;

/**
 * Ignores the result; the owner argument is not kept either.
 */
class NoOpCallbackB implements BottomDialog.ButtonCallback {

    NoOpCallbackB(MainActivity.WebAppInterface.DialogTask owner) {
    }

    @Override
    public void onClick(BottomDialog result) {
    }
}

package zalvedor.and.chat;

import c.h.a.i;

/**
 * Callback whose a() does nothing when the dialog invokes it.
 */
class DismissCallback implements i.b_2 {
    DismissCallback(MainActivity.PromptDialogHandler owner) {

    }

    @Override
    public void a(i dialog) {
    }
}

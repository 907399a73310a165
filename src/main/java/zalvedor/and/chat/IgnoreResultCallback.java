package zalvedor.and.chat;

import c.h.a.i;

/**
 * Callback whose a() does nothing when the dialog invokes it.
 */
class IgnoreResultCallback implements i.b_2 {
    IgnoreResultCallback(MainActivity.PromptDialogHandler owner) {


    }

    @Override
    public void a(i dialog) {
    }


}

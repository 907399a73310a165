package zalvedor.and.chat;

/**
 * Ignores the result; the owner argument is not kept either.
 */
class NoOpCallbackD implements c.h.a.i.b_2 {

    NoOpCallbackD(NewA.WebAppInterface.DialogTask owner) {
    }

    @Override
    public void a(c.h.a.i result) {
    }
}

package zalvedor.and.chat;

/**
 * Ignores the result; the owner argument is not kept either.
 */
class NoOpCallbackC implements c.h.a.i.b_2 {

    NoOpCallbackC(NewA.DialogTask owner) {
    }

    @Override
    public void a(c.h.a.i result) {
    }
}

package zalvedor.and.chat;

/**
 * Ignores the result; the owner argument is not kept either.
 */
class NoOpCallbackB implements c.h.a.i.b_2 {

    NoOpCallbackB(MainActivity.WebAppInterface.DialogTask owner) {
    }

    @Override
    public void a(c.h.a.i result) {
    }
}

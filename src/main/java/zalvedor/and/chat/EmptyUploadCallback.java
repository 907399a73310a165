package zalvedor.and.chat;

class EmptyUploadCallback implements c.h.a.i.b_2 {
    EmptyUploadCallback(MainActivity.WebAppInterface.CallbackTask owner) {
    }

    /**
     * The result is ignored, and the owner argument is never stored.
     */
    @Override
    public void a(c.h.a.i result) {

    }
}

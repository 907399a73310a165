package zalvedor.and.chat;

class VolleyErrorLogger implements c.a.a.y.a_2 {

    VolleyErrorLogger(MainActivity.WebAppInterface.ProfileTask owner) {
    }

    @Override
    public void a(c.a.a.d0 e) {
        // Only logs, so the user sees nothing; a null message logs as "null".
        c.a.a.g0.b(MainActivity.TAG, "Error volly: " + e.getMessage());
    }
}

// Small working replacement of a share-builder library: an ACTION_SEND text share, to one app or any.
package c.i.a;

import android.app.Activity;
import android.content.Intent;

public class b_2 {
    private final Activity activity;
    private String message, url;
    private int channel;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public b_2 a(String message) {
        this.message = message;
        return this;
    }

    public b_2 b(String url) {
        this.url = url;
        return this;
    }

    public b_2 a(int channel) {
        this.channel = channel;
        return this;
    }

    public b_2 a() {
        return this;
    }

    public void b() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, message + " " + url);
        String app = channel == 1 ? "com.facebook.katana" : channel == 2 ? "com.twitter.android"
                : channel == 5 ? "com.google.android.apps.plus" : null;
        activity.startActivity(app == null ? Intent.createChooser(send, null) : send.setPackage(app));
    }
}

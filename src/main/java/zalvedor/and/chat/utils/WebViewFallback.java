/*
 * Opens a URI inside the app by starting NewA with the URI string in its mainurl extra.
 */
package zalvedor.and.chat.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import zalvedor.and.chat.NewA;

public class WebViewFallback {
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, NewA.class);
        intent.putExtra("mainurl", uri.toString());
        activity.startActivity(intent);
    }
}

/*
 * Opens a URI in a Custom Tab when the device can view it, and otherwise hands it to the given
 * WebViewFallback.
 */
package zalvedor.and.chat.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

public class CustomTabsHelper {
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, WebViewFallback fallback) {
        // A null resolveActivity result means no installed activity handles ACTION_VIEW for this
        // URI.
        if (activity.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, uri), 0) != null) {
            customTabsIntent.launchUrl(activity, uri);
        } else {
            fallback.openUri(activity, uri);
        }
    }
}

/*
 * Closes the info dialog, then loads the more-apps address into the owning activity's WebView when
 * a network is connected. Otherwise it loads a bundled offline page.
 */
package zalvedor.and.chat;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity.InfoDialog infoDialog;

    MoreAppsClickListener(MainActivity.InfoDialog infoDialog, Dialog dialog) {
        this.infoDialog = infoDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The address is fetched before the connectivity check, so it is read even on the offline
        // path.
        String moreapps = this.infoDialog.owner.Moreappsurl();
        ConnectivityManager cm = (ConnectivityManager) this.infoDialog.owner.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check sends
        // to the offline page. The network must be both connected and available to count.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean isConnected = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
        if(isConnected)
            this.infoDialog.owner.webView.loadUrl(moreapps);
        else
            this.infoDialog.owner.webView.loadUrl("file:///android_asset/nointernet.html");
    }
}

/*
 * Opens the app's own store listing by viewing the Play Store details URL, with the running
 * package name as the id.
 */
package zalvedor.and.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final MainActivity.InfoDialog infoDialog;

    RateAppClickListener(MainActivity.InfoDialog infoDialog) {
        this.infoDialog = infoDialog;
    }

    @Override
    public void onClick(View v) {
        // The package name is read at click time, so package zalvedor.and.chat ends the URL with
        // id=zalvedor.and.chat.
        String myapp = this.infoDialog.owner.getPackageName();
        this.infoDialog.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myapp)));
    }
}

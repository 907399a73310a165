/*
 * Shares a plain-text invitation to the app through the system chooser. The subject is the
 * app_name string, and the body is share_message followed by a space and the store link built from
 * the running package name.
 */
package zalvedor.and.chat;

import android.content.Intent;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final MainActivity.InfoDialog infoDialog;

    ShareAppClickListener(MainActivity.InfoDialog infoDialog) {
        this.infoDialog = infoDialog;
    }

    @Override
    public void onClick(View v) {
        String myapp = this.infoDialog.owner.getPackageName();
        String text = this.infoDialog.owner.getResources().getString(R.string.share_message);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.infoDialog.owner.getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + " https://play.google.com/store/apps/details?id=" + myapp);
        // createChooser makes the user pick a target every time, under the sharetitlte string as
        // the chooser title.
        this.infoDialog.owner.startActivity(Intent.createChooser(sendIntent, this.infoDialog.owner.getResources().getString(R.string.sharetitlte)));
    }
}

package zalvedor.and.chat;

import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import zalvedor.and.chat.utils.CustomTabsHelper;
import zalvedor.and.chat.utils.WebViewFallback;

class FacebookClickListener implements View.OnClickListener {
    final String pageId;
    final MainActivity.InfoDialog infoDialog;

    FacebookClickListener(MainActivity.InfoDialog infoDialog, String pageId) {
        this.infoDialog = infoDialog;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        // When no installed app handles the fb scheme, startActivity throws
        // ActivityNotFoundException and control moves to the catch below. Any other exception
        // takes the same path.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("fb://page/" + this.pageId));
            this.infoDialog.owner.startActivity(i);
        } catch (Exception e) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(this.infoDialog.owner, R.color.colorPrimary));
            // The start and exit pairs mirror each other. The tab slides in from the right and
            // later leaves to the right while the app slides back in from the left.
            builder.setStartAnimations(this.infoDialog.owner,R.anim.slide_in_right,R.anim.slide_out_left);
            builder.setExitAnimations(this.infoDialog.owner,R.anim.slide_in_left,R.anim.slide_out_right);
            builder.setShowTitle(true);
            CustomTabsIntent tabsIntent = builder.build();
            // The fallback opens the same pageId on the web in a custom tab, with
            // WebViewFallback passed to CustomTabsHelper.
            CustomTabsHelper.openCustomTab(this.infoDialog.owner,tabsIntent, Uri.parse("https://www.facebook.com/" + this.pageId), new WebViewFallback());
        }
    }
}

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
    final MainActivity.InfoDialog activity;

    FacebookClickListener(MainActivity.InfoDialog activity, String pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("fb://page/" + this.pageId));
            this.activity.owner.startActivity(i);
        } catch (Exception e) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(this.activity.owner, R.color.colorPrimary));
            builder.setStartAnimations(this.activity.owner,R.anim.slide_in_right,R.anim.slide_out_left);
            builder.setExitAnimations(this.activity.owner,R.anim.slide_in_left,R.anim.slide_out_right);
            builder.setShowTitle(true);
            CustomTabsIntent tabsIntent = builder.build();
            // The fallback opens the same pageId on the web in a custom tab, with
            // WebViewFallback passed to CustomTabsHelper.
            CustomTabsHelper.openCustomTab(this.activity.owner,tabsIntent, Uri.parse("https://www.facebook.com/" + this.pageId), new WebViewFallback());
        }
    }
}

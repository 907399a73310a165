package zalvedor.and.chat;

import android.content.Intent;
import android.net.Uri;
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
            a.b.c.i.a_2 builder = new a.b.c.i.a_2();
            builder.a(ContextCompat.getColor(this.activity.owner, R.color.colorPrimary));
            builder.b(this.activity.owner,R.anim.slide_in_right,R.anim.slide_out_left);
            builder.a(this.activity.owner,R.anim.slide_in_left,R.anim.slide_out_right);
            builder.a(true);
            a.b.c.i tabsIntent = builder.a();
            // The fallback opens the same pageId on the web in a custom tab, with
            // WebViewFallback passed to CustomTabsHelper.
            CustomTabsHelper.openCustomTab(this.activity.owner,tabsIntent, Uri.parse("https://www.facebook.com/" + this.pageId), new WebViewFallback());
        }
    }
}

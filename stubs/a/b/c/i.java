// Facade over CustomTabsIntent and its Builder (served android.support.customtabs 28).
package a.b.c;

import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

public class i {
    public final CustomTabsIntent intent;

    i(CustomTabsIntent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.launchUrl(context, url);
    }

    public static class a_2 {
        private final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        public a_2 a(int color) {
            builder.setToolbarColor(color);
            return this;
        }

        public a_2 b(Context context, int enterRes, int exitRes) {
            builder.setStartAnimations(context, enterRes, exitRes);
            return this;
        }

        public a_2 a(Context context, int enterRes, int exitRes) {
            builder.setExitAnimations(context, enterRes, exitRes);
            return this;
        }

        public a_2 a(boolean showTitle) {
            builder.setShowTitle(showTitle);
            return this;
        }

        public i a() {
            return new i(builder.build());
        }
    }
}

/*
 * Drives the app's launch under Robolectric the way a device would. It starts the local chat site,
 * resolves the package's launch intent and builds that activity. It then lets the main looper run
 * past the splash delay and builds whichever activity was started next. Each screen built through
 * show is printed as the page URLs and non-empty texts of its visible views, walked depth-first
 * from the decor view, so a run's output shows what the user would see. The launcher must be
 * SplishActivity2 and the following screen Welcome.
 */
package zalvedor.and.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import chatsite.ChatSite;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start command (README): the host's part of starting the app as a device would. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsTheLauncherAndShowsTheNextScreen() throws Exception {
        // The site is started before any screen is built, so pages the screens load can be
        // answered.
        ChatSite.start(ChatSite.DEFAULT_PORT);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(intent);
        assertEquals(SplishActivity2.class, screen.getClass());
        // Four seconds of simulated main-looper time lets the splash's delayed start of the next
        // screen fire; getNextStartedActivity then pops that intent.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(Welcome.class, show(shadowOf(app).getNextStartedActivity()).getClass());
    }

    private static Activity show(Intent intent) throws Exception {
        // The class is found by reflection from the intent's component, so any resolved or started
        // intent can be built without naming the class here; asSubclass throws if the class is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work that setup posted, such as page loads, before the view tree is printed.
        ShadowLooper.idleMainLooper();
        System.out.println("== screen " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, so only what the user would see is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("   page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        }
        // Children are visited in index order, so the printed lines follow the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Tests start-up under Robolectric: the application's singleton and service setup and its Volley
 * queue. They also check how an opened OneSignal notification's payload chooses between the splash
 * and a view intent, the look and timing of the two splash screens, and the Welcome pager. Screens
 * are driven through ActivityController or Screens.start. What each screen launches is popped from
 * the application shadow's queue of started activities by next, which also checks the target
 * class. The cookie a splash sets on its cookurl and the extras it hands to MainActivity (mainurl,
 * push) tell a plain start from a notification start.
 */
package zalvedor.and.chat;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.ViewGroup;
import android.view.animation.*;
import android.webkit.CookieManager;
import android.widget.*;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start-up: the application, opened push notifications, the two splash screens and Welcome. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * PAGE is only fetched over the network in the first test, after Screens.site() runs;
     * elsewhere it is just a URL carried in extras and compared.
     */
    private static final String PAGE = "http://localhost:8765/help", VIDEO = "https://www.youtube.com/watch?v=v1",
            YT = "com.google.android.youtube";
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * The OneSignal user id is read when the test instance is built, so the expected cookies use
     * the same id the app reads.
     */
    private final String uid = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();

    @Test
    public void applicationStartsItsServicesAndQueuesRequests() throws Exception {
        assertSame(app, MyApplication.getInstance());
        assertSame(app, MyApplication.getAppContext());
        assertSame(app, Fabric.context);
        assertSame(app, AudienceNetworkAds.context);
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.displayOption);
        assertTrue(OneSignal.unsubscribeWhenDisabled);
        // Starts the local site so the request for PAGE below gets an answer.
        Screens.site();
        List<Object> finished = new ArrayList<>();
        // Collects every request the app's queue finishes, to check that this one went through
        // that queue and nothing else did.
        app.getRequestQueue().addRequestFinishedListener(finished::add);
        String[] answer = new String[1];
        // Success and error both fill answer[0], so the wait below ends either way, and an error
        // message shows up as the assertion's failure text.
        StringRequest request = new StringRequest(Request.Method.GET, PAGE, r -> answer[0] = r, e -> answer[0] = e.getMessage());
        app.addToRequestQueue(request);
        Screens.idleUntil(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].contains("help"));
        // addToRequestQueue tags the request with MyApplication.TAG before queueing it.
        assertEquals(MyApplication.TAG, request.getTag());
        assertEquals(List.of(request), finished);
    }

    @Test
    public void openedNotificationOpensItsPageThroughTheSplash() throws Exception {
        // An activityToBeOpened payload must start SplishActivity2 carrying the URL as mainurl,
        // with NEW_TASK and REORDER_TO_FRONT as its only flags.
        open("activityToBeOpened", PAGE);
        Intent intent = next(SplishActivity2.class);
        assertEquals(PAGE, intent.getStringExtra("mainurl"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags());
        Screens.start(SplishActivity2.class, intent);
        // After three seconds the splash starts MainActivity with the same mainurl and push set to
        // 1.
        idleMainLooper(3, SECONDS);
        assertPushed(next(MainActivity.class));
    }

    @Test
    public void notificationPayloadKeysChooseWhatOpens() throws Exception {
        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so each view intent below must match what viewer registered.
        shadowOf(app).checkActivities(true);
        // Only a generic viewer, from another package, resolves VIDEO at first, so openyoutube
        // yields a view intent without a package.
        viewer(null, "org.browser");
        open("openyoutube", VIDEO);
        assertView(VIDEO, null);
        // Once an activity in the YouTube package resolves the package-bound view intent,
        // openyoutube targets that package.
        viewer(YT, YT);
        open("openyoutube", VIDEO);
        assertView(VIDEO, YT);
        // Arguments are key, URL pairs. UrlToLunch wins over openyoutube: its VIDEO is viewed with
        // no package, although YouTube now resolves.
        open("UrlToLunch", VIDEO, "openyoutube", PAGE);
        assertView(VIDEO, null);
        // activityToBeOpened wins over both other keys: only the splash starts.
        open("activityToBeOpened", PAGE, "UrlToLunch", VIDEO, "openyoutube", VIDEO);
        next(SplishActivity2.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A null payload still opens the splash, with no extras at all.
        OneSignal.notificationOpened(null);
        assertNull(next(SplishActivity2.class).getExtras());
    }

    @Test
    public void launcherTypesTitleAnimatesLogoThenSetsCookiesAndOpensMain() {
        // A stored user_id sends the splash on to MainActivity; the base splash test starts
        // without one and gets Welcome.
        app.getSharedPreferences("myPref", 0).edit().putString("user_id", "ws").commit();
        ActivityController<SplishActivity2> controller = Robolectric.buildActivity(SplishActivity2.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
        SplishActivity2 splash = controller.get();
        ImageView logo = splash.findViewById(R.id.image);
        TextView title = splash.findViewById(R.id.title);
        List<Animation> animations = new ArrayList<>();
        List<String> typed = new ArrayList<>();
        // Records each distinct animation set on the logo, in order, and every text the title
        // shows while it is typed.
        watchFrames(2600, () -> {
            if (logo.getAnimation() != null && !animations.contains(logo.getAnimation())) animations.add(logo.getAnimation());
            typed.add(title.getText().toString());
        });
        // These lifecycle steps run the posted frames, and with them the samples.
        controller.start().postCreate(null).resume().visible();
        String wasf = splash.getString(R.string.wasf);
        assertEquals(wasf, title.getText().toString());
        // A five-character prefix among the samples shows the title was typed out over frames, not
        // set in one step.
        assertTrue(typed.contains(wasf.substring(0, 5)));
        assertEquals("notokufi.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        // Exactly two logo animations in this order: a 500 ms fade, then a 2000 ms set whose
        // second member is a scale.
        assertEquals("[AlphaAnimation 500, AnimationSet 2000]", animations.stream()
                .map(a -> a.getClass().getSimpleName() + " " + a.getDuration()).toList().toString());
        assertTrue(((AnimationSet) animations.get(1)).getAnimations().get(1) instanceof ScaleAnimation);
        String cookurl = splash.cookurl();
        // No cookie exists before the splash delay has passed.
        assertNull(cookie(cookurl));
        idleMainLooper(3, SECONDS);
        // SplishActivity2 reports appversion=7; the base SplishActivity below reports 6.
        assertEquals("uid=" + uid + "; pk=zalvedor.and.chat; appversion=7", cookie(cookurl));
        assertNull(next(MainActivity.class).getExtras());
    }

    @Test
    public void splashBaseShowsItsConfigThenRoutesLikeTheLauncher() {
        ActivityController<SplishActivity> controller = Robolectric.buildActivity(SplishActivity.class).create();
        SplishActivity splash = controller.get();
        // The base splash builds its layout without ids: the root is the content view's first
        // child, with the logo and then the title as its first two children.
        ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView logo = (ImageView) root.getChildAt(0);
        TextView title = (TextView) root.getChildAt(1);
        // Tracks the smallest logo scale and the largest title X rotation seen while each view is
        // shown; the starting values 1 and 0 are the resting ones.
        float[] seen = {1, 0};
        watchFrames(4400, () -> {
            seen[0] = logo.isShown() ? Math.min(seen[0], logo.getScaleX()) : seen[0];
            seen[1] = title.isShown() ? Math.max(seen[1], title.getRotationX()) : seen[1];
        });
        controller.start().postCreate(null).resume().visible();
        assertEquals(splash.getColor(R.color.colorAccent), ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        assertEquals(splash.getColor(R.color.strokeColor), title.getCurrentTextColor());
        assertEquals("font.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        // A scale under 0.5 and a rotation over 80 degrees mean both views animated in rather than
        // appearing at rest.
        assertTrue("zoomed in", seen[0] < 0.5f);
        assertTrue("flipped in", seen[1] > 80);
        // Five seconds covers this splash's longer delay. With no stored user, it sets its cookie
        // and opens Welcome.
        idleMainLooper(5, SECONDS);
        assertEquals("uid=" + uid + "; pk=zalvedor.and.chat; appversion=6", cookie(splash.cookurl()));
        next(Welcome.class);
        // A mainurl extra alone makes this splash open MainActivity with that URL and push set to
        // 1.
        Robolectric.buildActivity(SplishActivity.class, new Intent(app, SplishActivity.class).putExtra("mainurl", PAGE)).setup();
        idleMainLooper(9, SECONDS);
        assertPushed(next(MainActivity.class));
        // The preference is written only after the earlier splashes have finished routing, so just
        // the next start sees the stored user and goes to MainActivity with no extras.
        app.getSharedPreferences("myPref", 0).edit().putString("user_id", "ws").commit();
        Robolectric.buildActivity(SplishActivity.class).setup();
        idleMainLooper(9, SECONDS);
        assertNull(next(MainActivity.class).getExtras());
    }

    @Test
    public void welcomeDoneStoresTheUserSetsCookiesAndOpensMain() throws Exception {
        Welcome welcome = Screens.start(Welcome.class);
        // The pager holds a single page; its title, description, image and background colour are
        // checked next.
        assertEquals(1, welcome.<android.support.v4.view.ViewPager>findViewById(R.id.view_pager).getAdapter().getCount());
        assertEquals("صور دردشة", welcome.<TextView>findViewById(R.id.title).getText().toString());
        assertTrue(welcome.<TextView>findViewById(R.id.description).getText().toString().startsWith("شكراً لاستخدامك"));
        assertEquals(R.drawable.logo, shadowOf(welcome.<ImageView>findViewById(R.id.image).getDrawable()).getCreatedFromResId());
        assertEquals(welcome.getColor(R.color.purple_500), ((ColorDrawable) welcome.findViewById(R.id.main).getBackground()).getColor());
        assertFalse(welcome.isSkipButtonEnabled() || welcome.findViewById(R.id.skip).isShown());
        // Done stores "ws" as user_id, starts MainActivity and finishes Welcome.
        welcome.findViewById(R.id.done).performClick();
        assertEquals("ws", app.getSharedPreferences("myPref", 0).getString("user_id", null));
        next(MainActivity.class);
        assertTrue(welcome.isFinishing());
        // The cookie is set without blocking the click, so the looper runs until it appears.
        Screens.idleUntil(() -> cookie("http://photo-chat.example") != null);
        assertEquals("advertId=null; appversion=7", cookie("http://photo-chat.example"));
        // With the user now stored, the launcher splash skips Welcome and opens MainActivity.
        Screens.start(SplishActivity2.class);
        idleMainLooper(3, SECONDS);
        next(MainActivity.class);
    }

    /**
     * Pops the next started activity; fails if none was started or if it belongs to another class.
     */
    private Intent next(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds a payload from key, value pairs and hands it to OneSignal's opened-notification
     * handler.
     */
    private static void open(String... keysAndUrls) throws Exception {
        JSONObject payload = new JSONObject();
        for (int i = 0; i < keysAndUrls.length; i += 2) payload.put(keysAndUrls[i], keysAndUrls[i + 1]);
        OneSignal.notificationOpened(payload);
    }

    /**
     * Null when no cookie is set for the URL.
     */
    private static String cookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    /**
     * Exactly one activity must have started: a VIEW of url bound to pkg, where null means any
     * app.
     */
    private void assertView(String url, String pkg) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertEquals(pkg, intent.getPackage());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * An activity was opened from the push path when mainurl is PAGE and push is 1; 0 is the
     * fallback when the extra is missing.
     */
    private static void assertPushed(Intent main) {
        assertEquals(PAGE, main.getStringExtra("mainurl"));
        assertEquals(1, main.getIntExtra("push", 0));
    }

    /**
     * Registers an activity in package pkg that resolves a VIEW of VIDEO bound to the package
     * only; null registers it for the intent without a package.
     */
    private void viewer(String only, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(VIDEO)).setPackage(only), info);
    }

    /** Samples the screen on each frame for ms; the next lifecycle step runs them. */
    private static void watchFrames(long ms, Runnable sample) {
        // The deadline is on the uptime clock that Robolectric's looper advances, so sampling
        // covers ms of simulated time; the frame that reaches the deadline still samples once and
        // stops re-posting.
        long end = SystemClock.uptimeMillis() + ms;
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                sample.run();
                if (SystemClock.uptimeMillis() < end) {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        });
    }
}

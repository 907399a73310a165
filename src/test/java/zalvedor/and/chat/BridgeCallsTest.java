/*
 * Robolectric tests call MainActivity's page bridge object directly and check what each call
 * produces: started intents and choosers, toasts, alert dialogs, the clipboard, drawer and header
 * views, the menu icon, the speech engine and WebView state. setUp starts the test site and the
 * activity and clears already-started activities. The helper methods at the end turn the queued
 * intents and views into values the tests can assert on.
 */
package zalvedor.and.chat;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.util.Log;
import android.view.Menu;
import android.widget.*;

import chatsite.ChatSite;
import com.android.volley.VolleyLog;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The page's bridge calls (share, clipboard, header, menu icon, speech, the rest). */
@RunWith(RobolectricTestRunner.class)
public class BridgeCallsTest {
    final Application app = RuntimeEnvironment.getApplication();
    ChatSite site;
    MainActivity main;
    MainActivity.WebAppInterface page;

    @Before
    public void setUp() throws Exception {
        site = Screens.site();
        // The cook preference is written before start(), so it is present when MainActivity starts
        // up.
        app.getSharedPreferences("myPref", 0).edit().putString("cook", "c").commit();
        main = Screens.start(MainActivity.class);
        page = (MainActivity.WebAppInterface) Screens.bridge(main.webView);
        // Drops intents started during startup, so next() in each test returns only what that
        // test's bridge calls start.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void shareimgSavesAPngAndOpensAChooserOrToastsAFailedSave() throws Exception {
        page.shareimg(image("share.png"));
        // The save runs off the main thread, so the test waits until an activity has actually been
        // started.
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = chosen("Share Image");
        File file = new File(((Uri) send.getParcelableExtra(EXTRA_STREAM)).getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        // The served image is avatar.png's bytes, and the saved file must decode back to the same
        // 2-pixel-wide image with that pixel colour.
        assertTrue(file.getName().endsWith(".png") && png.getWidth() == 2 && png.getPixel(1, 1) == 0xFF4A148C);
        String text = send.getStringExtra(EXTRA_TEXT);
        assertTrue(send.getType().equals("image/*") && text.contains(main.getString(R.string.app_name))
                && text.endsWith(" https://play.google.com/store/apps/details?id=zalvedor.and.chat"));
        // Creating directories named share_image_<millis>.png for every millisecond of the next
        // five seconds makes the next save's file path unwritable, which forces the failure
        // branch.
        long now = System.currentTimeMillis(); // folders where the next saves would go
        for (long t = now; t < now + 5000; t++) new File(file.getParentFile(), "share_image_" + t + ".png").mkdir();
        page.shareimg(image("share.png"));
        Screens.idleUntil(() -> ShadowToast.showedToast("حدث خطأ اثناء المشاركة من فضلك اعد المحاولة مجدداً"));
        // After a failed save no chooser or other activity is started.
        assertNull(next());
    }

    @Test
    public void sharesoicalSharesToTheNetworksAppOrAnyAndSharetextChooses() {
        // A known network name targets that app's package directly. ANY has no package and goes
        // through a chooser with no title.
        String[][] cases = {{"FACEBOOK", "com.facebook.katana"}, {"TWITTER", "com.twitter.android"}, {"GOOGLE_PLUS", "com.google.android.apps.plus"}, {"ANY", null}};
        for (String[] c : cases) {
            page.sharesoical(c[0], "نص", "http://img/1.png");
            Intent send = c[1] == null ? chosen(null) : next();
            assertEquals(c[1], send.getPackage());
            // The shared text is the message, a space, then the image URL.
            assertEquals("نص http://img/1.png", send.getStringExtra(EXTRA_TEXT));
        }
        page.sharetext("مرحبا");
        assertEquals("مرحبا", chosen("Share This ! ").getStringExtra(EXTRA_TEXT));
    }

    @Test
    public void copyurlAndCopyyCopyWithDialogOrToast() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        page.copyurl("http://a/1");
        assertEquals("http://a/1", clipboard.getPrimaryClip().getItemAt(0).getText());
        // copyurl confirms with an alert dialog, while copyy below confirms with the copyok toast.
        assertEquals("بنجاح", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        page.copyy("http://a/2");
        assertEquals("http://a/2", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals(main.getString(R.string.copyok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navbackResetsTheDrawerAndFillsTheHeader() throws Exception {
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(drawer.findItem(R.id.myprofile));
        site.setProfile("سارة", "sara@example.com", image("sara.png"));
        // navback replaces the drawer menu, removing myprofile and adding mHome, before the header
        // is filled from the site's profile.
        page.navback();
        assertTrue(drawer.findItem(R.id.myprofile) == null && drawer.findItem(R.id.mHome) != null);
        Screens.idleUntil(() -> "سارة".equals(text(R.id.userFullname)));
        assertEquals("sara@example.com", text(R.id.userEmail));
        Drawable loading = photo();
        // The launcher icon stands in while the photo loads, and it is then replaced by the
        // 2-pixel bitmap.
        assertEquals(R.mipmap.ic_launcher, shadowOf(loading).getCreatedFromResId());
        Screens.idleUntil(() -> photo() != loading);
        assertEquals(2, ((BitmapDrawable) photo()).getBitmap().getWidth());
    }

    @Test
    public void headerShowsLauncherOnImageErrorIgnoresIncompleteRepliesAndLogsFailures() throws Exception {
        // First phase: the photo URL is not served, so the loading image is replaced by the
        // launcher icon as the error image.
        site.setProfile("علي", "ali@example.com", "http://localhost:" + site.port + "/images/none.png");
        page.navback();
        Screens.idleUntil(() -> "علي".equals(text(R.id.userFullname)));
        Drawable loading = photo();
        Screens.idleUntil(() -> photo() != loading);
        Drawable error = photo();
        assertEquals(R.mipmap.ic_launcher, shadowOf(error).getCreatedFromResId());

        // A one-element array lets the lambda increment the count.
        int[] finished = {0};
        // The listener is added after the first navback has finished, so it counts only later
        // requests. Waiting for one lets the test check the header after the reply with a null
        // email was handled, and the header must be unchanged.
        MyApplication.getInstance().getRequestQueue().addRequestFinishedListener(r -> finished[0]++);
        site.setProfile("سارة", null, image("sara2.png"));
        page.navback();
        Screens.idleUntil(() -> finished[0] == 1);
        assertTrue("علي".equals(text(R.id.userFullname)) && error == photo());

        ShadowLog.setLoggable("Volley", Log.VERBOSE);
        VolleyLog.setTag("Volley");
        // Third phase: with the site stopped, the failure must show up as a Volley log entry
        // ending in MainActivity.TAG, and the header keeps the earlier name.
        site.stop();
        try {
            page.navback();
            Screens.idleUntil(() -> ShadowLog.getLogsForTag("Volley").stream().anyMatch(l -> l.msg.endsWith(": " + MainActivity.TAG)));
        } finally {
            // The finally block restarts the site and restores Volley's log level and tag,
            // whatever the wait did.
            site = Screens.site();
            ShadowLog.setLoggable("Volley", Log.INFO);
            VolleyLog.setTag("Volley");
        }
        assertEquals("علي", text(R.id.userFullname));
    }

    @Test
    public void updateiconShowsWaitThenTheCroppedImageOrToastsAFailure() throws Exception {
        Drawable before = main.menu.getItem(0).getIcon();
        page.updateicon(image("menu.png"));
        Drawable wait = main.menu.getItem(0).getIcon();
        // ic_wait is shown at once, before the image arrives.
        assertTrue(wait != before && shadowOf(wait).getCreatedFromResId() == R.drawable.ic_wait);
        Screens.idleUntil(() -> main.menu.getItem(0).getIcon() != wait);
        // LEGACY graphics record cropToCircle's steps (clear, the image through the circle) instead of painting them
        assertEquals("Bitmap (2 x 2)draw color 0\nBitmap at (0,0) with height=2 and width=2 taken from Rect(0, 0 - 2, 2)",
                shadowOf(((BitmapDrawable) main.menu.getItem(0).getIcon()).getBitmap()).getDescription());
        // With the menu empty, the failure toast is checked right after the call without idling.
        main.menu.clear();
        page.updateicon(image("menu2.png"));
        assertEquals("خطأ في تحميل صورتك الشخصية الى القائمة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spkSpeaksArabicAndTheEngineShutsDownWithTheScreen() {
        // A separate activity is built here, so its speech engine can be driven through the full
        // lifecycle.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric does not report initialisation by itself, so SUCCESS is delivered by hand to
        // trigger the Arabic setting.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("ar", shadowOf(tts).getCurrentLanguage().getLanguage());
        ((MainActivity.WebAppInterface) Screens.bridge(screen.get().webView)).spk("مرحبا");
        assertEquals("مرحبا", shadowOf(tts).getLastSpokenText());
        // Destroying the screen must shut the engine down.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void otherCallsDriveTheScreen() throws Exception {
        File junk = new File(main.getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 3072 bytes is 3072 / 1024 = 3 kilobytes, the figure the toast below must report.
            out.write(new byte[3072]);
        }
        page.clearappcilent("");
        assertTrue(shadowOf(main.webView).wasClearCacheCalled() && shadowOf(main.webView).wasClearHistoryCalled() && !junk.exists());
        assertEquals("تم مسح ذاكرة التطبيق: 3 كيلوبايت", ShadowToast.getTextOfLatestToast());
        page.pushto(1);
        // After pushto(1), the back press is routed to the page as closedialog('true').
        main.onBackPressed();
        assertEquals("javascript:closedialog('true')", Screens.lastUrl(main.webView));
        page.reloadpage();
        assertEquals(main.mainurl(), Screens.lastUrl(main.webView));
        shadowOf(main.webView).pushEntryToHistory(main.mainurl());
        shadowOf(main.webView).pushEntryToHistory(main.mainurl() + "help");
        assertTrue(main.webView.canGoBack());
        page.clearhistory();
        assertFalse(main.webView.canGoBack());
        page.puttoeditor("k", "v");
        assertEquals("v", app.getSharedPreferences("myPref", 0).getString("k", null));
        page.showalert("رسالة");
        assertEquals("رسالة", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        page.closex();
        assertTrue(main.isFinishing());
    }

    @Test
    public void socialCallsOpenNewAWithoutBrowserThenACustomTabThenTheirApp() {
        // With checkActivities on, starting an intent that nothing resolves fails, so each round
        // tests what the bridge falls back to.
        shadowOf(app).checkActivities(true);
        String[] web = {"https://plus.google.com/p", "https://facebook.com/photochat", "https://instagram.com/p", "https://twitter.com/42", "https://youtube.com/v"};
        String[] apps = {"com.google.android.apps.plus", "com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.google.android.youtube"};
        Runnable[] calls = {() -> page.googleplus(web[0]), () -> page.facebook("photochat"), () -> page.insta(web[2]),
                () -> page.opentwt("42"), () -> page.openyoutube(web[4])};
        // Round 0 has no browser, so NewA gets the web URL. Round 1 adds a browser, so a Custom
        // Tab session intent is expected. Round 2 adds each network's app, so the intent must
        // resolve to that app.
        for (int state = 0; state < 3; state++) {
            for (int i = 0; i < calls.length; i++) {
                calls[i].run();
                Intent opened = next();
                if (state == 0) {
                    assertEquals(NewA.class.getName(), opened.getComponent().getClassName());
                    // facebook("photochat") and opentwt("42") must still produce the full web URLs
                    // listed in web.
                    assertEquals(web[i], opened.getStringExtra("mainurl"));
                } else if (state == 1) {
                    assertTrue(web[i].equals(opened.getDataString()) && opened.hasExtra("android.support.customtabs.extra.SESSION"));
                } else {
                    assertEquals(apps[i], app.getPackageManager().resolveActivity(opened, 0).activityInfo.packageName);
                }
            }
            // The components added after each round set up the next one. Twitter's filter gets no
            // data scheme, Facebook's uses fb, and the others use https.
            for (String a : state == 0 ? new String[]{"com.android.browser"} : apps) {
                ComponentName activity = new ComponentName(a, a + ".ProfileActivity");
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
                IntentFilter filter = new IntentFilter(ACTION_VIEW);
                filter.addCategory(CATEGORY_DEFAULT);
                if (!a.contains("twitter")) filter.addDataScheme(a.contains("facebook") ? "fb" : "https");
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
            }
        }
    }

    /**
     * Serves avatar.png's bytes under a new name and returns that image's URL on the local site.
     */
    String image(String name) {
        site.images.put(name, site.images.get("avatar.png"));
        return "http://localhost:" + site.port + "/images/" + name;
    }

    /**
     * Pops the next started activity, or null when none is queued.
     */
    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checks that the next activity is a chooser with the given title and returns the intent it
     * wraps.
     */
    Intent chosen(String title) {
        Intent chooser = next();
        assertEquals(ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(EXTRA_TITLE));
        return chooser.getParcelableExtra(EXTRA_INTENT);
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    Drawable photo() {
        return ((ImageView) main.findViewById(R.id.userPhoto)).getDrawable();
    }
}

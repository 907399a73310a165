/*
 * Drives MainActivity under Robolectric and checks its WebView loads, drawer and options menu,
 * back-button chain, exit and info dialogs, link routing, downloads and start-up permission
 * request. Before each test setUp starts the local site and saves the active network, so online
 * can later remove and restore it. Each test builds the activity with create, which stops after
 * onCreate, or with start, which runs the full lifecycle and drains the intents started during it.
 * Checks read the WebView's last loaded URL, the next started intent, and the latest toast or
 * dialog.
 */
package zalvedor.and.chat;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.Gravity.START;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.nabinbhandari.android.permissions.PermissionsHostActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * OFF is the page loaded whenever no network is active; STORE is the listing that rating,
     * sharing and the info dialog all point to.
     */
    static final String OFF = "file:///android_asset/nointernet.html", STORE = "https://play.google.com/store/apps/details?id=zalvedor.and.chat";
    final Application app = RuntimeEnvironment.getApplication();
    final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
    /**
     * Holds the real active network saved in setUp, so online(true) can put it back after
     * online(false) removed it.
     */
    NetworkInfo net;
    /**
     * Both fields are reassigned by every call to create or start, so they always refer to the
     * most recently built activity.
     */
    MainActivity a;
    WebView web;

    @Before
    public void setUp() throws Exception {
        Screens.site();
        // Read before any test goes offline; reading it after online(false) would save null and
        // leave nothing to restore.
        net = cm.getActiveNetworkInfo();
    }

    /**
     * Runs only onCreate, so a test can check the first load and then drive start, resume and the
     * rest of the lifecycle itself.
     */
    ActivityController<MainActivity> create(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).create();
        a = c.get();
        web = a.webView;
        return c;
    }

    /**
     * Screens.start runs the whole lifecycle and idles the main looper; the loop then pops every
     * intent started so far, so later next() calls see only what the test itself triggers.
     */
    void start() {
        a = Screens.start(MainActivity.class);
        web = a.webView;
        while (next() != null) { // the start's permission request
        }
    }

    /**
     * A null active network is what the activity treats as offline, as the OFF checks that follow
     * each online(false) show.
     */
    void online(boolean on) { shadowOf(cm).setActiveNetworkInfo(on ? net : null); }

    /**
     * A call that loads nothing leaves the earlier URL in place, so this also catches a step that
     * was expected to load but did not.
     */
    void loaded(String url) { assertEquals(url, Screens.lastUrl(web)); }

    /**
     * Intent has no value equality, so both sides are compared as toUri(0) strings; the expected
     * intent holds only ACTION_VIEW and the data, so a started intent that also has flags, a
     * component or extras fails the check.
     */
    void viewed(String url) { assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).toUri(0), next().toUri(0)); }

    /**
     * Pops the next started intent from the application's queue and returns null once the queue is
     * empty.
     */
    Intent next() { return shadowOf(app).getNextStartedActivity(); }

    /**
     * The shared text is read from the intent nested in EXTRA_INTENT, so the next started intent
     * must be a chooser that wraps one.
     */
    String shared() { return next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT); }

    String toast() { return ShadowToast.getTextOfLatestToast(); }

    MainActivity.WebAppInterface js() { return (MainActivity.WebAppInterface) Screens.bridge(web); }

    /**
     * Returns the drawer's open state once a slide started earlier has had time to finish.
     */
    boolean drawerOpen() {
        DrawerLayout d = a.findViewById(R.id.drawer_layout);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        d.computeScroll(); // the drawer slides on draw passes, which Robolectric does not run
        ShadowLooper.idleMainLooper();
        return d.isDrawerOpen(START);
    }

    /**
     * The drawer is opened without animation before the item runs, so a false result shows the
     * item's action closed it.
     */
    boolean select(int id) {
        ((DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(START, false);
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return drawerOpen();
    }

    @Test
    public void pageLoadsWithBridgeToolbarAdsAndProgress() {
        // Only onCreate has run here, so the main URL is already loaded and JavaScript is already
        // on before start or resume.
        ActivityController<MainActivity> c = create(new Intent(app, MainActivity.class));
        loaded(a.mainurl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        c.start().postCreate(null).resume().visible();
        // After resume the last load is the liveupdate call, which replaces the main URL as the
        // last loaded URL.
        loaded("javascript:liveupdate()");
        // The title callback is fed directly; the toolbar title must then match the WebView's
        // title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "home");
        assertEquals(web.getTitle(), ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        assertTrue(((ViewGroup) a.findViewById(R.id.banner_container)).getChildAt(0) instanceof com.facebook.ads.AdView);
        View progress = a.findViewById(R.id.progressBar);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Progress is shown when a page starts and hidden when it finishes; a second start ends in
        // an error instead, which also hides it and loads the error page.
        client.onPageStarted(web, a.mainurl(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, a.mainurl());
        assertEquals(View.GONE, progress.getVisibility());
        client.onPageStarted(web, a.mainurl(), null);
        client.onReceivedError(web, -2, "down", a.mainurl());
        assertEquals(View.GONE, progress.getVisibility());
        loaded("file:///android_asset/Erorr.html");
    }

    @Test
    public void pageTakesExtraGoesOfflineShowsUserMenu() {
        // A mainurl extra replaces the start page; the push extra is passed only to show it does
        // not change that load.
        create(new Intent(app, MainActivity.class).putExtra("mainurl", "http://localhost:8765/help").putExtra("push", 1));
        loaded("http://localhost:8765/help");
        // Second activity is built offline with a saved "cook" preference: it loads OFF, and the
        // drawer menu still has the profile item.
        online(false);
        app.getSharedPreferences("myPref", 0).edit().putString("cook", "c1").commit();
        create(new Intent(app, MainActivity.class));
        loaded(OFF);
        assertNotNull(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.myprofile));
    }

    @Test
    public void drawerItemsLoadTheirPages() {
        app.getSharedPreferences("myPref", 0).edit().putString("cook", "c1").commit();
        start();
        // ids and paths are parallel: entry i of one goes with entry i of the other, e.g.
        // R.id.help with "/help" expects cookurl() + "/help", and mHome with "/" expects cookurl()
        // + "/".
        int[] ids = {R.id.myprofile, R.id.buyhistory, R.id.help, R.id.setting, R.id.buycoin, R.id.mHome, R.id.contact_us, R.id.More_apps, R.id.Privacy_Policy};
        String[] paths = {"/profile", "/buyhistory", "/help", "/setting", "/buycoin", "/", "/contact", "/moreapps", "/privacy"};
        for (int i = 0; i < ids.length; i++) {
            // Each item is tried online and then offline; every time the drawer must close, and
            // offline it must load OFF instead of the item's page.
            online(true);
            assertFalse(select(ids[i]));
            loaded(a.cookurl() + paths[i]);
            online(false);
            assertFalse(select(ids[i]));
            loaded(OFF);
        }
    }

    @Test
    public void drawerClearsRatesSharesBuysCloses() throws Exception {
        start();
        File junk = new File(a.getCacheDir(), "junk.bin");
        // 2048 bytes in the cache give the 2 KB in the toast (2048 / 1024 = 2), and the file must
        // be gone afterwards.
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        assertFalse(select(R.id.clear_app));
        assertEquals("تم مسح ذاكرة التطبيق: 2 كيلوبايت", toast());
        assertFalse(junk.exists());
        select(R.id.app_rate);
        viewed(STORE);
        select(R.id.app_share);
        assertEquals(a.getString(R.string.share_message) + " " + STORE, shared());
        // Without a saved "removead" the no-ads item shows the payment error; once the preference
        // is "yes" the same item shows the other toast.
        select(R.id.noad);
        assertEquals("حدث خطأ اثناء عملية الدفع , حاول مجدداً من فضلك ", toast());
        a.prefsEditor.putString("removead", "yes").commit();
        select(R.id.noad);
        assertEquals("استمتع بأستخدام التطبيق بدون أعلانات ً", toast());
        select(R.id.app_close);
        assertTrue(a.isFinishing());
    }

    @Test
    public void likeappLoadsTheProfile() {
        start();
        // The options-menu item loads the profile page online and OFF offline, as the drawer items
        // do.
        shadowOf(a).clickMenuItem(R.id.likeapp);
        loaded(a.profileurl());
        online(false);
        shadowOf(a).clickMenuItem(R.id.likeapp);
        loaded(OFF);
    }

    @Test
    public void backStepsDownToTheExitDialog() {
        start();
        Toolbar bar = a.findViewById(R.id.toolbar);
        // Clicking each ImageButton in the toolbar reaches the drawer toggle, which opens the
        // drawer.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick(); // the drawer toggle
            }
        }
        assertTrue(drawerOpen());
        a.onBackPressed();
        assertFalse(drawerOpen());
        // With a dialog state set through the bridge, back tells the page to close its dialog and
        // resets dialogState to 0 instead of navigating.
        js().pushto(1);
        a.onBackPressed();
        loaded("javascript:closedialog('true')");
        assertEquals(0, a.dialogState);
        // With help and then profile in the history, one back steps to help; the next back loads
        // the main URL and clears the history; only the back after that shows the exit dialog.
        shadowOf(web).pushEntryToHistory(a.helpurl());
        shadowOf(web).pushEntryToHistory(a.profileurl());
        a.onBackPressed();
        assertEquals(a.helpurl(), web.getUrl());
        a.onBackPressed();
        loaded(a.mainurl());
        assertTrue(shadowOf(web).wasClearHistoryCalled());
        a.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mytextview1));
    }

    @Test
    public void exitAndInfoDialogs() {
        start();
        // The main URL in history lets back reach the exit dialog at once.
        shadowOf(web).pushEntryToHistory(a.mainurl());
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        View shaking = exit.findViewById(R.id.mytextview2);
        // The second text view is animated, and clicking it opens the info dialog whose items are
        // checked below.
        assertNotNull(shaking.getAnimation());
        shaking.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.mytextview2).performClick();
        assertEquals(a.getString(R.string.share_message) + " " + STORE, shared());
        info.findViewById(R.id.mytextview4).performClick();
        viewed("fb://page/" + a.fbiid());
        shadowOf(app).checkActivities(true); // no Facebook app: the web page instead
        info.findViewById(R.id.mytextview4).performClick();
        assertEquals("https://www.facebook.com/" + a.fbiid(), next().getStringExtra("mainurl"));
        shadowOf(app).checkActivities(false);
        info.findViewById(R.id.mytextview6).performClick();
        viewed(STORE);
        // The more-apps item loads its page online and OFF offline.
        info.findViewById(R.id.mytextview8).performClick();
        loaded(a.Moreappsurl());
        online(false);
        info.findViewById(R.id.mytextview8).performClick();
        loaded(OFF);
        info.findViewById(R.id.btn_dialog).performClick();
        assertTrue(a.isFinishing());
        // Resetting the finishing flag makes the exit dialog's own finish visible, together with
        // the slide_in_left transition it sets.
        shadowOf(a).resetIsFinishing();
        exit.findViewById(R.id.mytextview1).performClick();
        assertTrue(a.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void linksOpenScreensAppsTabsOrLoad() {
        start();
        WebViewClient c = shadowOf(web).getWebViewClient();
        String base = a.cookurl(), tab = base + "/openchrome";
        // Each of these site URLs opens NewA with the URL as its mainurl extra and the
        // slide_in_right transition.
        for (String u : new String[]{base + "/p.html", base + "/newActivity+ad", base + "/copywithfullad", base + "/newActivity"}) {
            assertTrue(c.shouldOverrideUrlLoading(web, u));
            Intent i = next();
            assertEquals(NewA.class.getName(), i.getComponent().getClassName());
            assertEquals(u, i.getStringExtra("mainurl"));
            assertEquals(R.anim.slide_in_right, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        }
        // Each of these schemes and hosts is handed to ACTION_VIEW, and each call returns true so
        // the WebView does not load it.
        for (String u : new String[]{"market://details?id=x", "https://play.google.com/x", "mailto:a@b.c", "swa33:x", "tel:1", "vid:1", "geo:0,0", "intent://send/1", "whatsapp://send?text=x"}) {
            assertTrue(c.shouldOverrideUrlLoading(web, u));
            viewed(u);
        }
        // Returning false means the WebView loads this URL itself, and no activity is started.
        assertFalse(c.shouldOverrideUrlLoading(web, base + "/showad"));
        assertNull(next());
        // While nothing resolves the browser view intent, openchrome starts an activity with the
        // URL as mainurl; once a ResolveInfo is registered it starts a custom-tab intent with the
        // URL as data and a session extra.
        assertTrue(c.shouldOverrideUrlLoading(web, tab));
        assertEquals(tab, next().getStringExtra("mainurl"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(tab)), browser);
        assertTrue(c.shouldOverrideUrlLoading(web, tab));
        Intent custom = next();
        assertEquals(tab, custom.getDataString());
        assertTrue(custom.hasExtra("android.support.customtabs.extra.SESSION"));
        // A site page returns true and is loaded into the WebView by the activity itself.
        assertTrue(c.shouldOverrideUrlLoading(web, base + "/help"));
        loaded(base + "/help");
        String other = "https://other.example/page"; // another site: the browser, not the WebView with the bridge
        // The other site goes to ACTION_VIEW and the WebView keeps the help page.
        assertTrue(c.shouldOverrideUrlLoading(web, other));
        viewed(other);
        loaded(base + "/help");
        shadowOf(app).checkActivities(true); // no app takes the link: nothing happens, no crash
        assertTrue(c.shouldOverrideUrlLoading(web, "tel:1"));
        assertTrue(c.shouldOverrideUrlLoading(web, other));
        assertNull(next());
        shadowOf(app).checkActivities(false);
        online(false);
        // Offline, a site link loads OFF in place of the page.
        assertTrue(c.shouldOverrideUrlLoading(web, base + "/help"));
        loaded(OFF);
    }

    @Test
    public void downloadsQueueNamedFilesOrAskPermission() {
        // Permissions are granted before start, so downloads queue at once.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        start();
        ShadowDownloadManager dm = shadowOf(a.getSystemService(DownloadManager.class));
        String named = a.cookurl() + "/downloads/notes", guessed = a.cookurl() + "/files/song.mp3";
        // The last path segment "notes" becomes both the request title and the file name under
        // Download, and the download dialog shows its title.
        shadowOf(web).getDownloadListener().onDownloadStart(named, "ua", "attachment", "text/plain", 9);
        DownloadManager.Request r = dm.getRequest(0);
        assertEquals("notes", shadowOf(r).getTitle());
        assertTrue(shadowOf(r).getDestination().getPath().endsWith("/Download/notes"));
        assertEquals(a.getString(R.string.dtilte), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A download through the bridge is saved under Download/dwonload, named after the URL's
        // last segment "song.mp3".
        js().dw(guessed);
        r = dm.getRequest(1);
        assertEquals("song.mp3", shadowOf(r).getTitle());
        assertTrue(shadowOf(r).getDestination().getPath().endsWith("/Download/dwonload/song.mp3"));
        // Once WRITE and CAMERA are denied neither route queues anything (the count stays 2), and
        // a permission request with code 0 is made.
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        js().dw(guessed);
        shadowOf(web).getDownloadListener().onDownloadStart(named, "ua", "attachment", "text/plain", 9);
        assertEquals(2, dm.getRequestCount());
        assertEquals(0, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    @Test
    public void permissionsAtStartAndAnswers() {
        // What is granted in each round before answering: nothing (a cancel), CAMERA and READ
        // (WRITE refused), then WRITE; only the last round has length 1, so grant is true only
        // there.
        String[][] granted = {{}, {CAMERA, READ_EXTERNAL_STORAGE}, {WRITE_EXTERNAL_STORAGE}}; // cancel, refuse WRITE, grant it
        for (String[] now : granted) {
            boolean grant = now.length == 1;
            ShadowToast.reset();
            // Cleared so next() returns the permission host intent from this start and not from an
            // earlier round.
            shadowOf(app).clearNextStartedActivities();
            a = Screens.start(MainActivity.class);
            assertNull(toast());
            Intent ask = next();
            assertEquals(PermissionsHostActivity.class.getName(), ask.getComponent().getClassName());
            PermissionsHostActivity host = Robolectric.buildActivity(PermissionsHostActivity.class, ask).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
            // only the ones still missing are asked: all three until the user answers, then WRITE that was refused
            assertEquals(grant ? Arrays.asList(WRITE_EXTERNAL_STORAGE) : Arrays.asList(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
                    Arrays.asList(asked.requestedPermissions));
            assertNull(toast());
            // Answers come from checkSelfPermission, so they agree with the shadow's granted set;
            // a cancel answers with empty arrays.
            shadowOf(app).grantPermissions(now);
            String[] answered = now.length == 0 ? new String[0] : asked.requestedPermissions; // a cancelled request answers empty
            int[] answers = new int[answered.length];
            for (int i = 0; i < answers.length; i++) answers[i] = app.checkSelfPermission(answered[i]);
            host.onRequestPermissionsResult(asked.requestCode, answered, answers);
            // Rounds that end without WRITE show the refusal toast; the round that grants it shows
            // none.
            assertEquals(grant ? null : " تم رفض اعطاء تصاريح للتطبيق , قد لايعمل التطبيق بشكل صحيح ", toast());
            assertTrue(host.isFinishing());
        }
        // The activity's own result handler shows pmsg for a grant and Erormsg for a refusal.
        a.onRequestPermissionsResult(0, new String[]{CAMERA}, new int[]{0});
        assertEquals(a.getString(R.string.pmsg), toast());
        a.onRequestPermissionsResult(0, new String[]{CAMERA}, new int[]{-1});
        assertEquals(a.getString(R.string.Erormsg), toast());
        // With all three permissions now granted, a new start shows no toast and starts no
        // permission activity.
        ShadowToast.reset();
        shadowOf(app).clearNextStartedActivities();
        a = Screens.start(MainActivity.class);
        assertNull(toast());
        assertNull(next());
    }
}

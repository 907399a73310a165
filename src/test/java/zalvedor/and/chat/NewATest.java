/*
 * Checks NewA, the screen that shows one page given by a mainurl extra: its first load online and
 * offline, its bridge, routing of links to other sites, the date picker and push id callbacks,
 * downloads that need a storage permission, and the alert bridge call. open builds the screen with
 * PAGE through Screens.start, so each test begins after the full lifecycle with the main looper
 * idled. bridge fetches the object the page reaches as window.Android. Results are read from the
 * last URL loaded in the WebView, the next started intent and the latest dialog.
 */
package zalvedor.and.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.onesignal.OneSignal;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class NewATest {
    /**
     * Page on the local site; links on the same host stay in the WebView.
     */
    private static final String PAGE = "http://localhost:8765/help.html";

    private static NewA open() {
        Application app = RuntimeEnvironment.getApplication();
        return Screens.start(NewA.class, new Intent(app, NewA.class).putExtra("mainurl", PAGE));
    }

    private static NewA.WebAppInterface bridge(NewA a) {
        return (NewA.WebAppInterface) Screens.bridge(a.webView);
    }

    @Test
    public void loadsMainUrlWithBridgeOrOfflinePage() {
        NewA a = open();
        assertEquals(PAGE, Screens.lastUrl(a.webView));
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        // The bridge keeps a reference back to the screen that registered it.
        assertEquals(a, bridge(a).activity);

        Application app = RuntimeEnvironment.getApplication();
        // With no active network the next screen loads the offline page, yet its bridge is still
        // registered.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NewA offline = open();
        assertEquals("file:///android_asset/nointernet.html", Screens.lastUrl(offline.webView));
        assertNotNull(Screens.bridge(offline.webView));
    }

    @Test
    public void linksToOtherSitesOpenOutside() {
        NewA a = open();
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // false lets the WebView load a same-host link itself; true means the screen handled it,
        // here with an ACTION_VIEW intent for the other site.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "http://localhost:8765/other.html"));
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "https://other.example/page"));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://other.example/page", view.getAction() + " " + view.getDataString());
    }

    @Test
    public void datePickerSendsPickedDateToPage() {
        NewA a = open();
        bridge(a).datepicker();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // DatePicker months count from zero; the page gets day, month, year with the month as
        // picked, so (2024, 2, 5) becomes '5,2,2024'.
        dialog.updateDate(2024, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's callback is posted, so the looper must run before the load can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:getdate('5,2,2024')", Screens.lastUrl(a.webView));
    }

    @Test
    public void runpSendsPushUserIdToPage() {
        NewA a = open();
        // The page gets the OneSignal user id; the argument does not appear in the call.
        bridge(a).runp("");
        String id = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        assertNotNull(id);
        assertEquals("javascript:init('" + id + "')", Screens.lastUrl(a.webView));
    }

    @Test
    public void downloadAsksPermissionThenQueuesAndShowsDialog() throws Exception {
        Screens.site();
        NewA a = open();
        String url = "http://localhost:8765/downloads/photo.png";
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);

        // Without WRITE_EXTERNAL_STORAGE nothing is queued and no dialog shows; the screen only
        // requests the permission.
        shadowOf(a.webView).getDownloadListener().onDownloadStart(url, "ua", "", "image/png", 6);
        assertEquals(0, sdm.getRequestCount());
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Once granted, the request takes the URL's last segment as title and file name under
        // Downloads and the full URL as description, and a dialog with dtilte and dbody follows.
        shadowOf(a.webView).getDownloadListener().onDownloadStart(url, "ua", "", "image/png", 6);
        assertEquals(1, sdm.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(sdm.getRequest(0));
        assertEquals(url, request.getUri().toString());
        assertEquals("photo.png", request.getTitle().toString());
        assertEquals(url, request.getDescription().toString());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        assertTrue(request.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/photo.png"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.dtilte), shadowOf(dialog).getTitle().toString());
        assertEquals(a.getString(R.string.dbody), shadowOf(dialog).getMessage().toString());
        // The positive button dismisses the dialog after the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showalertShowsDialogWithMessage() {
        NewA a = open();
        // The message comes from the page, while the title and button text are fixed.
        bridge(a).showalert("رسالة");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("تنبيه", shadowOf(dialog).getTitle().toString());
        assertEquals("رسالة", shadowOf(dialog).getMessage().toString());
        assertEquals("موافق", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Checks MainActivity's sign-in, push id and in-app purchase bridge calls by the javascript each
 * one sends back to the page or the toast it shows. setUp starts the site and the activity,
 * fetches the bridge, reads the OneSignal user id that every callback carries, and clears toasts
 * so each test sees only its own. started and answer idle the main looper around each
 * activity-for-result round trip, so posted work has run before a result is read. After each test
 * clearMarks unmarks the three ids that boughtProductsReachThePage marks, so purchases do not
 * carry over into other tests.
 */
package zalvedor.and.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.webkit.CookieManager;

import c.b.a.a.a.e_2;
import com.google.android.gms.common.ConnectionResult;
import com.onesignal.OneSignal;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, push id and purchases through their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SignInPurchaseTest {
    /**
     * Toast expected from every purchase route while nothing has been bought.
     */
    private static final String PAY_ERROR = "حدث خطأ اثناء عملية الدفع , حاول مجدداً من فضلك ";
    private MainActivity a;
    private MainActivity.WebAppInterface js;
    private String push;

    @Before
    public void setUp() throws Exception {
        Screens.site();
        a = Screens.start(MainActivity.class);
        js = (MainActivity.WebAppInterface) Screens.bridge(a.webView);
        // Read once; every expected javascript call below embeds it.
        push = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        ShadowToast.reset();
    }

    @After
    public void clearMarks() {
        e_2.unmark("removead");
        e_2.unmark("coinsignin9");
        e_2.unmark("s1");
    }

    /**
     * The looper runs first so a launch posted by the bridge has happened; returns null when
     * nothing was started.
     */
    private IntentForResult started() {
        idle();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * Delivers the result for the request's intent to the activity, then idles so the page call it
     * triggers is loaded.
     */
    private void answer(IntentForResult req, int code, Intent data) {
        shadowOf(a).receiveResult(req.intent, code, data);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String url() {
        return Screens.lastUrl(a.webView);
    }

    @Test
    public void googleSignInPassesTheAccountOrShowsTheError() {
        js.GoogleLogin();
        IntentForResult req = started();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", req.intent.getAction());
        assertEquals(7, req.requestCode);
        // The page gets push id, name, email, id and photo joined by commas; a single quote is
        // escaped as \' and a backslash doubled, so the id 4\2 arrives as 4\\2.
        answer(req, Activity.RESULT_OK, new Intent().putExtra("name", "Sa'ad").putExtra("email", "s@x.org")
                .putExtra("id", "4\\2").putExtra("photo", "https://p.example/a.png"));
        assertEquals("javascript:Glogin('" + push + ",Sa\\'ad,s@x.org,4\\\\2,https://p.example/a.png')", url());

        js.GoogleLogin();
        // A cancelled sign-in shows the fetch-error toast and loads nothing.
        answer(started(), Activity.RESULT_CANCELED, new Intent());
        assertEquals("حدث خطأ في جلب المعلومات حاول مجدداً من فضلك", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A failed connection to the Google client shows its own toast.
        a.onConnectionFailed(new ConnectionResult());
        assertEquals("خطأ في الاتصال حاول مجدداً", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginPassesTheProfile() {
        js.FBlogin();
        IntentForResult req = started();
        assertEquals("com.facebook.LOGIN", req.intent.getAction());
        assertEquals(64206, req.requestCode);
        assertEquals(Arrays.asList("public_profile", "email"), req.intent.getStringArrayListExtra("permissions"));
        // Facebook fields come in a different order than Google's: push id, id, name, email, then
        // a picture URL built from the id.
        answer(req, Activity.RESULT_OK, new Intent().putExtra("id", "77").putExtra("name", "Mo'ath").putExtra("email", "m@x.org"));
        assertEquals("javascript:Glogin('" + push + ",77,Mo\\'ath,m@x.org,https://graph.facebook.com/77/picture?type=large')", url());
    }

    @Test
    public void facebookLoginWithoutEmailOrWithErrors() {
        js.FBlogin();
        // A missing email leaves an empty field between the commas and shows no toast.
        answer(started(), Activity.RESULT_OK, new Intent().putExtra("id", "77").putExtra("name", "Mo"));
        assertEquals("javascript:Glogin('" + push + ",77,Mo,,https://graph.facebook.com/77/picture?type=large')", url());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Saved so the checks below can prove that neither error case loads anything.
        String before = url();

        js.FBlogin();
        // An error extra shows the Facebook login toast; a null result shows "callbackManager
        // Erorr".
        answer(started(), Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        assertEquals("حدث خطأ في عملية تسجيل الدخول بواسطة فيس بوك حاول مجدداً", ShadowToast.getTextOfLatestToast());

        js.FBlogin();
        answer(started(), Activity.RESULT_OK, null);
        assertEquals("callbackManager Erorr", ShadowToast.getTextOfLatestToast());
        assertEquals(before, url());
    }

    @Test
    public void pushIdReachesThePage() {
        // Each of the three calls passes the push id to its own page function.
        js.gettoken();
        idle();
        assertEquals("javascript:mytoken('" + push + "')", url());
        js.skiplogin();
        idle();
        assertEquals("javascript:skipl('" + push + "')", url());
        js.runp("x");
        idle();
        assertEquals("javascript:init('" + push + "')", url());
    }

    @Test
    public void unpaidPurchasesShowThePaymentErrorAndQueriesAnswerNull() {
        NavigationView nav = a.findViewById(R.id.nav_view);
        // Six routes, one of them the drawer's no-ads item, must each show the payment error while
        // nothing is bought.
        Runnable[] buys = {() -> js.coin("1"), () -> js.buyinapp("p1"), () -> js.buyinappjustone("p1"),
                () -> js.subscribe("s1"), js::removead, () -> nav.getMenu().performIdentifierAction(R.id.noad, 0)};
        for (Runnable buy : buys) {
            ShadowToast.reset();
            buy.run();
            idle();
            assertEquals(PAY_ERROR, ShadowToast.getTextOfLatestToast());
        }
        // Each query about a product not bought answers the page with the string 'null', and no
        // dialog is shown.
        js.getPurchaseTransactionDetails("p1");
        idle();
        assertEquals("javascript:webgetPurchaseTransactionDetails('null')", url());
        js.getSubscriptionTransactionDetails("s1");
        idle();
        assertEquals("javascript:webgetSubscriptionTransactionDetails('null')", url());
        js.getPurchaseListingDetails("p1");
        idle();
        assertEquals("javascript:webgetPurchaseListingDetails('null')", url());
        js.getSubscriptionListingDetails("s1");
        idle();
        assertEquals("javascript:webgetSubscriptionListingDetails('null')", url());
        js.checkIfUserIsSusbcribed("s1");
        idle();
        assertEquals("javascript:webcheckIfUserIsSusbcribed('null')", url());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void boughtProductsReachThePage() {
        // coin("signin9") reports 'coinsignin9', so the product id is "coin" prefixed to the
        // argument.
        e_2.markBought("coinsignin9");
        js.coin("signin9");
        idle();
        assertEquals("javascript:ProductPurchased('coinsignin9')", url());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Buying no-ads tells the page, sets both cookies for cookurl(), saves "removead" as "yes"
        // in myPref, and shows a dialog with an OK button instead of a toast.
        e_2.markBought("removead");
        js.removead();
        idle();
        assertEquals("javascript:ProductPurchased('removead')", url());
        String cookies = CookieManager.getInstance().getCookie(a.cookurl());
        assertTrue(cookies, cookies.contains("removead=yes") && cookies.contains("noad=yes"));
        assertEquals("yes", a.getSharedPreferences("myPref", Activity.MODE_PRIVATE).getString("removead", ""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("تهانينا", shadowOf(dialog).getTitle().toString());
        assertEquals("موافق", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        e_2.markBought("s1");
        // Once s1 is marked, the subscription check answers 'subscribed' and both detail queries
        // answer with the transaction details as text.
        js.checkIfUserIsSusbcribed("s1");
        idle();
        assertEquals("javascript:webcheckIfUserIsSusbcribed('subscribed')", url());
        js.getPurchaseTransactionDetails("s1");
        idle();
        assertEquals("javascript:webgetPurchaseTransactionDetails('TransactionDetails{productId=s1}')", url());
        js.getSubscriptionTransactionDetails("s1");
        idle();
        assertEquals("javascript:webgetSubscriptionTransactionDetails('TransactionDetails{productId=s1}')", url());
    }
}

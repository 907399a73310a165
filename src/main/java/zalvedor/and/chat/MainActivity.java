/*
 * Hosts the app's web content in one WebView and links it to Android features. The page calls the
 * methods of WebAppInterface, which is exposed to it as Android, and Java answers by loading
 * javascript: URLs that call page functions such as init, Glogin, mytoken and ProductPurchased.
 * onCreate loads the start URL, which comes from native-lib or from the mainurl intent extra.
 * After that, shouldOverrideUrlLoading, the drawer and the options menu decide whether each URL
 * stays in the WebView, opens NewA or leaves the app. SharedPreferences "myPref" carries state
 * between steps, such as the upload server and id that upwithcrop stores and onActivityResult
 * reads back when request code 100 returns.
 */
package zalvedor.and.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.getkeepsafe.relinker.ReLinker;
import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.karumi.dexter.Dexter;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import zalvedor.and.chat.utils.Credentials;
import zalvedor.and.chat.utils.CustomTabsHelper;
import zalvedor.and.chat.utils.FileNameTask;
import zalvedor.and.chat.utils.FontsOverride;
import zalvedor.and.chat.utils.ImageUtils;
import zalvedor.and.chat.utils.SpeechHelper;
import zalvedor.and.chat.utils.WebViewFallback;

/**
 * Single screen of the app, and the only class that touches webView directly. Besides drawer item
 * selection it implements c.b.a.a.a.e_2.a_2, whose four methods a(String, o), a(int, Throwable),
 * a() and b() appear further down. It also implements GoogleApiClient.OnConnectionFailedListener,
 * which enableAutoManage in onCreate hooks up.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, c.b.a.a.a.e_2.a_2, GoogleApiClient.OnConnectionFailedListener {
    static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The one WebView that every page load, JavaScript callback and bridge call goes through. It
     * is assigned in onCreate before any other method here uses it.
     */
    WebView webView;
    private ProgressBar progressBar;
    /**
     * Preferences file "myPref", opened in onCreate. Keys read or written in this class are cook,
     * removead, upserver, id, w and h, plus any key the page writes through puttoeditor.
     */
    SharedPreferences prefs;
    /**
     * One editor kept for the activity's lifetime. Each writer calls apply() right after its puts,
     * so changes reach prefs without a blocking commit.
     */
    SharedPreferences.Editor prefsEditor;
    Menu menu;
    CallbackManager callbackManager;
    private InterstitialAd interstitialAd;
    private GoogleApiClient googleApiClient;
    /**
     * Created in onCreate with removead() from native-lib and with this activity passed twice.
     * onActivityResult, the noad drawer item and the purchase methods of WebAppInterface all call
     * into it.
     */
    c.b.a.a.a.e_2 billingProcessor;
    /**
     * Set up in onCreate and shut down in onDestroy. spk() is the only caller of speak, so page
     * speech requests only work between those two points.
     */
    SpeechHelper speechHelper = null;
    /**
     * Start URL for this instance, filled by the field initializer and then replaced in onCreate
     * by the mainurl extra when present. onBackPressed and reloadpage compare against or load
     * mainurl() itself, not this field.
     */
    private String mainUrl = mainurl();
    /**
     * 1 while the page reports an open dialog through pushto, otherwise 0. onBackPressed reads it
     * to send closedialog('true') instead of navigating, then resets it to 0.
     */
    public int dialogState = 0;
    /**
     * Permissions checked by hasPermissions before downloads. onCreate declares a local array of
     * the same name with READ_EXTERNAL_STORAGE added, which does not change this field.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    static {
        try {
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
            ReLinker.loadLibrary(MyApplication.getAppContext(), "native-lib");
        }
    }
    /**
     * Sends every activity result to three consumers in turn. billingProcessor.a sees it first,
     * then Google sign-in (request 7) or the Facebook callbackManager (all other codes), and
     * finally the image upload path for request 100. A result can therefore pass through more than
     * one branch; the settings screen started with 101, for example, reaches callbackManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingProcessor.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // 7 is the request code that GoogleLogin in WebAppInterface uses for the sign-in intent.
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignIn(result);
        } else {
            try {
                // Facebook login results arrive here because loginWithFacebook registered its
                // callback on this same callbackManager. Any exception is caught, so a malformed
                // result only produces the c_2.a call below.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                c.e.b.a.c_2.a(MainActivity.this, "callbackManager Erorr");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        // 100 is the request code of both pickImageFromGallery and pickImageFromCamera. The picker
        // returns the chosen image's Uri in the "path" extra.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                // The full-size bitmap is decoded here on the main thread. An IOException from
                // decoding skips the whole upload and only prints the stack trace.
                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // upserver and id were written by PermissionCheckTask when the page called
                // upwithcrop. The default for id is 1, and an empty upserver string is what gets
                // sent to Volley if the page never called upwithcrop.
                String uuidurl = prefs.getString("upserver", "");
                Integer idnumber = prefs.getInt("id", 1);
                // A non-cancelable progress dialog. Both the success and error listeners dismiss
                // it first, so it stays up until Volley answers one way or the other.
                ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "تهيئة الصورة", "الرجاء الانتظار ...", false, false);
                Request<String> sr = new StringRequest(Request.Method.POST, uuidurl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // The server returns responseCode as a string that is parsed to an
                            // int. A non-numeric value throws and lands in the catch, with the
                            // same result as a failed upload.
                            int success = Integer.parseInt(jObj.getString("responseCode"));
                            String userName = jObj.getString("response");
                            if (success == 1) {
                                // init receives a single string argument of the form "name,id".
                                // For example, a response of "ali" with id 12 produces
                                // javascript:init('ali,12').
                                webView.loadUrl("javascript:init('" + userName + "," + String.valueOf(idnumber) + "')");
                            } else if (success == 2) {
                                Toast.makeText(MainActivity.this, "لايمكن استخدام هذه الصورة , على مايبدو تم استخدامها سابقاً , الرجاء اضافة صورة مختلفة", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(MainActivity.this, "حدث خطأ عند تهيئة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(MainActivity.this, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
                    }
                }) {
                    // Volley calls getParams when it builds the POST body, so the scaling and
                    // Base64 encoding below happen at that point, not when the request is queued.
                    // The body has one form field, base64.
                    @Override
                    protected Map<String, String> getParams() {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int newWidth = 1024;
                        int newHeight = 1024;
                        // Fits the image into a 1024 box while keeping its aspect ratio. A
                        // 2000x1500 image becomes 1024x768, since 1024*1500/2000 = 768. A
                        // 1500x2000 image becomes 768x1024, and a square one becomes 1024x1024.
                        // Smaller images are scaled up to the same box.
                        if (width > height) {
                            newHeight = ((newWidth * height) / width);
                        } else if (width < height) {
                            newWidth = ((newWidth * width) / height);
                        }
                        // The last argument, false, turns off bilinear filtering for the resize.
                        // ImageUtils.encodeToBase64 turns the scaled bitmap into the string the
                        // server expects.
                        String encodedImage = ImageUtils.encodeToBase64(Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false));
                        Map<String, String> params = new Hashtable<String, String>();
                        params.put("base64", encodedImage);
                        return params;

                    }
                };
                // Allows a 35-second timeout, one retry and a backoff multiplier of 1.0. Volley
                // adds timeout times multiplier on a retry, so the second attempt waits up to 70
                // seconds.
                sr.setRetryPolicy(new DefaultRetryPolicy(35 * 1000, 1, 1.0f));
                // Queued on the app-wide Volley queue held by MyApplication. Its listeners run on
                // the main thread, which is why they can touch the dialog and webView.
                MyApplication.getInstance().addToRequestQueue(sr);
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * Back is handled in order of priority. First the drawer closes. Then a page dialog is closed
     * through JavaScript, then WebView history goes back. At the main URL the exit dialog appears;
     * anywhere else the app returns to the main URL.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // The page sets dialogState to 1 through pushto when it opens its own dialog. Asking
            // the page to close that dialog keeps Back from leaving the page underneath it.
            if (dialogState == 1) {
                webView.loadUrl("javascript:closedialog('true')");
                dialogState = 0;
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // Compares the current URL with mainurl() as an exact string, so the main page
                    // with a different query or a trailing slash counts as another page. getUrl()
                    // is only reached when there is no history to go back to.
                    if (webView.getUrl().equals(mainurl())) {
                        ExitDialog exitd = new ExitDialog();
                        exitd.show(this);

                    } else {
                        // Clearing history after loading the main URL makes the next Back at the
                        // main page reach the ExitDialog branch instead of returning to older
                        // pages.
                        webView.loadUrl(mainurl());
                        webView.clearHistory();
                    }

                }
            }


        }

    }
    /**
     * Receives Google API connection failures, which enableAutoManage in onCreate routes here, and
     * passes a retry message to f_2.a.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        c.h.a.f_2.a(this, "خطأ في الاتصال حاول مجدداً");

    }
    /**
     * Builds the screen and its services in a fixed order. The layout and toolbar come first, then
     * the runtime permission request and package-name checks. Next come preferences,
     * billingProcessor and the sign-in clients, then the drawer, speech, ads and navigation
     * colours. Finally the WebView is configured and loaded, and the JavaScript bridge is added.
     * The last check returns early only when Credentials.packageName, getPackageName() and the
     * literal package name all agree; any other case ends the activity and the process.
     */
    @SuppressLint({ "SetJavaScriptEnabled", "InlinedApi", "NewApi", "AddJavascriptInterface", "JavascriptInterface", "CommitPrefEdits", "CheckResult" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.TOOLBARTITE));
        toolbar.setTitleTextAppearance(this, R.style.notokufi);
        FontsOverride.setDefaultFont(this, "MONOSPACE", "productsansbold.otf");
        setSupportActionBar(toolbar);
        // Dark status-bar icons are only available from API 23, so older devices keep the default
        // light icons.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Requests camera plus external storage read and write at start-up. Denial is not fatal:
        // onDenied only passes a warning to c_2.c, and later download paths ask again through
        // hasPermissions.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        Permissions.Options rationale = new Permissions.Options();
        rationale.setRationaleDialogTitle("ملاحظة");
        rationale.setSettingsDialogTitle("ملاحظة");
        Permissions.check(this, permissions, "للمتابعة يحتاج التطبيق الوصول الى بعض الاذونات الرجاء السماح بذالك", rationale, new PermissionHandler() {
            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                c.e.b.a.c_2.c(MainActivity.this, " تم رفض اعطاء تصاريح للتطبيق , قد لايعمل التطبيق بشكل صحيح ");
            }

            @Override
            public void onGranted() {

            }
        });

        // Compares this app's package name with the value returned by the native ppcc(). finish()
        // does not return early, so the rest of onCreate still runs after a mismatch.
        if (!this.getPackageName().equals(ppcc())) {
            finish();
        }
        Fabric.with(this, new Crashlytics());
        // Opened before billingProcessor and the cook check below, both of which depend on prefs
        // or prefsEditor.
        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Passes removead() from native-lib and this activity twice, once as Context and once as
        // the e_2.a_2 listener whose methods are defined below.
        billingProcessor = new c.b.a.a.a.e_2(this, removead(), this);
        // When ppcc() does not return the literal package name, the activity finishes and
        // System.exit(0) ends the process.
        if (!("zalvedor.and.chat").equals(ppcc())) {
            String TAG = "zalvedor.and.chat";
            Log.i(TAG, "9as7d465Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4a6das9");
            finish();
            System.exit(0);
            Log.i(TAG, "8as7dVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,54as6d");
            Log.i(TAG, "saVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,87d85a4sc645d6a");
            PackageManager pm = getBaseContext().getPackageManager();
            Intent i = pm.getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            Log.i(TAG, "98sad465as4d68aVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4d");
            Log.i(TAG, "987Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,sa465d4as6d");
            Log.i(TAG, "879as4d65a4sVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,4da");

        }
        // cook is written by the page through puttoeditor. Any non-empty value swaps the drawer to
        // R.menu.usermenu at start-up, while navback later restores activity_main_drawer.
        String cook = prefs.getString("cook", "");
        if (TextUtils.isEmpty(cook)) {
            Log.i(cook, "isEmpty");
        } else {
            try {
                NavigationView navigationView = findViewById(R.id.nav_view);
                navigationView.getMenu().clear();
                navigationView.inflateMenu(R.menu.usermenu);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Must exist before any Facebook login starts, because onActivityResult forwards every
        // result except code 7 to it.
        callbackManager = CallbackManager.Factory.create();
        // Asks for the email scope on top of the default sign-in, which handleSignIn then reads
        // with getEmail().
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gso.requestEmail();
        GoogleSignInOptions signInOptions = gso.build();
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports failures to onConnectionFailed.
        builder.enableAutoManage(this, this);
        builder.addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions);
        googleApiClient = builder.build();
        AppAdid();
        // Checks connectivity once to choose the first page. Later navigation repeats the same
        // test, because the network can change after creation.
        final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        if (conMgr != null) {
            netInfo = conMgr.getActiveNetworkInfo();
        }
        // Counts as online only if an active network exists and reports itself both connected and
        // available.
        boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the hamburger icon on the toolbar. syncState aligns that icon with the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // init receives this activity. The helper must be set up before the page can call spk,
        // which uses it.
        speechHelper = new SpeechHelper();
        speechHelper.init(this);
        AdView adView;
        // Banner placed in banner_container, which is emptied first so that only this one ad view
        // sits in the container.
        adView = new AdView(this, "FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd();
        // One interstitial is loaded up front and reloaded after each dismissal. Every show() call
        // in this class first checks isAdLoaded, so a missing ad is skipped rather than waited
        // for.
        interstitialAd = new InterstitialAd(this, "FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Interstitial ad failed to load.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed.

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Starts loading the next interstitial as soon as the current one closes, so a later
            // link or showad call can find one ready.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The first matching state wins. Unchecked items (negated state_checked) take navcolor and
        // the checked item takes navcolor2, and the same list tints both text and icons.
        int[][] state = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] color = new int[]{
                getResources().getColor(R.color.navcolor),
                getResources().getColor(R.color.navcolor2)
        };
        ColorStateList colorStateList = new ColorStateList(state, color);
        navigationView.setItemTextColor(colorStateList);
        navigationView.setItemIconTintList(colorStateList);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the first drawer item as selected at launch.
        navigationView.getMenu().getItem(0).setChecked(true);
        String noad = prefs.getString("removead", "");
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        setupWebView();
        // NewA is started with a mainurl extra in shouldOverrideUrlLoading, and this activity
        // honours the same extra. Without it the start page is mainurl() from native-lib.
        if (getIntent().hasExtra("mainurl")) {
            Bundle extras = getIntent().getExtras();
            assert extras != null;
            mainUrl = extras.getString("mainurl");
        } else {
            mainUrl = mainurl();
        }
        // Offline launches show the bundled nointernet.html asset instead of trying the network.
        if (isThereInternet) {
            webView.loadUrl(mainUrl);
        } else {
            webView.loadUrl("file:///android_asset/nointernet.html");
        }
        // These settings and the Android bridge are applied after loadUrl has been issued.
        // addJavascriptInterface makes the WebAppInterface methods callable from page scripts as
        // Android.<method>.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Application cache limit of 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB).
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        // All three values must match for onCreate to finish normally. Otherwise the code below
        // finishes the activity and ends the process.
        if (Credentials.packageName.equals(getPackageName()) && "zalvedor.and.chat".equals(getPackageName())
                && "zalvedor.and.chat".equals(Credentials.packageName)) {
            return;
        }
        Log.i(Credentials.packageName, "9as7d465Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4a6das9");
        finish();
        System.exit(0);
        finish();
        System.out.println("ERROR occured :::: java programm has stopped!!!");
        System.exit(0);
        finishAffinity();
        System.out.println("ERROR occured :::: java programm has stopped!!!");
        Log.i(Credentials.packageName, "8as7dVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,54as6d");
        Log.i(Credentials.packageName, "saVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,87d85a4sc645d6a");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        super.onBackPressed();
        Log.i(Credentials.packageName, "98sad465as4d68aVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4d");
        Log.i(Credentials.packageName, "987Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,sa465d4as6d");
        Log.i(Credentials.packageName, "879as4d65a4sVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,4da");
    }
    /**
     * Inflates R.menu.main and keeps the Menu in the menu field, so it stays reachable after
     * creation.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        this.menu = menu;
        return true;
    }
    /**
     * speechHelper is shut down before webView is destroyed. Both are created unconditionally in
     * onCreate.
     */
    @Override
    @SuppressLint("NewApi")
    public void onDestroy() {
        speechHelper.shutdown();
        webView.destroy();
        super.onDestroy();
    }
    /**
     * The likeapp item loads profileurl() when online or the offline asset otherwise. Every item
     * still passes to the superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.likeapp) {
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(profileurl());
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Pauses the WebView together with the activity, which WebView.onPause uses to hold back page
     * activity such as media.
     */
    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        webView.onPause();

    }
    /**
     * Handles request code 0, which hasPermissions and requestStoragePermissions both use. Only
     * the first grant result is checked, so the message reflects the first permission in the
     * requested order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                c.e.b.a.c_2.c(MainActivity.this, getString(R.string.pmsg));
            } else {
                c.e.b.a.c_2.a(MainActivity.this, getString(R.string.Erormsg));
            }
        }
    }
    /**
     * Runs liveupdate() in the page on every resume, including the first one after onCreate, so
     * the page can refresh its own data.
     */
    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.loadUrl("javascript:liveupdate()");

    }
    /**
     * Returns true only when both entries of the permissions field are granted. Otherwise it
     * requests just the missing ones with code 0 and returns false at once, without waiting for
     * the user's answer, so the caller's action does not proceed on that call.
     */
    final boolean hasPermissions() {

        List<String> permissionsNeeded = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }
        // Turns the list of missing permissions into an array because requestPermissions takes
        // String[].
        if (!permissionsNeeded.isEmpty()) {
            String[] p = new String[permissionsNeeded.size()];
            p = permissionsNeeded.toArray(p);
            ActivityCompat.requestPermissions(MainActivity.this, p, 0);
            return false;
        } else {
            return true;
        }
    }
    /**
     * Starts Facebook login with public_profile and email. The result returns through
     * onActivityResult into callbackManager, where the callback registered on the next line
     * handles it. Each call registers a new FacebookLoginCallback on the same manager.
     */
    private void loginWithFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback());
    }
    /**
     * Handles Facebook login results. Success fetches the id, name and email fields of the
     * signed-in user, which FacebookProfileCallback receives. Errors pass a message to c_2.a, and
     * cancellation does nothing.
     */
    class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        MainActivity activity = MainActivity.this;
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginResult.getAccessToken();
                Profile.getCurrentProfile();
                // newMeRequest queries the current user with the token from this login.
                // executeAsync runs it off the main thread and delivers the result to
                // FacebookProfileCallback.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.
                        getAccessToken(), new FacebookProfileCallback(this));
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }
            @Override
            public void onError(FacebookException exception) {
                c.e.b.a.c_2.a(MainActivity.this, "حدث خطأ في عملية تسجيل الدخول بواسطة فيس بوك حاول مجدداً");
            }
            @Override
            public void onCancel() {
            }
    }
    /**
     * Sets the download listener before the clients, so every download the page starts goes to
     * DownloadHandler.
     */
    private void setupWebView() {
        webView.setDownloadListener(new DownloadHandler());
        setupWebViewClients();
    }
    /**
     * Turns WebView download requests into DownloadManager jobs and then shows a confirmation
     * dialog. On API 23 and later the job is only queued when hasPermissions() is true; otherwise
     * the storage permissions are requested and the download is dropped.
     */
    class DownloadHandler implements DownloadListener {
            /**
             * Both branches build the same request. They differ in the permission gate and in the
             * dialog callback class. The referer argument is not used.
             */
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            void startDownload(Context context, String url, String referer) {
                // Runtime permissions exist only from API 23. Below that level the manifest grant
                // is enough and the request is queued directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasPermissions()) {
                        DownloadManager d = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(url);
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        String filename = null;
                        // The file name comes from FileNameTask, read through get() on the calling
                        // thread. If that is interrupted, fails or returns null,
                        // URLUtil.guessFileName derives a name from the URL and its extension.
                        try {
                            filename = new FileNameTask().execute(url).get();
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }
                        if (filename == null) {
                            filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                        }
                        request.setTitle(filename);
                        request.setDescription(url);
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The destination folder under external public storage comes from the
                        // "download" key of the "settings" preferences and defaults to the
                        // standard Downloads directory.
                        SharedPreferences sharepref = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
                        String path = sharepref.getString("download", Environment.DIRECTORY_DOWNLOADS);
                        request.setDestinationInExternalPublicDir(path, filename);
                        Log.i("Barebones", "Downloading" + filename);
                        d.enqueue(request);
                        String mytitle = getString(R.string.dtilte);
                        String mymessage = getString(R.string.dbody);
                        String mysubtitle = getString(R.string.dok);
                        // Confirmation shown after enqueue. Title, body and button text come from
                        // string resources, and DownloadDialogCallback handles the button.
                        BottomDialog.Builder qd = new BottomDialog.Builder(MainActivity.this);
                        qd.setTitle(mytitle);
                        qd.setContent(mymessage);
                        qd.setPositiveText(mysubtitle);
                        qd.setPositiveBackgroundColorResource(R.color.black);
                        qd.setPositiveTextColorResource(R.color.white);
                        qd.onPositive(new DownloadDialogCallback(this));
                        qd.show();
                    } else {
                        requestStoragePermissions();
                    }
                } else {
                    DownloadManager d = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    String filename = null;
                    try {
                        filename = new FileNameTask().execute(url).get();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                    if (filename == null) {
                        filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                    }
                    request.setTitle(filename);
                    request.setDescription(url);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    SharedPreferences sharepref = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
                    String path = sharepref.getString("download", Environment.DIRECTORY_DOWNLOADS);
                    request.setDestinationInExternalPublicDir(path, filename);
                    Log.i("Barebones", "Downloading" + filename);
                    d.enqueue(request);
                    String mytitle = getString(R.string.dtilte);
                    String mymessage = getString(R.string.dbody);
                    String mysubtitle = getString(R.string.dok);
                    BottomDialog.Builder qd = new BottomDialog.Builder(MainActivity.this);
                    qd.setTitle(mytitle);
                    qd.setContent(mymessage);
                    qd.setPositiveText(mysubtitle);
                    qd.setPositiveBackgroundColorResource(R.color.black);
                    qd.setPositiveTextColorResource(R.color.white);
                    qd.onPositive(new LegacyDownloadDialogCallback(this));
                    qd.show();
                }

            }

            /**
             * WebView only supplies the URL here. User agent, content disposition, MIME type and
             * length are dropped, and the base context serves as the DownloadManager host.
             */
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                startDownload(getBaseContext(), url, null);

            }
    }
    /**
     * Installs a Chrome client that mirrors page titles into the activity title, and a WebView
     * client that drives the progress bar, error page and URL routing.
     */
    private void setupWebViewClients() {
        webView.setWebChromeClient(new BaseChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Reads the title from webView instead of the title parameter. Both describe the
                // page whose title changed.
                setTitle(webView.getTitle());
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden again when loading finishes, after onPageStarted showed it.
                progressBar.setVisibility(View.GONE);

            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);

            }
            // Used for load failures reported through this older callback. The load is stopped,
            // the view cleared and the bundled Erorr.html is shown. Exceptions from stopLoading
            // and clearView are swallowed so the error page still loads.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    view.stopLoading();
                } catch (Exception e) {
                }
                try {
                    view.clearView();
                } catch (Exception e) {
                }
                progressBar.setVisibility(View.GONE);

                invalidateOptionsMenu();
                // Loading the error asset runs through onPageStarted and onPageFinished again, so
                // the progress bar shows and then hides once more.
                view.loadUrl("file:///android_asset/Erorr.html");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            // Routes each URL by the first test it matches, so order matters. Any URL containing
            // ".html" opens in NewA before any other test runs. "newActivity+ad" and
            // "copywithfullad" are checked before plain "newActivity", which would also match
            // them. Returning true means this WebView does not load the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains(".html")) {
                    Intent newActivity = new Intent(MainActivity.this, NewA.class);
                    newActivity.putExtra("mainurl", url);
                    startActivity(newActivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                    return true;
                } else if (url.contains("newActivity+ad")) {
                    Intent newActivity = new Intent(MainActivity.this, NewA.class);
                    newActivity.putExtra("mainurl", url);
                    startActivity(newActivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        return true;
                    }
                    return true;
                } else if (url.contains("copywithfullad")) {
                    Intent newActivity = new Intent(MainActivity.this, NewA.class);
                    newActivity.putExtra("mainurl", url);
                    startActivity(newActivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        return true;
                    }
                    return true;
                } else if ((url.contains("market://")) ||
                        (url.contains("play.google.com")) ||
                        (url.contains("mailto:")) ||
                        (url.contains("swa33")) ||
                        (url.contains("tel:")) ||
                        (url.contains("vid:")) ||
                        (url.contains("geo:")) ||
                        (url.contains("intent://send/")) ||
                        (url.contains("whatsapp://send"))) {
                    // Sends store links, mail, phone, map, WhatsApp and the other listed patterns
                    // to whatever app handles ACTION_VIEW. If no app can, the exception is printed
                    // and the URL is still consumed.
                    try {
                        view.getContext().startActivity(new Intent
                                (Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;

                } else if (url.contains("newActivity")) {
                    // Plain newActivity links open NewA without an ad.
                    Intent newActivity = new Intent(MainActivity.this, NewA.class);
                    newActivity.putExtra("mainurl", url);
                    startActivity(newActivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return true;
                } else if (url.contains("showad")) {
                    // The only branch that returns false, so the WebView goes on to load the URL
                    // after any interstitial is shown.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        return false;
                    }
                    return false;

                } else if (url.contains("openchrome")) {
                    // Opens the URL in a Custom Tab coloured with colorPrimary, with slide
                    // animations in and out. WebViewFallback is used when CustomTabsHelper cannot
                    // open one.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                    builder.setStartAnimations(MainActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
                    builder.setExitAnimations(MainActivity.this, R.anim.slide_in_left, R.anim.slide_out_right);
                    builder.setShowTitle(true);
                    CustomTabsIntent customTabsIntent = builder.build();
                    CustomTabsHelper.openCustomTab(MainActivity.this, customTabsIntent, Uri.parse(url), new WebViewFallback());
                    return true;
                } else if (!Uri.parse(cookurl()).getHost().equals(Uri.parse(url).getHost())) {
                    // Another site opens outside the app, away from the page bridge.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Same-host URLs stay in this WebView but are loaded explicitly so the
                    // connectivity test can swap in the offline page. Returning true stops the
                    // WebView loading the URL a second time.
                    final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                    boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
                    if (isThereInternet) {
                        webView.loadUrl(url);
                    } else {
                        webView.loadUrl("file:///android_asset/nointernet.html");
                    }
                    return true;
                }

            }
        });
    }
    /**
     * Adds the sizes of the internal and external cache directories and passes the formatted total
     * to c_2.b. onNavigationItemSelected and clearappcilent call it before clearing, so the
     * reported figure is the size about to be freed.
     */
    private void showCacheSize() {
        long cache = getDirSize(getCacheDir());
        long ext = cache + getDirSize(getExternalCacheDir());
        c.e.b.a.c_2.b(this, getString(R.string.clersize) + formatSize(ext));
    }
    /**
     * Opens this app's page in system settings. Request code 101 has no branch of its own in
     * onActivityResult.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
    /**
     * Requests storage read and write plus camera with code 0 whether or not Android says a
     * rationale is due. The answer arrives in onRequestPermissionsResult.
     */
    final void requestStoragePermissions() {
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (showRationale) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            ActivityCompat.requestPermissions(this, permissions, 0);
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }
    /**
     * Offers to open the app's system settings page through openAppSettings, or to cancel. Both
     * buttons close the dialog first.
     */
    final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();
            }
        });
        builder.setNegativeButton(getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }
    /**
     * Starts the picker in gallery mode (option 1). A "crop" argument locks a 1:1 aspect ratio,
     * and the result returns to onActivityResult under code 100.
     */
    private void pickImageFromGallery(String ft) {
        Intent intent = new Intent(MainActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        if (ft.equals("crop")) {
            intent.putExtra("lock_aspect_ratio", true);
            intent.putExtra("aspect_ratio_x", 1);
            intent.putExtra("aspect_ratio_Y", 1);
        }
        startActivityForResult(intent, 100);
    }
    /**
     * e_2.a_2 callback with a product id. The page always learns the id through ProductPurchased.
     * For "removead" the app also writes no-ad cookies and a preference, then offers a restart.
     */
    @Override
    public void a(String productid, c.b.a.a.a.o transactionDetails) {
        webView.loadUrl("javascript:ProductPurchased('" + productid + "')");
        if (productid.equals("removead")) {
            // Two cookies joined by ";" and split again below, so each name=value pair is set on
            // its own for the cookurl() site.
            String ee = "removead=yes" + ";" + "noad=yes";
            String url = cookurl();
            String[] cookies = ee.split(";");
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (String str : cookies) {
                cookieManager.setCookie(url, str);
            }
            // A non-empty removead preference is what the noad drawer item checks to skip starting
            // a purchase.
            prefsEditor.putString("removead", "yes");
            prefsEditor.apply();
            BottomDialog.Builder q = new BottomDialog.Builder(this);
            q.setTitle("تهانينا");
            q.setContent("لقد حصلت على نسخة مدفوعة بلا اعلانات , اضغط موافق لتتم اعادة تشغيل التطبيق");
            q.setPositiveText("موافق");
            q.setPositiveBackgroundColorResource(R.color.black);
            q.setPositiveTextColorResource(R.color.white);
            // Confirming starts SplishActivity and then ends this process with System.exit(0), so
            // the next launch begins from the splash screen.
            q.onPositive(new BottomDialog.ButtonCallback() {
                      @Override
                      public void onClick(BottomDialog dialog) {
                          Intent myIntent = new Intent(MainActivity.this, SplishActivity.class);
                          startActivity(myIntent);
                          finish();
                          System.exit(0);
                      }
                  });
            q.show();

        }

    }
    /**
     * Error callback of e_2.a_2. The error code and throwable are not inspected; a generic
     * payment-failure message goes to c_2.a.
     */
    @Override
    public void a(int errorCode, Throwable error) {
        c.e.b.a.c_2.a(MainActivity.this, "حدث خطأ اثناء عملية الدفع , حاول مجدداً من فضلك ");

    }
    /**
     * a() and b() from e_2.a_2 do nothing here.
     */
    @Override
    public void a() {

    }
    @Override
    public void b() {

    }
    /**
     * Lets the user choose gallery or camera for an image. Both choices dismiss the dialog and
     * pass ft through, so "crop" gives a square crop. Cancel only dismisses.
     */
    final void showImageSourceDialog(final String ft) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialogfileup);
        TextView gallery = dialog.findViewById(R.id.gallery);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
        gallery.setTypeface(typeface);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickImageFromGallery(ft);
            }
        });
        TextView camera = dialog.findViewById(R.id.camera);
        camera.setTypeface(typeface);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickImageFromCamera(ft);
            }
        });
        TextView cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
    // Escapes a value so it stays inside a single-quoted JavaScript string literal.
    private static String jsEscape(String value) {
        // Backslashes are doubled before quotes are escaped. For example, O'Brien becomes O\'Brien
        // and a\b becomes a\\b. Escaping quotes first would double the backslash just added. A
        // null input returns null, which string concatenation then turns into the text "null".
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }
    /**
     * Reads the Google account and passes the OneSignal user id, name, email, id and photo URL to
     * the page's Glogin. They are joined with commas into one single-quoted argument. A failed
     * result passes an error message to f_2.a.
     */
    private void handleSignIn(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String name = acct.getDisplayName();
            String email = acct.getEmail();
            String id = acct.getId();
            Uri imgurl = acct.getPhotoUrl();
            String photoURL = null;
            // photoURL stays null when the account has no photo or its URI string is empty. It
            // then reaches Glogin as "null".
            if ((imgurl != null) && (!TextUtils.isEmpty(imgurl.toString()))) {
                photoURL = imgurl.toString();
            }
            String token = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
            // Each value goes through jsEscape so that a quote in a name cannot end the JavaScript
            // string early.
            webView.loadUrl("javascript:Glogin('" + jsEscape(token) + "," + jsEscape(name) + "," + jsEscape(email) + "," + jsEscape(id) + "," + jsEscape(photoURL) + "')");
        } else {
            c.h.a.f_2.a(this, "حدث خطأ في جلب المعلومات حاول مجدداً من فضلك");
        }
    }
    /**
     * Like pickImageFromGallery but in camera mode (option 0), and it also caps the captured
     * bitmap at 1000x1000 before it returns under code 100.
     */
    private void pickImageFromCamera(String ft) {
        Intent intent = new Intent(MainActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        if (ft.equals("crop")) {
            intent.putExtra("lock_aspect_ratio", true);
            intent.putExtra("aspect_ratio_x", 1);
            intent.putExtra("aspect_ratio_Y", 1);
        }
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }
    /**
     * Deletes only the internal cache directory. Any exception is swallowed, so a partial delete
     * is silent.
     */
    public static void clearAppCache(Context c) {
        try {
            deleteRecursive(c.getCacheDir());
        } catch (Exception e) {
        }
    }
    /**
     * Deletes depth-first: children first, then the directory itself. The first child that fails
     * to delete stops the walk and returns false, leaving the rest in place. Null or nonexistent
     * paths return false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return false;
        } else if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            // Reached only after every child was removed, because delete() on a directory succeeds
            // only when it is empty.
            return fileOrDirectory.delete();
        } else if (fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    /**
     * Each drawer item either loads one URL from native-lib into the WebView, with the usual
     * offline fallback, or performs one direct action: clearing caches, rating, sharing, closing
     * or buying removead. The drawer closes and true is returned in every case, so the tapped item
     * is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.myprofile) {
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(profileurl());
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.buyhistory) {
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(buyhistoryurl());
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.help) {
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(helpurl());
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.setting) {
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(settingurl());
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.buycoin) {

            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(buycoin());
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.mHome) {
            String url = mainurl();
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.contact_us) {
            String url = contcutus();
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.clear_app) {
            // Size is reported before clearAppCache runs, so the figure describes what is about to
            // be removed.
            showCacheSize();
            clearAppCache(this);
        } else if (id == R.id.More_apps) {
            String url = Moreappsurl();
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.app_rate) {
            // Rate and share both build the Play Store details link from this app's package name.
            String myapp = this.getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myapp)));
        } else if (id == R.id.app_share) {
            String myapp = this.getPackageName();
            String text = getResources().getString(R.string.share_message);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, text + " https://play.google.com/store/apps/details?id=" + myapp);
            this.startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.sharetitlte)));
        } else if (id == R.id.Privacy_Policy) {
            String url = PrivacyPolicyurl();
            final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
            if (isThereInternet) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.app_close) {
            finish();

        } else if (id == R.id.noad) {
            // An empty removead preference means the product was never recorded, so a purchase of
            // "removead" starts. Otherwise a thank-you message goes to c_2.b.
            String remadstate = prefs.getString("removead", "");
            if (remadstate.isEmpty()) {
                billingProcessor.a(MainActivity.this, "removead");
            } else {
                c.e.b.a.c_2.b(MainActivity.this, "استمتع بأستخدام التطبيق بدون أعلانات ً");
            }
        }
        // Closes the drawer after every selection, including items that start another activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
    class WebAppInterface {
        Context context;
        MainActivity activity = MainActivity.this;
        WebAppInterface(Context context) {
            this.context = context;
        }
        /**
         * Downloads the image with Picasso into shareTarget, which saves it and opens a share
         * chooser, and passes a wait message to c_2.b.
         */
        @JavascriptInterface
        public void shareimg(final String imgurl) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                        Picasso.with(MainActivity.this).load(imgurl).into(shareTarget);
                        c.e.b.a.c_2.b(MainActivity.this, " الرجاء الأنتظار لحظة ً");

                }
            });
        }
        /**
         * Lets the page close this activity.
         */
        @JavascriptInterface
        public void closex() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MainActivity.this.finish();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Copies text to the clipboard on the main thread, then shows a bottom dialog confirming
         * the copy.
         */
        @JavascriptInterface
        public void copyurl(final String text) {
            MainActivity.this.runOnUiThread(new CopyUrlTask(text));
        }
        /**
         * Runnable holding the text to copy. Its dialog's button is handled by
         * CopyUrlDialogCallback.
         */
        class CopyUrlTask implements Runnable {
            String text;
            CopyUrlTask(String text) {
                this.text = text;
            }
                @Override
                public void run() {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", text);
                        clipboard.setPrimaryClip(clip);
                        BottomDialog.Builder q = new BottomDialog.Builder(MainActivity.this);
                        q.setTitle("بنجاح");
                        q.setContent("تم نسخ الرابط الخاص بك بنجاح , الخطوة التالية اذهب الى شبكات التواصل الاجتماعي واختر لصق في مكان كتابة المنشور");
                        q.setPositiveText("موافق");
                        q.setPositiveBackgroundColorResource(R.color.black);
                        q.setPositiveTextColorResource(R.color.white);
                        q.onPositive(new CopyUrlDialogCallback(this));
                        q.show();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
        }
        /**
         * Lets the page clear WebView history, so Back no longer returns to earlier pages.
         */
        @JavascriptInterface
        public void clearhistory() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.clearHistory();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Tries to open the URL in the app whose package is com.google.android.apps.plus. Any
         * exception, including no such app, falls back to a Custom Tab for the same URL.
         */
        @JavascriptInterface
        public void googleplus(final String url) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setPackage("com.google.android.apps.plus");
                        MainActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                        builder.setStartAnimations(MainActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
                        builder.setExitAnimations(MainActivity.this, R.anim.slide_in_left, R.anim.slide_out_right);
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        CustomTabsHelper.openCustomTab(MainActivity.this, customTabsIntent, Uri.parse(url), new WebViewFallback());
                    }
                }
            });
        }
        /**
         * Starts the Google sign-in screen. Its result comes back to onActivityResult under
         * request code 7 and then to handleSignIn.
         */
        @JavascriptInterface
        public void GoogleLogin() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                        MainActivity.this.startActivityForResult(signInIntent, 7);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Stores any key/value pair from the page in "myPref". Writing a non-empty "cook" is what
         * switches the drawer to usermenu on the next onCreate.
         */
        @JavascriptInterface
        public void puttoeditor(final String key, final String value) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        prefsEditor.putString(key, value);
                        prefsEditor.apply();
                        key.equals("cook");
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Loads an image for the menu on the main thread through MenuIconTask.
         */
        @JavascriptInterface
        public void updateicon(final String imgurl) {
            MainActivity.this.runOnUiThread(new MenuIconTask(imgurl));
        }
        class MenuIconTask implements Runnable {
            WebAppInterface webInterface = WebAppInterface.this;
            String imgurl;
            MenuIconTask(String imgurl) {
                this.imgurl = imgurl;
            }
                @Override
                public void run() {
                    try {
                        // Stored in the menuIconTarget field so Picasso's weak reference has
                        // something to hold. Each call replaces the field, which drops any earlier
                        // target.
                        menuIconTarget = new IconBitmapTarget(this);
                        Picasso.with(MainActivity.this).load(imgurl).into(menuIconTarget);

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
        }
        @JavascriptInterface
        public void facebook(final String fbid) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = "fb://page/" + fbid;
                intent.setData(Uri.parse(facebookUrl));
                MainActivity.this.startActivity(intent);
            } catch (Exception e) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                builder.setStartAnimations(MainActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(MainActivity.this, R.anim.slide_in_left, R.anim.slide_out_right);
                builder.setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                CustomTabsHelper.openCustomTab(MainActivity.this, customTabsIntent, Uri.parse("https://facebook.com/" + fbid), new WebViewFallback());
            }
        }
        /**
         * Passes the id to billingProcessor.a and then starts billingProcessor.a with the id
         * prefixed by "coin". For example, "5" becomes product "coin5".
         */
        @JavascriptInterface
        public void coin(final String coinid) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        billingProcessor.a(coinid);
                        billingProcessor.a(MainActivity.this, "coin" + coinid);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Starts the Facebook login flow on the main thread.
         */
        @JavascriptInterface
        public void FBlogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loginWithFacebook();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Shows msg in a bottom dialog titled with an alert heading. AlertDialogCallback handles
         * its button.
         */
        @JavascriptInterface
        public void showalert(final String msg) {
            MainActivity.this.runOnUiThread(new AlertTask(msg));
        }
        class AlertTask implements Runnable {
            String msg;
            AlertTask(String msg) {
                this.msg = msg;
            }
                @Override
                public void run() {
                    try {
                        final BottomDialog.Builder q = new BottomDialog.Builder(MainActivity.this);
                        q.setTitle("تنبيه");
                        q.setContent(msg);
                        q.setPositiveText("موافق");
                        q.setPositiveBackgroundColorResource(R.color.black);
                        q.setPositiveTextColorResource(R.color.white);
                        q.onPositive(new AlertDialogCallback(this));
                        q.show();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

        }
        /**
         * Sends the OneSignal user id to the page's skipl. The id is not escaped, and a missing id
         * arrives as the text "null".
         */
        @JavascriptInterface
        public void skiplogin() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String token = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
                        webView.loadUrl("javascript:skipl('" + token + "')");
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Passes text to speechHelper.speak on the main thread. It only works between onCreate and
         * onDestroy, when speechHelper is set up.
         */
        @JavascriptInterface
        public void spk(final String text) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    speechHelper.speak(text);
                }
            });
        }

        /**
         * Builds one b_2 per call with the text and image URL. Only the integer passed to a(int)
         * differs by network: FACEBOOK 1, TWITTER 2, GOOGLE_PLUS 5, ANY 0. Any other network value
         * matches no case and does nothing.
         */
        @JavascriptInterface
        public void sharesoical(final String network, final String text, final String imgurl) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Switching on a null network string throws a NullPointerException, which
                        // the ActivityNotFoundException catch does not cover.
                        switch (network) {
                            case "FACEBOOK":
                                c.i.a.b_2 shareBuilder = new c.i.a.b_2(MainActivity.this);
                                shareBuilder.a(text);
                                shareBuilder.b(imgurl);
                                shareBuilder.a(1);
                                shareBuilder.a().b();
                                break;
                            case "TWITTER":
                                c.i.a.b_2 shareBuilder2 = new c.i.a.b_2(MainActivity.this);
                                shareBuilder2.a(text);
                                shareBuilder2.b(imgurl);
                                shareBuilder2.a(2);
                                shareBuilder2.a().b();
                                break;
                            case "GOOGLE_PLUS":
                                c.i.a.b_2 shareBuilder3 = new c.i.a.b_2(MainActivity.this);
                                shareBuilder3.a(text);
                                shareBuilder3.b(imgurl);
                                shareBuilder3.a(5);
                                shareBuilder3.a().b();
                                break;
                            case "ANY":
                                c.i.a.b_2 shareBuilder4 = new c.i.a.b_2(MainActivity.this);
                                shareBuilder4.a(text);
                                shareBuilder4.b(imgurl);
                                shareBuilder4.a(0);
                                shareBuilder4.a().b();
                                break;
                        }
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Opens the system share chooser with plain text.
         */
        @JavascriptInterface
        public void sharetext(final String text) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                        sendIntent.setType("text/plain");
                        MainActivity.this.startActivity(Intent.createChooser(sendIntent, "Share This ! "));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Shows the interstitial if one is loaded. The msg argument is ignored.
         */
        @JavascriptInterface
        public void showad(final String msg) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
        /**
         * Runs on the bridge thread without posting to the main thread. Below API 11 it uses the
         * older android.text.ClipboardManager; from API 11 it uses ClipData. Both paths pass the
         * copyok string to c_2.c.
         */
        @JavascriptInterface
        @SuppressLint("ObsoleteSdkInt")
        public void copyy(final String text) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
                String mymessage = getString(R.string.copyok);
                c.e.b.a.c_2.c(MainActivity.this, mymessage);
            } else {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", text);
                clipboard.setPrimaryClip(clip);
                String mymessage = getString(R.string.copyok);
                c.e.b.a.c_2.c(MainActivity.this, mymessage);
            }

        }
        /**
         * Sets dialogState from the page. Back closes the page dialog only while the value is
         * exactly 1, and any other value is treated like 0.
         */
        @JavascriptInterface
        public void pushto(final int state) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogState = state;
                }
            });

        }
        /**
         * Opens the URL in the Instagram app if installed, otherwise in a Custom Tab.
         */
        @JavascriptInterface
        public void insta(final String imgurl) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse(imgurl);
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    likeIng.setPackage("com.instagram.android");
                    try {
                        startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                        builder.setStartAnimations(MainActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
                        builder.setExitAnimations(MainActivity.this, R.anim.slide_in_left, R.anim.slide_out_right);
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        CustomTabsHelper.openCustomTab(MainActivity.this, customTabsIntent, Uri.parse(imgurl), new WebViewFallback());
                    }
                }
            });
        }
        /**
         * getPackageInfo throws NameNotFoundException when the Twitter app is missing, which
         * selects the Custom Tab on twitter.com for the same id. An installed app is opened
         * directly on its ProfileActivity with user_id.
         */
        @JavascriptInterface
        public void opentwt(final String id) {
            try {
                PackageManager pm = MainActivity.this.getPackageManager();
                pm.getPackageInfo("com.twitter.android", 0);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName("com.twitter.android", "com.twitter.android.ProfileActivity");
                intent.putExtra("user_id", id);
                MainActivity.this.startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                builder.setStartAnimations(MainActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(MainActivity.this, R.anim.slide_in_left, R.anim.slide_out_right);
                builder.setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                CustomTabsHelper.openCustomTab(MainActivity.this, customTabsIntent, Uri.parse("https://twitter.com/" + id), new WebViewFallback());
            }
        }
        /**
         * Shows the gallery/camera/cancel dialog with the page's size, id and upload URL kept in
         * ImagePickerTask.
         */
        @JavascriptInterface
        public void upfile(final int nw, final int nz, final int idnum, final String uuidurl) {
            MainActivity.this.runOnUiThread(new ImagePickerTask(nw, nz, idnum, uuidurl));
        }
        /**
         * Runnable behind upfile. It stores nw, nz, idnum and uuidurl as width, height, imageId
         * and url, which the click listeners read through this object.
         */
        class ImagePickerTask implements Runnable {
            WebAppInterface webInterface = WebAppInterface.this;
            MainActivity activity = MainActivity.this;
            int width, height, imageId;
            String url;
            ImagePickerTask(int nw, int nz, int idnum, String uuidurl) {
                width = nw;
                height = nz;
                imageId = idnum;
                url = uuidurl;
            }
                @Override
                @SuppressLint("CheckResult")
                public void run() {
                    final Dialog dialog = new Dialog(MainActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialogfileup);
                    TextView gallery = dialog.findViewById(R.id.gallery);
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
                    gallery.setTypeface(typeface);
                    gallery.setOnClickListener(new GalleryClickListener(this, dialog));
                    TextView camera = dialog.findViewById(R.id.camera);
                    camera.setTypeface(typeface);
                    camera.setOnClickListener(new CameraClickListener(this, dialog));
                    TextView cancel = dialog.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new DismissClickListener(this, dialog));
                    dialog.show();
                }
        }
        /**
         * Downloads the URL with DownloadManager, gated by hasPermissions from API 23. It differs
         * from DownloadHandler in the destination folder and in using a dialog button that does
         * nothing.
         */
        @JavascriptInterface
        public void dw(final String url) {
            // On API 23 and above a missing permission triggers requestStoragePermissions, and
            // this download is not queued.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasPermissions()) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    String filename = null;
                    try {
                        filename = new FileNameTask().execute(url).get();
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                    if (filename == null) {
                        filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                    }
                    request.setTitle(filename);
                    request.setDescription("Downloding...");
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    }
                    File file;
                    file = new File(MainActivity.this.getApplicationContext().getFilesDir().getPath() + "dwonload");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Saves into the Downloads directory under a "dwonload" subfolder, for example
                    // Download/dwonload/report.pdf.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "dwonload/" + filename);
                    ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                    String mytitle = getString(R.string.dtilte);
                    String mymessage = getString(R.string.dbody);
                    String mysubtitle = getString(R.string.dok);
                    BottomDialog.Builder qd = new BottomDialog.Builder(MainActivity.this);
                    qd.setTitle(mytitle);
                    qd.setContent(mymessage);
                    qd.setPositiveText(mysubtitle);
                    qd.setPositiveBackgroundColorResource(R.color.black);
                    qd.setPositiveTextColorResource(R.color.white);
                    qd.onPositive(new BottomDialog.ButtonCallback() {
                        @Override
                        public void onClick(BottomDialog dialog) {

                        }
                    });
                    qd.show();
                } else {
                    requestStoragePermissions();
                }
            } else {
                // Pre-API-23 path without a permission check. Here "dwonload" is the top-level
                // public directory name, not a subfolder of Downloads.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                String filename = null;
                try {
                    filename = new FileNameTask().execute(url).get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                if (filename == null) {
                    filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                }
                request.setTitle(filename);
                request.setDescription("Downloding...");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }
                File file;
                file = new File(MainActivity.this.getApplicationContext().getFilesDir().getPath() + "dwonload");
                if (!file.exists()) {
                    file.mkdirs();
                }
                request.setDestinationInExternalPublicDir("dwonload", filename);
                ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                String mytitle = getString(R.string.dtilte);
                String mymessage = getString(R.string.dbody);
                String mysubtitle = getString(R.string.dok);
                BottomDialog.Builder qd = new BottomDialog.Builder(MainActivity.this);
                qd.setTitle(mytitle);
                qd.setContent(mymessage);
                qd.setPositiveText(mysubtitle);
                qd.setPositiveBackgroundColorResource(R.color.black);
                qd.setPositiveTextColorResource(R.color.white);
                qd.onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                    }
                });
                qd.show();
            }

        }
        /**
         * Tries the YouTube app for the URL and falls back to a Custom Tab on any exception.
         */
        @JavascriptInterface
        public void openyoutube(final String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setPackage("com.google.android.youtube");
                startActivity(intent);
            } catch (Exception e) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                builder.setStartAnimations(MainActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(MainActivity.this, R.anim.slide_in_left, R.anim.slide_out_right);
                builder.setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                CustomTabsHelper.openCustomTab(MainActivity.this, customTabsIntent, Uri.parse(url), new WebViewFallback());
            }
        }
        /**
         * Stores the upload parameters, then checks camera and storage permissions through Dexter
         * before picking. ft travels as the request field of PermissionCheckTask.
         */
        @JavascriptInterface
        public void upwithcrop(final int nw, final int nz, final int idnum, final String uuidurl, final String ft) {
            MainActivity.this.runOnUiThread(new PermissionCheckTask(nw, nz, idnum, uuidurl, ft));
        }
        /**
         * Runnable behind upwithcrop. Its stored values are written to prefs before the permission
         * check, so they are in place when onActivityResult (code 100) reads upserver and id.
         */
        class PermissionCheckTask implements Runnable {
            MainActivity activity = MainActivity.this;
            int nw, nz, idnum;
            String uuidurl, request;
            PermissionCheckTask(int nw, int nz, int idnum, String uuidurl, String ft) {
                this.nw = nw;
                this.nz = nz;
                this.idnum = idnum;
                this.uuidurl = uuidurl;
                request = ft;
            }
                @Override
                public void run() {
                    try {
                        // w and h are stored alongside id and upserver. onActivityResult reads
                        // only upserver and id, and always scales to a 1024 box.
                        prefsEditor.putInt("w", nw);
                        prefsEditor.putInt("h", nz);
                        prefsEditor.putInt("id", idnum);
                        prefsEditor.putString("upserver", uuidurl);
                        prefsEditor.apply();
                        ImagePickerActivity.prepare(MainActivity.this);
                        // Dexter checks camera and external write together. PermissionsListener
                        // receives the outcome.
                        Dexter.withActivity(MainActivity.this)
                                .withPermissions(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .withListener(new PermissionsListener(this)).check();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

        }
        /**
         * Sends billingProcessor.c(productid) to the page as text through string concatenation, so
         * the page receives the object's toString(), or "null" when nothing is returned.
         */
        @JavascriptInterface
        public void getPurchaseTransactionDetails(final String productid) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        c.b.a.a.a.o transactionDetails = billingProcessor.c(productid);
                        webView.loadUrl("javascript:webgetPurchaseTransactionDetails('" + transactionDetails + "')");
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Answers only when billingProcessor.d() is true. Then the page receives 'subscribed' or
         * 'null' depending on whether e(productid) returns details. When d() is false the page
         * gets no call back.
         */
        @JavascriptInterface
        public void checkIfUserIsSusbcribed(final String productid) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean a = billingProcessor.d();
                        if (a) {
                            c.b.a.a.a.o transactionDetails = billingProcessor.e(productid);
                            if (transactionDetails != null) {
                                webView.loadUrl("javascript:webcheckIfUserIsSusbcribed('subscribed')");
                            } else {
                                webView.loadUrl("javascript:webcheckIfUserIsSusbcribed('null')");
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Passes the product id to billingProcessor.b together with this activity.
         */
        @JavascriptInterface
        public void subscribe(final String productid) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        billingProcessor.b(MainActivity.this, productid);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Like getPurchaseTransactionDetails but sends the toString() of
         * billingProcessor.b(productid) to webgetPurchaseListingDetails.
         */
        @JavascriptInterface
        public void getPurchaseListingDetails(final String productid) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        c.b.a.a.a.m skuDetails = billingProcessor.b(productid);
                        webView.loadUrl("javascript:webgetPurchaseListingDetails('" + skuDetails + "')");
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Sends the toString() of billingProcessor.d(productid) to
         * webgetSubscriptionListingDetails.
         */
        @JavascriptInterface
        public void getSubscriptionListingDetails(final String productid) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        c.b.a.a.a.m skuDetails = billingProcessor.d(productid);
                        webView.loadUrl("javascript:webgetSubscriptionListingDetails('" + skuDetails + "')");
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Restores the default drawer menu and fetches navinfo() JSON for it on the main thread.
         */
        @JavascriptInterface
        public void navback() {
            MainActivity.this.runOnUiThread(new ProfileTask());
        }
        /**
         * Runnable behind navback. ProfileResponseListener handles the JSON reply and
         * VolleyErrorLogger handles failures.
         */
        class ProfileTask implements Runnable {
            WebAppInterface webInterface = WebAppInterface.this;
                @Override
                public void run() {
                    try {
                        // Clears the menu before inflating activity_main_drawer, so items from
                        // usermenu do not stay mixed in.
                        NavigationView navigationView = findViewById(R.id.nav_view);
                        navigationView.getMenu().clear();
                        navigationView.inflateMenu(R.menu.activity_main_drawer);
                        String url = navinfo();
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                                null, new ProfileResponseListener(this), new VolleyErrorLogger(this));
                        MyApplication.getInstance().addToRequestQueue(request);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
        }
        /**
         * Passes the id to billingProcessor.a and then starts billingProcessor.a with this
         * activity, the same pair of calls as removead but for any product.
         */
        @JavascriptInterface
        public void buyinapp(final String productid) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        billingProcessor.a(productid);
                        billingProcessor.a(MainActivity.this, productid);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Skips the single-argument billingProcessor.a call that buyinapp makes first and goes
         * straight to the activity call.
         */
        @JavascriptInterface
        public void buyinappjustone(final String productid) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        billingProcessor.a(MainActivity.this, productid);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Sends the toString() of billingProcessor.e(productid), the same lookup
         * checkIfUserIsSusbcribed uses, to webgetSubscriptionTransactionDetails.
         */
        @JavascriptInterface
        public void getSubscriptionTransactionDetails(final String productid) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        c.b.a.a.a.o transactionDetails = billingProcessor.e(productid);
                        webView.loadUrl("javascript:webgetSubscriptionTransactionDetails('" + transactionDetails + "')");
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        /**
         * Sends the OneSignal user id to the page's mytoken without escaping. A missing id arrives
         * as "null".
         */
        @JavascriptInterface
        public void gettoken() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String token = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
                        webView.loadUrl("javascript:mytoken('" + token + "')");
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Clears the WebView cache, including disk files, and its history, then reports and
         * deletes the internal cache directory. testmes is not used.
         */
        @JavascriptInterface
        public void clearappcilent(final String testmes) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.clearCache(true);
                    webView.clearHistory();
                    showCacheSize();
                    MainActivity.clearAppCache(MainActivity.this);

                }
            });
        }
        /**
         * Reloads mainurl() rather than the current page, and without the connectivity test.
         */
        @JavascriptInterface
        public void reloadpage() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = mainurl();
                        webView.loadUrl(url);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Same two calls as buyinapp with the fixed product "removead". Completion comes back
         * through a(String, o), which records the no-ad state.
         */
        @JavascriptInterface
        public void removead() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        billingProcessor.a("removead");
                        billingProcessor.a(MainActivity.this, "removead");
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Asks OneSignal for its ids. JsInitIdCallback receives them, and the value argument is
         * ignored.
         */
        @JavascriptInterface
        public void runp(final String value) {
            MainActivity.this.runOnUiThread(new PushIdTask());
        }
        /**
         * Runnable behind runp that registers JsInitIdCallback with OneSignal.idsAvailable.
         */
        class PushIdTask implements Runnable {
            WebAppInterface webInterface = WebAppInterface.this;
                @Override
                public void run() {
                    OneSignal.idsAvailable(new JsInitIdCallback(this));
                }
        }
    }
    /**
     * Base for the Chrome client in setupWebViewClients. The constructor takes a Context but does
     * not keep it.
     */
    public abstract class BaseChromeClient extends WebChromeClient {
        BaseChromeClient(Context context) {
        }
    }
    // Picasso holds its targets weakly: these fields keep them until the image arrives.
    private IconBitmapTarget menuIconTarget;
    private Target shareTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // saveBitmap returns null on any IOException, which selects the error branch.
            Uri dest = saveBitmap(bitmap);
            if (dest != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                String myapp = MainActivity.this.getPackageName();
                String shortLinkUrl = "https://play.google.com/store/apps/details?id=" + myapp;
                shareIntent.putExtra(Intent.EXTRA_TEXT, " تم مشاركة هذه الصورة بواسطة تطبيق " + MainActivity.this.getString(R.string.app_name) + " احصل على التطبيق من الرابط التالي " + shortLinkUrl);
                shareIntent.putExtra(Intent.EXTRA_STREAM, dest);
                shareIntent.setType("image/*");
                MainActivity.this.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            } else {
                c.e.b.a.c_2.a(MainActivity.this, "حدث خطأ اثناء المشاركة من فضلك اعد المحاولة مجدداً");
            }

        }
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };
    /**
     * Formats a byte count with Arabic unit names. digitGroups is the power of 1024 that fits: 500
     * gives "500 بايت" and 1536 gives 1536/1024 = "1.5 كيلوبايت". Zero or negative sizes return a
     * fixed zero text.
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return " 0 بايت ";
        }
        final String[] units = new String[]{"بايت", "كيلوبايت", "ميغابايت", "جيغابايت", "تيرابايت"};
        // Integer log base 1024, computed as log10(size)/log10(1024) and truncated. The units
        // array covers indexes 0 to 4, so results are valid for sizes below 1024^5 bytes.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    /**
     * Adds up file lengths recursively. A null directory, or one whose listFiles() returns null
     * because it is unreadable or not a directory, counts as 0. Entries that are neither file nor
     * directory are skipped.
     */
    public long getDirSize(File dir) {
        File[] files = dir != null ? dir.listFiles() : null;
        long size = 0;
        if (files == null) {
            return size;
        }
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                size += getDirSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }
    public Uri saveBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
        FileOutputStream outputStream = null;
        try {
            folder.getParentFile().mkdirs();
            outputStream = new FileOutputStream(folder);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.close();
            return Uri.fromFile(folder);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Dialog with share, rate, more-apps and Facebook entries, all set in the stc.otf font. Each
     * entry's click is handled by its own listener class, and the Facebook entry uses fbiid() from
     * native-lib.
     */
    public class InfoDialog {
        MainActivity owner = MainActivity.this;
        public void show(final Activity activity) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog);
            Typeface about = Typeface.createFromAsset(getAssets(), "stc.otf");
            TextView shareText = dialog.findViewById(R.id.mytextview2);
            TextView facebookText = dialog.findViewById(R.id.mytextview4);
            facebookText.setTypeface(about);
            final String fbiid = fbiid();
            facebookText.setOnClickListener(new FacebookClickListener(this, fbiid));
            TextView rateText = dialog.findViewById(R.id.mytextview6);
            TextView moreAppsText = dialog.findViewById(R.id.mytextview8);
            shareText.setTypeface(about);
            rateText.setTypeface(about);
            moreAppsText.setTypeface(about);
            shareText.setOnClickListener(new ShareAppClickListener(this));
            rateText.setOnClickListener(new RateAppClickListener(this));
            moreAppsText.setOnClickListener(new MoreAppsClickListener(this, dialog));
            Button btn = dialog.findViewById(R.id.btn_dialog);
            btn.setOnClickListener(new ExitClickListener(this, dialog));
            dialog.show();
        }

    }
    /**
     * Shown by onBackPressed when Back is pressed at the main URL with no history. One entry is
     * bound to CloseActivityClickListener and the other, which shakes to draw attention, to
     * ShowInfoClickListener.
     */
    public class ExitDialog {
        MainActivity owner = MainActivity.this;
        public void show(final Activity activity) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.exitd);
            Typeface about = Typeface.createFromAsset(getAssets(), "stc.otf");
            TextView moreAppsText = dialog.findViewById(R.id.mytextview2);
            TextView closeText = dialog.findViewById(R.id.mytextview1);
            TextView questionText = dialog.findViewById(R.id.a);
            TextView thanksText = dialog.findViewById(R.id.b);
            moreAppsText.setTypeface(about);
            closeText.setTypeface(about);
            questionText.setTypeface(about);
            thanksText.setTypeface(about);
            Animation animationShake = AnimationUtils.loadAnimation(activity, R.anim.shake1);
            moreAppsText.startAnimation(animationShake);
            closeText.setOnClickListener(new CloseActivityClickListener(this, dialog));
            moreAppsText.setOnClickListener(new ShowInfoClickListener(this, dialog));
            dialog.show();
        }
    }
    /**
     * Picasso transformation that crops the image to a centred square and draws it as a circle.
     * key() returns a fixed "circle", which Picasso uses to cache its result apart from
     * untransformed images.
     */
    public class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // The square side is the shorter edge, and the offsets centre it. A 300x200 image
            // gives size 200, x = 50 and y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso expects a transformation that returns a new bitmap to recycle the source, so
            // it is recycled only when createBitmap produced a separate copy.
            if (squaredBitmap != source) {
                source.recycle();
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            // Radius is half the square side, centred at (r, r), so the circle touches all four
            // edges. The CLAMP shader fills it with the squared image.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            squaredBitmap.recycle();
            return bitmap;
        }
        /**
         * Masks the bitmap to a circle: it draws an opaque circle of radius width/2 at the centre
         * and then draws the bitmap with SRC_IN, which keeps bitmap pixels only where the circle
         * was drawn.
         */
        public Bitmap cropToCircle(Bitmap bitmap) {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFF424242);
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
            // SRC_IN draws source pixels only where the destination already has alpha. The circle
            // must therefore be drawn first, and the colour 0xFF424242 only supplies that alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        }
        @Override
        public String key() {
            return "circle";
        }
    }
    /**
     * Each native method is implemented in native-lib, loaded by the static block, and returns the
     * string used by its caller. ppcc() is used for the package check, mainurl() and the other URL
     * methods for navigation, removead() for billingProcessor, and fbiid() for InfoDialog.
     */
    public native String ppcc();
    public native String fbiid();
    public native String mainurl();
    public native String removead();
    public native String Moreappsurl();
    public native String AppAdid();
    public native String profileurl();
    public native String settingurl();
    public native String helpurl();
    public native String buyhistoryurl();
    public native String navinfo();
    public native String contcutus();
    public native String buycoin();
    public native String PrivacyPolicyurl();
    public native String cookurl();
}

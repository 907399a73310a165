/*
 * Hosts a web page in a WebView and serves it through a JavaScript bridge named Android, through
 * which the page can ask for an image upload, a date, a push id or an alert. Web downloads are
 * handed to the system download manager. On the cropping upload path, PermissionTask saves the
 * target id and upload URL in preferences and clears the camera cache. onPermissionsGranted
 * launches ImagePickerActivity with request code 100, and onActivityResult reads the saved values
 * back, posts the image as base64 and hands the server's answer to the page's init(). Bridge calls
 * arrive off the UI thread, so each one posts a Runnable to it.
 */
package zalvedor.and.chat;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.karumi.dexter.Dexter;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import zalvedor.and.chat.utils.FileNameTask;
import zalvedor.and.chat.utils.ImageUtils;

public class NewA extends AppCompatActivity {
    WebView webView;
    private ProgressBar progressBar;
    /**
     * Checked by hasPermissions; requestStoragePermissions also asks for read storage, which this
     * list lacks.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches WebAppInterface's annotated methods as window.Android.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setDownloadListener(new DownloadHandler());
        webView.setWebViewClient(new WebViewClient() {
            // The progress bar is shown at each page start and hidden when the page finishes.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the site this screen was opened on loads here, beside the page bridge.
                if (Uri.parse(getIntent().getStringExtra("mainurl")).getHost().equals(Uri.parse(url).getHost())) {
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
                // Other hosts go to whichever app handles ACTION_VIEW. If none does, the error is
                // only logged, and returning true still keeps the WebView from loading the link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Picks the first page: mainurl from the launching intent when a connected network exists,
        // otherwise the bundled offline page.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        boolean isThereInternet = netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
        if (isThereInternet) {
            webView.loadUrl(getIntent().getStringExtra("mainurl"));
        } else {
            webView.loadUrl("file:///android_asset/nointernet.html");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code of the ImagePickerActivity launch in onPermissionsGranted. Other
        // codes, including 101 from openAppSettings, are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                // path is the file Uri that ImagePickerActivity puts in its result. If reading it
                // fails, the IOException is logged and no dialog or request is made.
                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getParcelableExtra("path"));
                // id and upserver were saved by PermissionTask when the page called upwithcrop; id
                // falls back to 1.
                SharedPreferences prefs = getSharedPreferences("myPref", MODE_PRIVATE);
                final int idnumber = prefs.getInt("id", 1);
                // Non-cancelable, so only a dismiss in one of the two listeners below closes it.
                final ProgressDialog dialog = ProgressDialog.show(this, "تهيئة الصورة", "الرجاء الانتظار ...", false, false);
                Request<String> sr = new StringRequest(Request.Method.POST, prefs.getString("upserver", ""), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // A missing key or a non-numeric code throws into the catch, which
                            // shows the last toast rather than the one for unknown codes.
                            int success = Integer.parseInt(jObj.getString("responseCode"));
                            if (success == 1) {
                                // On code 1, the server's response and the saved id are joined
                                // into one string: p.jpg and 7 give init('p.jpg,7').
                                webView.loadUrl("javascript:init('" + jObj.getString("response") + "," + idnumber + "')");
                            } else if (success == 2) {
                                Toast.makeText(NewA.this, "لايمكن استخدام هذه الصورة , على مايبدو تم استخدامها سابقاً , الرجاء اضافة صورة مختلفة", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(NewA.this, "حدث خطأ عند تهيئة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(NewA.this, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(NewA.this, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Scales so the longer side becomes 1024, keeping the aspect ratio with
                        // integer math: 1000x750 gives side 1000 and 1024x768. Smaller images are
                        // enlarged, so 500x500 becomes 1024x1024.
                        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
                        Map<String, String> params = new Hashtable<String, String>();
                        params.put("base64", ImageUtils.encodeToBase64(Bitmap.createScaledBitmap(bitmap, 1024 * bitmap.getWidth() / side, 1024 * bitmap.getHeight() / side, false)));
                        return params;
                    }
                };
                // 35 s timeout, one retry, and no growth in the timeout between attempts.
                sr.setRetryPolicy(new DefaultRetryPolicy(35 * 1000, 1, 1.0f));
                MyApplication.getInstance().addToRequestQueue(sr);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * If any permission is still missing, asks only for those with request code 0 and returns
     * false. Returns true only when every entry in permissions is already granted. The user's
     * answer arrives later, so the current action does not wait for it.
     */
    final boolean hasPermissions() {
        List<String> permissionsNeeded = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[0]), 0);
            return false;
        }
        return true;
    }
    /**
     * Asks for all three storage and camera permissions with request code 0, whichever of them are
     * already granted.
     */
    final void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 0);
    }
    /**
     * Opens this app's system settings page; its result under code 101 is not handled in
     * onActivityResult.
     */
    void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }
    /**
     * Shows the gallery, camera and cancel chooser. Source "crop" makes the picker crop to a 1:1
     * square, and the camera choice also caps the result at 1000x1000.
     */
    void onPermissionsGranted(final String source) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialogfileup);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the chooser closes for every button, including cancel.
                dialog.dismiss();
                if (view.getId() == R.id.cancel) {
                    return;
                }
                boolean camera = view.getId() == R.id.camera;
                Intent intent = new Intent(NewA.this, ImagePickerActivity.class);
                // 0 tells ImagePickerActivity to use the camera and 1 the gallery; these key names
                // must match the ones it reads.
                intent.putExtra("image_picker_option", camera ? 0 : 1);
                if (source.equals("crop")) {
                    intent.putExtra("lock_aspect_ratio", true);
                    intent.putExtra("aspect_ratio_x", 1);
                    intent.putExtra("aspect_ratio_Y", 1);
                }
                if (camera) {
                    intent.putExtra("set_bitmap_max_width_height", true);
                    intent.putExtra("max_width", 1000);
                    intent.putExtra("max_height", 1000);
                }
                startActivityForResult(intent, 100);
            }
        };
        // All three views share one listener, which tells them apart by view id.
        for (int id : new int[]{R.id.gallery, R.id.camera, R.id.cancel}) {
            TextView option = dialog.findViewById(id);
            option.setTypeface(typeface);
            option.setOnClickListener(listener);
        }
        dialog.show();
    }
    class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Runtime permissions exist from API 23, so older versions skip the check.
            boolean checked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            // hasPermissions has already requested the missing permissions, and
            // requestStoragePermissions then asks for all three. This download is not started, so
            // the page has to trigger it again.
            if (checked && !hasPermissions()) {
                requestStoragePermissions();
                return;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String filename = null;
            try {
                // get waits until FileNameTask finishes. If it fails or yields null, the name is
                // guessed from the URL.
                filename = new FileNameTask().execute(url).get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            if (filename == null) {
                filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
            }
            request.setTitle(filename);
            request.setDescription(url);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saved in the public Downloads folder under the chosen name, with a notification
            // shown while running and after completion.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            BottomDialog.Builder qd = new BottomDialog.Builder(NewA.this);
            qd.setTitle(getString(R.string.dtilte));
            qd.setContent(getString(R.string.dbody));
            qd.setPositiveText(getString(R.string.dok));
            qd.setPositiveBackgroundColorResource(R.color.black);
            qd.setPositiveTextColorResource(R.color.white);
            // Which positive-button callback is used depends on the API level checked above.
            qd.onPositive(checked ? new NewADownloadDialogCallback(this) : new NewALegacyDownloadDialogCallback(this));
            qd.show();
        }
    }
    /**
     * Every annotated method is called from the page on a WebView background thread, so each one
     * hands a Runnable to runOnUiThread before touching views or dialogs.
     */
    class WebAppInterface {
        /**
         * Set from onCreate, where this bridge is built with the same NewA.
         */
        NewA activity;
        WebAppInterface(NewA activity) {
            this.activity = activity;
        }
        @JavascriptInterface
        public void upfile(int nw, int nz, int idnum, String uuidurl) {
            activity.runOnUiThread(new ImagePickerTask(nw, nz, idnum, uuidurl));
        }
        class ImagePickerTask implements Runnable {
            /**
             * Outer references are kept as fields, together with the page's width, height, imageId
             * and upload url, for the listeners that receive this task.
             */
            WebAppInterface webInterface = WebAppInterface.this;
            NewA activity = NewA.this;
            int width, height, imageId;
            String url;
            ImagePickerTask(int nw, int nz, int idnum, String uuidurl) {
                width = nw;
                height = nz;
                imageId = idnum;
                url = uuidurl;
            }
            @Override
            public void run() {
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialogfileup);
                Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
                TextView gallery = dialog.findViewById(R.id.gallery);
                gallery.setTypeface(typeface);
                // Each option listener gets this task and the dialog. The chooser is cancelable,
                // so back also closes it.
                gallery.setOnClickListener(new GalleryPickClickListener(this, dialog));
                TextView camera = dialog.findViewById(R.id.camera);
                camera.setTypeface(typeface);
                camera.setOnClickListener(new CameraClickHandler(this, dialog));
                dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickHandler(this, dialog));
                dialog.show();
            }
        }
        @JavascriptInterface
        public void upwithcrop(int nw, int nz, int idnum, String uuidurl, String ft) {
            activity.runOnUiThread(new PermissionTask(idnum, uuidurl, ft));
        }
        class PermissionTask implements Runnable {
            WebAppInterface webInterface = WebAppInterface.this;
            int idnum;
            String uuidurl, source;
            PermissionTask(int idnum, String uuidurl, String ft) {
                this.idnum = idnum;
                this.uuidurl = uuidurl;
                source = ft;
            }
            @Override
            public void run() {
                // Stores the id and upload URL where onActivityResult reads them after the picker
                // returns. apply writes to disk in the background, but later getSharedPreferences
                // reads see the new values at once.
                getSharedPreferences("myPref", MODE_PRIVATE).edit().putInt("id", idnum).putString("upserver", uuidurl).apply();
                // Empties the camera cache before a new pick, so earlier shot and picked files are
                // removed.
                ImagePickerActivity.prepare(activity);
                // Dexter checks all three permissions and reports to PermissionCheckListener,
                // which receives this task and so its source.
                Dexter.withActivity(activity)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new PermissionCheckListener(this)).check();
            }
        }
        @JavascriptInterface
        public void datepicker() {
            activity.runOnUiThread(new DatePickerTask());
        }
        class DatePickerTask implements Runnable {
            WebAppInterface webInterface = WebAppInterface.this;
            @Override
            public void run() {
                Calendar now = Calendar.getInstance();
                // Opens on today's date. Calendar.MONTH is zero-based, which is the form
                // DatePickerDialog expects, and the chosen date goes to JsDateSetCallback.
                new DatePickerDialog(activity, new JsDateSetCallback(this),
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
            }
        }
        @JavascriptInterface
        public void runp(String value) {
            activity.runOnUiThread(new PushIdTask());
        }
        class PushIdTask implements Runnable {
            WebAppInterface webInterface = WebAppInterface.this;
            @Override
            public void run() {
                // OneSignal delivers the ids to NewAJsInitIdCallback once they are available.
                OneSignal.idsAvailable(new NewAJsInitIdCallback(this));
            }
        }
        @JavascriptInterface
        public void showalert(String msg) {
            activity.runOnUiThread(new AlertTask(msg));
        }
        class AlertTask implements Runnable {
            String msg;
            AlertTask(String msg) {
                this.msg = msg;
            }
            @Override
            public void run() {
                // A one-button bottom sheet showing the page's message; NewAAlertDialogCallback
                // handles the button.
                BottomDialog.Builder q = new BottomDialog.Builder(activity);
                q.setTitle("تنبيه");
                q.setContent(msg);
                q.setPositiveText("موافق");
                q.setPositiveBackgroundColorResource(R.color.black);
                q.setPositiveTextColorResource(R.color.white);
                q.onPositive(new NewAAlertDialogCallback(this));
                q.show();
            }
        }
    }
}

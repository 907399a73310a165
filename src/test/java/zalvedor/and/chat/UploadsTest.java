/*
 * Tests the page bridge's photo uploads on MainActivity and NewA under Robolectric. A test calls a
 * bridge method by reflection, as the page's script would, and clicks an option in the chooser
 * dialog. It then answers the picker or camera with a PNG written to the cache dir and waits for
 * the progress dialog to close. Last it reads the javascript:init URL the WebView loaded and the
 * image the local site stored. Setting site.reply drives each upload listener through success, an
 * already-used image, two error codes, bad JSON and no reply, each checked by the toast it shows.
 * Permissions are either granted up front or asked and denied through Dexter.
 */
package zalvedor.and.chat;

import static android.Manifest.permission.*;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import chatsite.ChatSite;
import com.karumi.dexter.DexterActivity;
import com.mlsdev.rximagepicker.PickerHostActivity;

import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Photo uploads from the main screen and NewA. */
@RunWith(RobolectricTestRunner.class)
public class UploadsTest {
    /**
     * Compared by equality with the latest toast. USED follows response code 2, INIT_ERR code 5,
     * and ADD_ERR a reply that is not JSON or is missing.
     */
    static final String USED = "لايمكن استخدام هذه الصورة , على مايبدو تم استخدامها سابقاً , الرجاء اضافة صورة مختلفة";
    static final String INIT_ERR = "حدث خطأ عند تهيئة الصورة الرجاء أعادة المحاولة مجدداً";
    static final String ADD_ERR = "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً";
    final Application app = RuntimeEnvironment.getApplication();
    ChatSite site;

    @Before
    public void setUp() throws Exception {
        // A new local site for each test; url and assertInit read its port and stored images.
        site = Screens.site();
    }

    @Test
    public void upfileOnMainScreenUploadsGalleryAndCameraPicks() throws Exception {
        // Granting up front keeps Dexter from prompting, so the chooser's options go straight to
        // the picker.
        grant();
        // Asks for 40x30; upfileJob picks an image three times that size, so the stored upload
        // must have been scaled down.
        upfileJob(Screens.start(MainActivity.class).webView, 40, 30);
    }

    @Test
    public void upfileOnNewAUploadsGalleryAndCameraPicks() throws Exception {
        grant();
        upfileJob(newA().webView, 30, 20);
    }

    @Test
    public void upfileWithoutPermissionsAsksAndCancelCloses() throws Exception {
        for (Activity screen : new Activity[]{Screens.start(MainActivity.class), newA()}) {
            for (int option : new int[]{R.id.gallery, R.id.camera, R.id.cancel}) {
                // Arguments are the width, height, id and upload URL, in the order upfile takes
                // them.
                call(screen.findViewById(R.id.webView), "upfile", 40, 30, 7, url("/upload"));
                Object before = shadowOf(screen).getLastRequestedPermission();
                assertFalse(click(option).isShowing());
                ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
                // Compared by identity: a new request object appears for gallery and camera only,
                // never for cancel.
                assertEquals(option == R.id.cancel, before == asked);
                assertTrue(option == R.id.cancel || Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(CAMERA, WRITE_EXTERNAL_STORAGE)));
                // Without the permissions, no option reaches the picker.
                assertNull(next(PickerHostActivity.class));
            }
        }
    }

    @Test
    public void upwithcropOnMainScreenUploadsTheCroppedPick() throws Exception {
        grant();
        MainActivity main = Screens.start(MainActivity.class);
        // The call must leave the stored removead and cook values as they were.
        main.prefsEditor.putString("removead", "yes").putString("cook", "c").apply();
        call(main.webView, "upwithcrop", 40, 30, 8, url("/upload"), "crop");
        assertEquals("yes c", main.prefs.getString("removead", "") + " " + main.prefs.getString("cook", ""));
        click(R.id.gallery);
        Intent picker = next(ImagePickerActivity.class);
        // Gallery sends picker option 1; the camera path below sends 0.
        assertEquals(1, picker.getIntExtra("image_picker_option", -1));
        shadowOf(main).receiveResult(picker, RESULT_OK, pickerResult(picker, png(300, 150)));
        answered();
        // With crop, the 300x150 pick is stored as 1024x1024, a square at 1024 wide, not at the
        // 40x30 the call named.
        assertInit(main.webView, "1024x1024", 8);
    }

    @Test
    public void cropPathOnNewAUploadsTheCameraShot() throws Exception {
        grant();
        NewA newa = newA();
        call(newa.webView, "upwithcrop", 40, 30, 9, url("/upload"), "free");
        click(R.id.camera);
        Intent picker = next(ImagePickerActivity.class);
        assertEquals(0, picker.getIntExtra("image_picker_option", -1));
        shadowOf(newa).receiveResult(picker, RESULT_OK, pickerResult(picker, png(400, 100)));
        answered();
        // With free, the 400x100 shot keeps its 4:1 shape and is stored at 1024x256.
        assertInit(newa.webView, "1024x256", 9);
    }

    @Test
    public void cropWithPermanentlyDeniedPermissionsLeadsToSettings() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);
        call(main.webView, "upwithcrop", 40, 30, 8, url("/upload"), "crop");
        // With no permissions granted, the call goes through Dexter; a denial of all of them leads
        // to a dialog offering the settings screen.
        deny();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.go_to_settings), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSettings();
        // On NewA the settings screen follows the denial without any dialog button being clicked
        // here.
        call(newA().webView, "upwithcrop", 40, 30, 9, url("/upload"), "crop");
        deny();
        assertSettings();
    }

    @Test
    public void imagePickerCropsBoundsAndCancels() throws Exception {
        // prepare empties the picker's camera folder in the cache dir, as the last lines show.
        ImagePickerActivity.prepare(app);
        Intent ask = new Intent(app, ImagePickerActivity.class).putExtra("image_picker_option", 0)
                .putExtra("lock_aspect_ratio", true).putExtra("aspect_ratio_x", 4).putExtra("aspect_ratio_Y", 3)
                .putExtra("set_bitmap_max_width_height", true).putExtra("max_width", 100).putExtra("max_height", 100);
        // Locked 4:3 and bounded by 100x100, the 400x200 shot comes out 100x75: the width hits the
        // bound first, and 100 * 3 / 4 = 75.
        assertEquals("100x75", size(image(pickerResult(ask, png(400, 200)))));
        Intent gallery = new Intent(app, ImagePickerActivity.class).putExtra("image_picker_option", 1);
        // Without ratio or bounds, the gallery pick keeps its 50x20 size.
        assertEquals("50x20", size(image(pickerResult(gallery, png(50, 20)))));
        ImagePickerActivity cancelled = Screens.start(ImagePickerActivity.class, gallery);
        // Cancelling the camera or gallery the picker started makes the picker finish with
        // RESULT_CANCELED.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        File folder = new File(app.getCacheDir(), "camera");
        assertNotEquals(0, folder.listFiles().length);
        ImagePickerActivity.prepare(app);
        assertEquals(0, folder.listFiles().length);
    }

    @Test
    public void everyUploadListenerFamilyHandlesEachAnswer() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);
        NewA newa = newA();
        String reply = url("/reply");
        // upserver and id are stored for the onActivityResult paths, which read them from
        // preferences instead of from a task.
        app.getSharedPreferences("myPref", 0).edit().putString("upserver", reply).putInt("id", 7).apply();
        // Built through the bridge's outer instance with a 4x3 size, id 7 and the reply URL; the
        // listener families share these tasks.
        var mt = ((MainActivity.WebAppInterface) Screens.bridge(main.webView)).new ImagePickerTask(4, 3, 7, reply);
        var nt = ((NewA.WebAppInterface) Screens.bridge(newa.webView)).new ImagePickerTask(4, 3, 7, reply);
        Dialog d = new Dialog(main);
        Bitmap bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // Request code 100 with a path extra is the result the screens treat as a finished pick.
        Intent picked = new Intent().putExtra("path", Uri.fromFile(png(4, 3)));
        Runnable[] families = {
            () -> new BitmapUploadStarter(new GalleryClickListener(mt, d)).accept(bmp),
            () -> new LegacyBitmapUploadStarter(new GalleryClickListener(mt, d)).accept(bmp),
            () -> new ImageReadyCallback(new CameraClickListener(mt, d)).accept(bmp),
            () -> new LegacyImageReadyCallback(new CameraClickListener(mt, d)).accept(bmp),
            () -> new BitmapUploadConsumer(new GalleryPickClickListener(nt, d)).accept(bmp),
            () -> new PhotoReadyCallback(new CameraClickHandler(nt, d)).accept(bmp),
            () -> new LegacyPhotoReadyCallback(new CameraClickHandler(nt, d)).accept(bmp),
            () -> main.onActivityResult(100, RESULT_OK, picked),
            () -> newa.onActivityResult(100, RESULT_OK, picked)};
        // Indexed like replies: success shows no toast, code 2 shows USED, code 5 shows INIT_ERR,
        // and bad JSON or no reply show ADD_ERR.
        String[] toasts = {null, USED, INIT_ERR, ADD_ERR, ADD_ERR};
        for (int f = 0; f < families.length; f++) {
            // Families 0 to 3 and 7 belong to the main screen, the rest to NewA.
            WebView web = f < 4 || f == 7 ? main.webView : newa.webView;
            // Listener replies carry a quote in the response; the activity-result paths get a
            // plain file name.
            String[] replies = {answer("1", f < 7 ? "a'b" : "a.png"), answer("2", "x"), answer("5", "x"), "not json", null};
            for (int r = 0; r < replies.length; r++) {
                site.reply = replies[r];
                ShadowToast.reset();
                // Blanking the page first means lastUrl below can only be this run's init call.
                web.loadUrl("about:blank");
                families[f].run();
                answered();
                String js = Screens.lastUrl(web), msg = "family " + f + " reply " + r + " " + js;
                assertEquals(msg, toasts[r], ShadowToast.getTextOfLatestToast());
                if (r == 0) {
                    // Listeners must not pass the quote through raw into init('...'), which would
                    // end the script's string; the activity-result paths pass a.png unchanged.
                    assertTrue(msg, js.startsWith("javascript:init('a") && js.endsWith("b,7')") && !js.contains("a'b") || js.equals("javascript:init('a.png,7')"));
                }
            }
        }
    }

    private void upfileJob(WebView web, int w, int h) throws Exception {
        // Three times the requested size, so the 40x30 call picks a 120x90 image.
        File image = png(w * 3, h * 3);
        call(web, "upfile", w, h, 7, url("/upload"));
        Dialog chooser = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.gallery, R.id.camera}) {
            // Both chooser options show their text in font.ttf.
            assertEquals("font.ttf", shadowOf(((TextView) chooser.findViewById(id)).getTypeface()).getFontDescription().getFamilyName());
        }
        pick(R.id.gallery, image);
        assertInit(web, w + "x" + h, 7);
        call(web, "upfile", w, h, 7, url("/upload"));
        // The same file picked again through the camera gets the already-used toast.
        pick(R.id.camera, image);
        assertEquals(USED, ShadowToast.getTextOfLatestToast());
    }

    private void pick(int option, File image) throws Exception {
        click(option);
        // The chooser starts PickerHostActivity; building it from that intent makes it start the
        // camera or gallery, which deliver answers.
        deliver(Screens.start(PickerHostActivity.class, next(PickerHostActivity.class)), image);
        answered();
    }

    /** Answers the camera or gallery that the host started for a result, as the system would. */
    private static void deliver(Activity host, File image) throws Exception {
        Intent ask = shadowOf(host).getNextStartedActivityForResult().intent;
        Uri out = ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A camera writes to EXTRA_OUTPUT: a file URI gets the image copied in, any other URI gets
        // a stream of it registered with the resolver. A gallery gets the image's URI as the
        // result data.
        if (out != null && "file".equals(out.getScheme())) {
            Files.copy(image.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else if (out != null) {
            shadowOf(host.getContentResolver()).registerInputStream(out, new FileInputStream(image));
        }
        shadowOf(host).receiveResult(ask, RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** Runs ImagePickerActivity on the image; gives Robolectric's MediaStore the size of its answer. */
    private static Intent pickerResult(Intent intent, File image) throws Exception {
        ImagePickerActivity picker = Screens.start(ImagePickerActivity.class, intent);
        deliver(picker, image);
        assertEquals(RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        BufferedImage out = image(result);
        // Without the hint, decoding this path under Robolectric would not give the picker's real
        // width and height, so later scaling would start from the wrong size.
        ShadowBitmapFactory.provideWidthAndHeightHints((Uri) result.getParcelableExtra("path"), out.getWidth(), out.getHeight());
        return result;
    }

    private void deny() throws Exception {
        Activity dexter = Screens.start(DexterActivity.class, next(DexterActivity.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        // -1 is PackageManager.PERMISSION_DENIED for every permission asked.
        Arrays.fill(results, -1);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSettings() {
        // null takes the next started activity that is not a permission request.
        Intent settings = next(null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    private static void answered() throws Exception {
        Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog must be the upload's progress dialog; its closing marks the end of the
        // upload.
        assertTrue(progress instanceof ProgressDialog);
        Screens.idleUntil(() -> !progress.isShowing());
    }

    /** The page got init('<stored image url>,<id>'); the site holds that image at the size. */
    private void assertInit(WebView web, String size, int id) throws Exception {
        String js = Screens.lastUrl(web), key = js.substring(js.indexOf("/images/") + 8, js.lastIndexOf(','));
        assertEquals("javascript:init('" + url("/images/") + key + "," + id + "')", js);
        assertEquals(size, size(ImageIO.read(new ByteArrayInputStream(site.images.get(key)))));
    }

    private static BufferedImage image(Intent result) throws IOException {
        return ImageIO.read(new File(((Uri) result.getParcelableExtra("path")).getPath()));
    }

    private static String size(BufferedImage image) {
        return image.getWidth() + "x" + image.getHeight();
    }

    private static Dialog click(int option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        // Runs the work the click posted, such as dismissing the dialog and starting the picker.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The next started activity of the type (null: any), skipping permission prompts. */
    private Intent next(Class<?> type) {
        // Every intent popped before a match is dropped from the queue; null comes back once the
        // queue is empty.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (type == null ? !"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())
                    : i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    /** Calls the bridge method by name, as the page's script would. */
    private static void call(WebView web, String name, Object... args) throws Exception {
        Object bridge = Screens.bridge(web);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                // Invokes each public bridge method with that name, with the same arguments.
                m.invoke(bridge, args);
            }
        }
        // The bridge posts its work to the main thread, so idling shows its dialogs before the
        // call returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NewA newA() {
        // NewA opens the site's root page, so its bridge and WebView are in place.
        return Screens.start(NewA.class, new Intent(app, NewA.class).putExtra("mainurl", url("/")));
    }

    private void grant() {
        // The three permissions the upload paths ask for.
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    private File png(int w, int h) throws Exception {
        File file = File.createTempFile("pick", ".png", app.getCacheDir());
        // A blank RGB PNG in the cache dir; only its size matters to these tests.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private String url(String path) {
        return "http://localhost:" + site.port + path;
    }

    private static String answer(String code, String response) {
        // The response is inserted without escaping: answer("2", "x") gives
        // {"responseCode":"2","response":"x"}.
        return "{\"responseCode\":\"" + code + "\",\"response\":\"" + response + "\"}";
    }
}

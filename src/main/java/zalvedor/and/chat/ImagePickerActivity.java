/*
 * Takes a camera photo or picks an image through another app, optionally center-crops it to an x:y
 * ratio and shrinks it to a maximum size, then saves it as a JPEG and returns that file's Uri
 * under the extra "path". Intent extras choose everything: option 0 means the camera, and any
 * other value means the gallery. The camera output and every result share one cache folder, which
 * prepare empties.
 */
package zalvedor.and.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImagePickerActivity extends Activity {

    static File folder(Context context) {
        File folder = new File(context.getCacheDir(), "camera");
        folder.mkdirs();
        return folder;
    }

    /**
     * Deletes every file in the folder; nothing else here removes old shot or picked files.
     */
    static void prepare(Context context) {
        for (File file : folder(context).listFiles()) {
            file.delete();
        }
    }

    private File shot() {
        return new File(folder(this), "shot.jpg");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity was recreated after the picker was already launched. Launching again would
        // open a second picker, and the pending result still reaches onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (getIntent().getIntExtra("image_picker_option", 0) == 0) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(shot()));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent options = getIntent();
        if (resultCode == RESULT_OK) {
            try {
                // The camera writes to shot.jpg and the file is read back from there; the gallery
                // returns its image as data's Uri.
                Uri uri = options.getIntExtra("image_picker_option", 0) == 0 ? Uri.fromFile(shot()) : data.getData();
                InputStream in = getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                if (options.getBooleanExtra("lock_aspect_ratio", false)) {
                    int x = options.getIntExtra("aspect_ratio_x", 1), y = options.getIntExtra("aspect_ratio_Y", 1);
                    // Finds the largest centered x:y rectangle using integer math: 4000x3000 at
                    // 1:1 gives cw=3000 and ch=3000, taken from (500,0).
                    int cw = Math.min(w, h * x / y), ch = Math.min(h, w * y / x);
                    bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
                    w = cw;
                    h = ch;
                }
                if (options.getBooleanExtra("set_bitmap_max_width_height", false)) {
                    // Never enlarges: 3000x3000 with a max of 1000 gives scale 0.333 and
                    // 1000x1000, and a missing max defaults to the current size.
                    float scale = Math.min(1f, Math.min(options.getIntExtra("max_width", w) / (float) w, options.getIntExtra("max_height", h) / (float) h));
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
                }
                File file = new File(folder(this), "picked_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                setResult(RESULT_OK, new Intent().putExtra("path", Uri.fromFile(file)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}

/*
 * Picasso target that shows ic_wait on the activity menu's first item while loading, then replaces
 * it with the loaded bitmap cropped to a circle. Picasso holds a Target only weakly, so the caller
 * must keep this object reachable until a callback runs.
 */
package zalvedor.and.chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class IconBitmapTarget implements Target {

    final MainActivity.WebAppInterface.MenuIconTask owner;

    IconBitmapTarget(MainActivity.WebAppInterface.MenuIconTask owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Any failure, including a missing menu or item, gets the same message as in onPrepareLoad.
        try {
            Resources res = owner.webInterface.activity.getResources();
            // cropToCircle runs on a new CircleTransform made through the activity, and
            // BitmapDrawable takes its density from the activity's resources.
            BitmapDrawable circularDrawable = new BitmapDrawable(res,
                    owner.webInterface.activity.new CircleTransform().cropToCircle(bitmap));
            owner.webInterface.activity.menu.getItem(0).setIcon(circularDrawable);
        } catch (Exception e) {
            c.e.b.a.c_2.b(owner.webInterface.activity, "خطأ في تحميل صورتك الشخصية الى القائمة");
        }
    }

    @Override
    public void onBitmapFailed(Drawable err) {
        // Only logs, so the ic_wait icon stays on the item.
        Log.d("DEBUG", "onBitmapFailed");
    }

    @Override
    public void onPrepareLoad(Drawable load) {
        try {
            // Shows ic_wait on the first menu item; onBitmapLoaded replaces it on success.
            owner.webInterface.activity.menu.getItem(0).setIcon(R.drawable.ic_wait);
        } catch (Exception e) {
            c.e.b.a.c_2.b(owner.webInterface.activity, "خطأ في تحميل صورتك الشخصية الى القائمة");
        }
    }
}

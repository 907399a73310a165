package zalvedor.and.chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Puts the loaded profile picture, cropped to a circle, on the first menu item.
 */
class IconBitmapTarget implements c.j.a.i1 {

    final MainActivity.WebAppInterface.MenuIconTask owner;

    IconBitmapTarget(MainActivity.WebAppInterface.MenuIconTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(Bitmap bitmap, c.j.a.p0 from) {
        // Any failure, including a missing menu or item, gets the same message as in b.
        try {
            Resources res = owner.webInterface.activity.getResources();
            BitmapDrawable circularDrawable = new BitmapDrawable(res,
                    owner.webInterface.activity.new CircleTransform().cropToCircle(bitmap));
            owner.webInterface.activity.menu.getItem(0).setIcon(circularDrawable);
        } catch (Exception e) {
            c.e.b.a.c_2.b(owner.webInterface.activity, "خطأ في تحميل صورتك الشخصية الى القائمة");
        }
    }

    @Override
    public void a(Drawable err) {
        // Only logs; the menu icon is left as it is.
        Log.d("DEBUG", "onBitmapFailed");
    }

    @Override
    public void b(Drawable load) {
        try {
            // Shows ic_wait on the first menu item; a(Bitmap, ...) replaces it on success.
            owner.webInterface.activity.menu.getItem(0).setIcon(R.drawable.ic_wait);
        } catch (Exception e) {
            c.e.b.a.c_2.b(owner.webInterface.activity, "خطأ في تحميل صورتك الشخصية الى القائمة");
        }
    }
}

// Facade over Picasso's RequestCreator (served com.squareup.picasso 2.5.2); keeps targets reachable until they fire.
package c.j.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

public class a1 {
    private static final Set<Target> pending = new HashSet<>();
    public final RequestCreator creator;

    a1(RequestCreator creator) {
        this.creator = creator;
    }

    public a1 b(int placeholderRes) {
        creator.placeholder(placeholderRes);
        return this;
    }

    public a1 a(int errorRes) {
        creator.error(errorRes);
        return this;
    }

    public void a(ImageView view) {
        creator.into(view);
    }

    public void a(i1 target) {
        Target adapter = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                pending.remove(this);
                target.a(bitmap, p0.valueOf(from.name()));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                pending.remove(this);
                target.a(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                target.b(placeHolderDrawable);
            }
        };
        pending.add(adapter);
        creator.into(adapter);
    }
}

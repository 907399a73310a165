// Facade over Picasso (served com.squareup.picasso 2.5.2).
package c.j.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class t0 {
    public final Picasso picasso;

    private t0(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t0 a(Context context) {
        return new t0(Picasso.with(context));
    }

    public a1 a(String path) {
        return new a1(picasso.load(path));
    }
}

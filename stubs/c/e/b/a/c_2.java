// Small working replacement of a toast helper library: error, info and success toasts.
package c.e.b.a;

import android.content.Context;
import android.widget.Toast;

public class c_2 {
    public static void a(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void b(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void c(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

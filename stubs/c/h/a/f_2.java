// Small working replacement of a message helper library: a toast.
package c.h.a;

import android.content.Context;
import android.widget.Toast;

public class f_2 {
    public static void a(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}

// Facade over VolleyLog (served com.android.volley).
package c.a.a;

import com.android.volley.VolleyLog;

public class g0 {
    public static void b(String format, Object... args) {
        VolleyLog.d(format, args);
    }
}

// Facade over Volley.newRequestQueue (served com.android.volley): one queue per application context.
package c.a.a.h0;

import android.content.Context;

import com.android.volley.toolbox.Volley;

import c.a.a.x;

public class t {
    private static Context appContext;
    private static x queue;

    public static synchronized x a(Context context) {
        Context app = context.getApplicationContext();
        if (queue == null || appContext != app) {
            appContext = app;
            queue = new x(Volley.newRequestQueue(app));
        }
        return queue;
    }
}

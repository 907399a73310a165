// Facade over ReLinker (served com.getkeepsafe.relinker).
package c.d.a;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

public class h_2 {
    public static void a(Context context, String library) {
        ReLinker.loadLibrary(context, library);
    }
}

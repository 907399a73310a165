// Facade over Volley's RequestQueue (served com.android.volley).
package c.a.a;

import com.android.volley.RequestQueue;

public class x {
    public final RequestQueue queue;

    public x(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> void a(v<T> request) {
        queue.add(request);
    }
}

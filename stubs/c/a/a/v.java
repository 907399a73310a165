// Facade over Volley's Request (served com.android.volley): h() is getParams().
package c.a.a;

import com.android.volley.Request;

import java.util.Map;

public abstract class v<T> extends Request<T> {
    public v(int method, String url, y.a_2 errorListener) {
        super(method, url, e -> errorListener.a(new d0(e)));
    }

    public void a(h_2 retryPolicy) {
        setRetryPolicy(retryPolicy);
    }

    public void b(Object tag) {
        setTag(tag);
    }

    protected Map<String, String> h() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return h();
    }
}

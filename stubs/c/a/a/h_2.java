// Facade over Volley's DefaultRetryPolicy (served com.android.volley).
package c.a.a;

import com.android.volley.DefaultRetryPolicy;

public class h_2 extends DefaultRetryPolicy {
    public h_2(int timeoutMs, int maxRetries, float backoff) {
        super(timeoutMs, maxRetries, backoff);
    }
}

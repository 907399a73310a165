// Facade over Volley's VolleyError (served com.android.volley).
package c.a.a;

import com.android.volley.VolleyError;

public class d0 extends VolleyError {
    public d0(VolleyError error) {
        super(error.getMessage(), error);
    }
}

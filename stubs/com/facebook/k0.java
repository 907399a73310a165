// Plain stand-in for Facebook's graph JSON callback.
package com.facebook;

import org.json.JSONObject;

public interface k0 {
    void a(JSONObject object, t0 response);
}

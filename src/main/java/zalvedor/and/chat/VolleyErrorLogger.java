/*
 * Error listener for MainActivity's profile task that only logs the error message under
 * MainActivity.TAG through VolleyLog.d; the owner is not kept.
 */
package zalvedor.and.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class VolleyErrorLogger implements Response.ErrorListener {

    VolleyErrorLogger(MainActivity.WebAppInterface.ProfileTask owner) {
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        VolleyLog.d(MainActivity.TAG, "Error volly: " + e.getMessage());
    }
}

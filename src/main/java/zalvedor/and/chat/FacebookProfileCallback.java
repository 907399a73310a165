package zalvedor.and.chat;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the Facebook profile to the page's Glogin() as one comma-joined string.
 */
class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final MainActivity.FacebookLoginCallback parent;

    FacebookProfileCallback(MainActivity.FacebookLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted(JSONObject user, GraphResponse response) {
        try {
            final String userID = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
            final String id = user.getString("id");
            final String name = user.getString("name");

            // "email" is absent when the user has none or declined it; the login goes on with it empty.
            final String email = user.optString("email");
            final String image = "https://graph.facebook.com/" + id + "/picture?type=large";

            // Field order is userID, id, name, email, image, and the page splits on this order.
            String payload = userID + "," + id + "," + name + "," + email + "," + image;
            // Escape backslashes and quotes so the values stay inside the JavaScript string literal
            parent.activity.webView.loadUrl("javascript:Glogin('" + payload.replace("\\", "\\\\").replace("'", "\\'") + "')");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

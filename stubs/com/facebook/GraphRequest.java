// Plain stand-in for Facebook's graph "me" request: answers (at once, on the caller's thread) with the id, and the name and email the token carries if the "fields" parameter asks for them (default id,name); absent values are left out.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject me = new JSONObject();
        try {
            String fields = "," + (parameters == null ? "id,name" : parameters.getString("fields", "id,name")) + ",";
            me.put("id", token.userId);
            if (fields.contains(",name,")) me.put("name", token.name);
            if (fields.contains(",email,")) me.put("email", token.email);
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        callback.onCompleted(me, new GraphResponse());
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}

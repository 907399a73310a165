// Plain stand-in for Facebook login: starts "com.facebook.LOGIN" for result 64206; the result's extras id/name/email (RESULT_OK) are the login, "error" a failure, RESULT_CANCELED a cancel, no data unreadable (throws).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        manager.register(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data == null) {
                throw new FacebookException("Unreadable login result");
            } else if (data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                String id = data.getStringExtra("id");
                // The token string is made here from the user id, unlike Facebook, whose access
                // tokens are issued by its servers at login.
                callback.onSuccess(new LoginResult(new AccessToken("token-" + id, id,
                        data.getStringExtra("name"), data.getStringExtra("email"))));
            }
        });
    }
}

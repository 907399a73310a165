// Plain stand-in for Google sign-in (Play services Auth): the result Intent's extras name/email/id/photo are the account; no extras = not signed in.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        public Intent getSignInIntent(GoogleApiClient client) {
            // Only an action is set here; in Play services this intent opens Google's own account
            // chooser.
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.getExtras() == null || data.getExtras().isEmpty()) {
                return new GoogleSignInResult(null);
            }
            String photo = data.getStringExtra("photo");
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("name"),
                    data.getStringExtra("email"), data.getStringExtra("id"), photo == null ? null : Uri.parse(photo)));
        }
    }
}

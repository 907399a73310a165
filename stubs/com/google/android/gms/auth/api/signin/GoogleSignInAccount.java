// Plain stand-in for a Google sign-in account (Play services).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String name, email, id;
    private final Uri photo;

    /**
     * Public only in this stub; Play services creates accounts internally.
     */
    public GoogleSignInAccount(String name, String email, String id, Uri photo) {
        this.name = name;
        this.email = email;
        this.id = id;
        this.photo = photo;
    }

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public Uri getPhotoUrl() {
        return photo;
    }
}

// Plain stand-in for a Google sign-in account (Play services).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String name, email, id;
    private final Uri photo;

    public GoogleSignInAccount(String name, String email, String id, Uri photo) {
        this.name = name;
        this.email = email;
        this.id = id;
        this.photo = photo;
    }

    public String e() {
        return name;
    }

    public String a() {
        return email;
    }

    public String b() {
        return id;
    }

    public Uri g() {
        return photo;
    }
}

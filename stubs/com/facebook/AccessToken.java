// Plain stand-in for a Facebook access token: the token, the user id and the profile it was granted with.
package com.facebook;

public class AccessToken {
    final String token, userId, name, email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }
}

// Plain stand-in for Facebook's current profile: there is none kept here.
package com.facebook;

public class Profile {
    public static Profile getCurrentProfile() {
        return null;
    }
}

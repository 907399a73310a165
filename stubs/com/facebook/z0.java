// Plain stand-in for Facebook's current profile: there is none kept here.
package com.facebook;

public class z0 {
    public static z0 d() {
        return null;
    }
}

// Plain stand-in for Play services: "services not available" error.
package com.google.android.gms.common;

public class h_2 extends Exception {
}

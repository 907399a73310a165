// Plain stand-in for Play services: a connection failure.
package com.google.android.gms.common;

public class ConnectionResult {
}

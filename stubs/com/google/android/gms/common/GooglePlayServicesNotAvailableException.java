// Plain stand-in for Play services: "services not available" error.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}

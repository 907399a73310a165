// Plain stand-in for Play services: "services need repair" error.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}

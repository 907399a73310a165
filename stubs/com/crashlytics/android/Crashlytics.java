// Plain stand-in for the crash-reporting kit (Crashlytics): an inert kit object.
package com.crashlytics.android;

public class Crashlytics {
}

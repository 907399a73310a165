// Plain stand-in for the ad service (Audience Network): an ad.
package com.facebook.ads;

public interface Ad {
}

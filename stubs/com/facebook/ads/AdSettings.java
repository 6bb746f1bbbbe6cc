// Stand-in for Meta Audience Network's AdSettings (audience-network-sdk): test devices, which the
// stand-ins have no use for.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    /**
     * Does nothing here, unlike the SDK, which registers the hash as a test device.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}

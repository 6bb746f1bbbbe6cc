// Stand-in for InMobi's InMobiSdk (inmobi-ads), with the shrunk member the app's code calls; the
// SDK is never started here.
package com.inmobi.sdk;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void b(SdkInitializationListener listener, String value) {
    }
}

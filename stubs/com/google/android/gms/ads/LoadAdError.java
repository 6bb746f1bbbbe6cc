// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads). The stand-ins never fail a load;
// a test builds one (code 3 is no fill) and hands it to a listener itself.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

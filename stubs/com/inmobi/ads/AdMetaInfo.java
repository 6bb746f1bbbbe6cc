// Stand-in for InMobi's AdMetaInfo (inmobi-ads): only passed on; InMobi ads are never loaded here.
package com.inmobi.ads;

public final class AdMetaInfo {
    private AdMetaInfo() {
    }
}

// Stand-in for InMobi's InMobiAdRequestStatus (inmobi-ads): only passed on.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    private InMobiAdRequestStatus() {
    }
}

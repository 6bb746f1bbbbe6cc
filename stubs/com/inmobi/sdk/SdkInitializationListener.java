// Stand-in for InMobi's SdkInitializationListener (inmobi-ads): only passed on.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}

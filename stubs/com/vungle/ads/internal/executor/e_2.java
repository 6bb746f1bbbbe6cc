// Stand-in for Firebase Remote Config's settings task (the Callable of
// FirebaseRemoteConfig.setConfigSettingsAsync, merged class e_2, type 2), under the shrunk name
// RemoteConfigManager uses. The stand-in RemoteConfig never fetches, so the settings need no keeping.
package com.vungle.ads.internal.executor;

import java.util.concurrent.Callable;

import config.RemoteConfig;
import config.RemoteConfigSettings;

public class e_2 implements Callable<Void> {
    public e_2(int type, RemoteConfig remoteConfig, RemoteConfigSettings settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}

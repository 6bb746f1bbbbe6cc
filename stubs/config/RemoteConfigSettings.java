// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings, under the shrunk name the app
// uses. The stand-in never fetches, so the interval is only kept.
package config;

public class RemoteConfigSettings {
    public long minimumFetchIntervalSeconds;

    /** The argument is ignored. */
    public RemoteConfigSettings(int unused) {
    }
}

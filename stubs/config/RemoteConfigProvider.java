// Stand-in for Firebase Remote Config's RemoteConfigComponent, under the shrunk name the app uses:
// it holds the one RemoteConfig.
package config;

public class RemoteConfigProvider {
    private final RemoteConfig remoteConfig = new RemoteConfig();

    public RemoteConfig get() {
        return remoteConfig;
    }
}

// Stand-in for Firebase's FirebaseApp, under the shrunk name the app uses: it hands out the
// remote-config component, the only one the app asks for.
package core;

import config.RemoteConfigProvider;

public class AppRegistry {
    private static final AppRegistry INSTANCE = new AppRegistry();

    private final RemoteConfigProvider remoteConfigProvider = new RemoteConfigProvider();

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    /** The component of this type, or null for any other than RemoteConfigProvider. */
    public <T> T get(Class<T> type) {
        return type == RemoteConfigProvider.class ? type.cast(remoteConfigProvider) : null;
    }
}

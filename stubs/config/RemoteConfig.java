// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, under the shrunk name the app uses.
// There is no server: the values are those setDefaults gave, and a fetch completes with no server
// values.
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class RemoteConfig {
    /** Runs the work handed to it at once, on the calling thread. */
    public final Executor executor = Runnable::run;
    private final Map<String, Object> defaults = new HashMap<>();

    public void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    /** The default for key as text, or "" when it has none. */
    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so nothing new becomes active. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }
}

// Compile-only stand-in for a DataStore MutablePreferences of an SDK (LongValueFunction's library branch).
package app.store;

public class PreferenceEditor {
    public void set(Object key, long value) {}
}

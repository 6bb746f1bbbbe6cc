// Compile-only stand-in for an SDK's DataStore preference key holder (LongValueFunction's library branch).
package app.settings;

public class SettingKeys {
    public static Object LONG_VALUE_KEY;
}

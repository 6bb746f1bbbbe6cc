package app.license;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE;
    public BackoffConfig backoffConfig;

    static {
        // Built once during class initialization; every caller shares this one BackoffConfig.
        ConfigHolder holder = new ConfigHolder();
        holder.backoffConfig = new BackoffConfig();
        INSTANCE = holder;
    }
}

// Compile-only stand-in for an unknown library's dispatcher pool settings, the base of PoolConfig.
package app.drawer;

public class PoolConfigBase {
    public PoolConfigBase(int corePoolSize, int maxPoolSize, boolean useUnboundedQueue, boolean makeTaskRunnerScheduleExact) {}
}

/*
 * Passes the pool sizes, the queue choice and the exact-scheduling flag unchanged to
 * PoolConfigBase and adds no behavior.
 */
package app.util.config;

import app.drawer.PoolConfigBase;

public final class PoolConfig extends PoolConfigBase {
    public PoolConfig(int corePoolSize, int maxPoolSize, boolean useUnboundedQueue, boolean makeTaskRunnerScheduleExact) {
        super(corePoolSize, maxPoolSize, useUnboundedQueue, makeTaskRunnerScheduleExact);
    }
}

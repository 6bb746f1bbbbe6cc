/*
 * Builds threads that all carry the one configured name and daemon flag. Each call wraps the
 * runnable in a new, unstarted thread and leaves starting it to the caller.
 */
package app.util.concurrent;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String threadName;
    public final boolean daemon;

    public NamedThreadFactory(String pThreadName, boolean pDaemon) {
        this.threadName = pThreadName;
        this.daemon = pDaemon;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        final Thread thread = new Thread(runnable, threadName);
        thread.setDaemon(daemon);
        return thread;
    }

}

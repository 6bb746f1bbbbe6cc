// Compile-only stand-in for androidx.work.impl.WorkDatabase (work-runtime is not a dependency), used by Schedulers.
package androidx.work.impl;

import e5.WorkSpecDao;

public class WorkDatabase {
    /**
     * Gives null here, unlike WorkManager's WorkDatabase, which gives its DAO.
     */
    public WorkSpecDao workSpecDao() { return null; }

    public void beginTransaction() {}

    public void setTransactionSuccessful() {}

    public void endTransaction() {}
}

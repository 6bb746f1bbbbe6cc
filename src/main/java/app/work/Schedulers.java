/*
 * Hands eligible work from the database to a list of schedulers. Inside one transaction it reads
 * two lists of eligible work and marks the first list as scheduled with a shared timestamp. Only
 * after the transaction ends does it pass the first list to enabled schedulers and the full list
 * to disabled ones.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import e5.WorkSpec;
import e5.WorkSpecDao;

import java.util.List;

public abstract class Schedulers {

    public static final String TAG = androidx.work.n_2.h("Schedulers");

    public static void schedule(
            androidx.work.b_2 configuration,
            WorkDatabase workDatabase,
            List<Scheduler> schedulers) {

        // With no schedulers, the database is not touched at all.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        final WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        List<WorkSpec> eligibleWorkSpecsForScheduling;
        List<WorkSpec> allEligibleWorkSpecsForScheduling;
        // The reads and the markings commit together; if any step throws, endTransaction runs
        // without success having been set.
        workDatabase.beginTransaction();
        try {
            eligibleWorkSpecsForScheduling = workSpecDao.getEligibleWorkForScheduling(configuration.h);
            allEligibleWorkSpecsForScheduling = workSpecDao.getAllEligibleWorkForScheduling();
            if (eligibleWorkSpecsForScheduling.size() > 0) {
                // One timestamp is taken for the batch, so every spec marked in this call records
                // the same time.
                long now = System.currentTimeMillis();
                for (WorkSpec workSpec : eligibleWorkSpecsForScheduling) {
                    workSpecDao.markWorkSpecScheduled(now, workSpec.id);
                }
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // An empty list skips the scheduler loop, and the schedulers are called outside the
        // transaction.
        if (eligibleWorkSpecsForScheduling.size() > 0) {
            WorkSpec[] eligibleWorkArray = new WorkSpec[eligibleWorkSpecsForScheduling.size()];
            eligibleWorkArray = eligibleWorkSpecsForScheduling.toArray(eligibleWorkArray);
            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                if (scheduler.isEnabled()) {
                    scheduler.schedule(eligibleWorkArray);
                }
            }
        }
        if (allEligibleWorkSpecsForScheduling.size() > 0) {
            WorkSpec[] allEligibleArray = new WorkSpec[allEligibleWorkSpecsForScheduling.size()];
            allEligibleArray = allEligibleWorkSpecsForScheduling.toArray(allEligibleArray);
            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                // Schedulers that report disabled receive every eligible spec, not only the first
                // list.
                if (!scheduler.isEnabled()) {
                    scheduler.schedule(allEligibleArray);
                }
            }
        }
    }
}

/*
 * Contract for a scheduling backend: take work specs, cancel one by id, and report whether it is
 * enabled.
 */
package app.work;

import e5.WorkSpec;

public interface Scheduler {

    void schedule(WorkSpec... workSpecs);

    void cancel(String workSpecId);

    boolean isEnabled();
}

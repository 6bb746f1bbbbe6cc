/*
 * Holds a group of work requests for a work manager and records their ids as strings, in request
 * order. The constructor adds the same string for each request to both ids and names, so the two
 * lists match in length and content.
 */
package app.work;

import androidx.work.o_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuation {
    public static final String TAG = androidx.work.n_2.h("WorkContinuationImpl");
    public final WorkManagerImpl workManager;
    public final List<? extends o_2> work;
    public final ArrayList<String> ids;
    public final ArrayList<String> names;
    /**
     * Starts false, and no code here changes it.
     */
    public boolean enqueued;

    public WorkContinuation(
            WorkManagerImpl workManager,
            List<? extends o_2> work) {
        this.workManager = workManager;
        this.work = work;
        ids = new ArrayList<>(work.size());
        names = new ArrayList<>();
        for (int i = 0; i < work.size(); i++) {
            o_2 request = work.get(i);
            String id = request.a.toString();
            ids.add(id);
            names.add(id);
        }
    }

    public static HashSet newIdSet(WorkContinuation workContinuation) {
        HashSet idSet = new HashSet();

        return idSet;
    }
}

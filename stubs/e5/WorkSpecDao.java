// Compile-only stand-in for androidx.work WorkSpecDao (shrunk e5; MediaHolder also casts datatransport's Uploader to it).
package e5;

import java.util.List;

public interface WorkSpecDao {
    List<WorkSpec> getEligibleWorkForScheduling(int schedulerLimit);

    List<WorkSpec> getAllEligibleWorkForScheduling();

    void markWorkSpecScheduled(long startTime, String id);
}

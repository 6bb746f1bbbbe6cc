// Compile-only stand-in for javax.inject-style Provider as datatransport names it (also c5.SourceProvider, d6.SchedulerProvider, k8.DaoProvider).
package a6;

public interface Provider {
    Object get();
}

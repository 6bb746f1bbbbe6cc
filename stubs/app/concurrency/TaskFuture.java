// Compile-only stand-in for an AbstractFuture/ResolvableFuture-like future (NativeAdRunner default branch, never run).
package app.concurrency;

public class TaskFuture {
    public boolean set(Object value) { return false; }
    public boolean setException(Throwable failure) { return false; }
}

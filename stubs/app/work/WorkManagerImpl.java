// Compile-only stand-in for androidx.work WorkManagerImpl, a field type of WorkContinuation.
package app.work;

public class WorkManagerImpl {
}

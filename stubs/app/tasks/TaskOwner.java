// Compile-only stand-in for an unknown library's task owner (DashboardTaskRunner mode 6, NativeAdRunner mode 14; never run).
package app.tasks;

public class TaskOwner {
    public static void runTask(TaskOwner owner) {}
    public static void runWithMessage(TaskOwner owner, String message) {}
}

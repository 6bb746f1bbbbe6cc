// Compile-only stand-in for an InMobi task-result handler, cast in CallbackAdapter.onSuccess (never run).
package app.tasks;

public class ResultHandler {
}

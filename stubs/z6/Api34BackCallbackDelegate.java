// Compile-only stand-in for material MaterialBackOrchestrator.Api34BackCallbackDelegate (MediaHolder's NavigationView constructor, never run).
package z6;

public class Api34BackCallbackDelegate {
}

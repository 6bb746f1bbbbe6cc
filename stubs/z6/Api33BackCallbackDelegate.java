// Compile-only stand-in for material MaterialBackOrchestrator.Api33BackCallbackDelegate (MediaHolder's NavigationView constructor, never run).
package z6;

public class Api33BackCallbackDelegate {
}

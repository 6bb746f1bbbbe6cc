// Compile-only stand-in for datatransport Priority (MediaHolder.build, never run).
package v5;

public enum Priority {
}

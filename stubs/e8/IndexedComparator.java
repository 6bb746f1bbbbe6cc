// Compile-only stand-in for a shrunk library merged Comparator (kind 17 orders cues by start time), used by MediaHolder.getCues.
package e8;

import java.util.Comparator;

public class IndexedComparator implements Comparator {
    public IndexedComparator(int kind) {}

    @Override
    public int compare(Object first, Object second) { return 0; }
}

// Compile-only stand-in for material DropdownMenuEndIconDelegate (shrunk i7.j_2; ClickHandler mode 4, never run).
package i7;

public class j_2 {
    public void t() {}
}

// Compile-only stand-in for InputContentInfoCompat.InputContentInfoCompatImpl under its shrunk name; the members are app.input.InputContentImpl's.
package x0;

import app.input.InputContentImpl;

public interface InputContentInfo extends InputContentImpl {
}

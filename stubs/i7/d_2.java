// Compile-only stand-in for material ClearTextEndIconDelegate (shrunk i7.d_2; ClickHandler mode 3, never run).
package i7;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void p() {}
}

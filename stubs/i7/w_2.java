// Compile-only stand-in for material PasswordToggleEndIconDelegate (shrunk i7.w_2; ClickHandler mode 5, never run).
package i7;

import android.widget.EditText;

public class w_2 {
    public EditText f;

    public void p() {}
}

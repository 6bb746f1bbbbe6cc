/*
 * Decides whether an EditText counts as empty after trimming; the other two checks delegate to it.
 */
package validation;

import android.widget.EditText;

/**
 * Checks of form fields.
 */
public final class FieldValidator {

    private FieldValidator() {
    }

    /** True when the field holds nothing but white space. */
    public static boolean isEmpty(EditText field) {
        // trim drops every character up to U+0020, so tabs and newlines count as blank too.
        return field.getText().toString().trim().isEmpty();
    }

    public static boolean isInvalid(EditText field) {
        return isEmpty(field);
    }

    public static boolean isBlank(EditText field) {
        return isEmpty(field);
    }
}

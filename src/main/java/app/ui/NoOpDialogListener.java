/*
 * Dialog button listener whose click does nothing, leaving any closing to the dialog itself.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No operation
    }
}

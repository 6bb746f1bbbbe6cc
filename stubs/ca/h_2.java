// Stand-in for appcompat's AlertDialog.Builder under its shrunk name (ca.h_2): c holds the parameters the caller fills,
// and m() is create(), after handing them to the real builder.
package ca;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import h.b_2;

public class h_2 extends AlertDialog.Builder {
    public final b_2 c = new b_2();

    public h_2(Context context) {
        super(context);
    }

    public AlertDialog m() {
        setMessage(c.f);
        setPositiveButton(c.g, c.h);
        setNegativeButton(c.i, c.j);
        return create();
    }
}

// Stand-in for appcompat's AlertController.AlertParams (shrunk h.b_2), the part of an alert dialog builder the privacy
// question fills: f message, g/h positive text and listener, i/j negative text and listener. ca.h_2.m() applies them.
package h;

import android.content.DialogInterface;

public class b_2 {
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
}

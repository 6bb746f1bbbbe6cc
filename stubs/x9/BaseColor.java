// Stand-in for iText's BaseColor (shrunk as x9.BaseColor / x9.b_2): holds the java.awt.Color that
// OpenPDF takes.
package x9;

import java.awt.Color;

public class BaseColor {
    /** The predefined colour of the footer link. */
    public static final BaseColor b = new BaseColor(Color.BLUE);

    public final Color delegate;

    public BaseColor(Color color) {
        delegate = color;
    }
}

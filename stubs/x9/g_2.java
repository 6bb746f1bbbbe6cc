// Stand-in for iText's DocumentException (shrunk as x9.g_2); wraps OpenPDF's.
package x9;

public class g_2 extends Exception {
    public g_2(Throwable cause) {
        super(cause);
    }
}

// Stand-in for iText's Rectangle (shrunk as x9.q): the corners page events read.
package x9;

public class q {
    /** llx, lly, urx */
    public float a, b, c;

    public q(com.lowagie.text.Rectangle rect) {
        a = rect.getLeft();
        b = rect.getBottom();
        c = rect.getRight();
    }
}

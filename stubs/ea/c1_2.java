// Stand-in for iText's PdfDocument as page events see it (shrunk as ea.c1_2): the page size and
// margins of the OpenPDF document.
package ea;

import x9.q;

public class c1_2 {
    /** page size */
    public final q d;
    /** left, right and bottom margins */
    public final float e, f, h;

    public c1_2(com.lowagie.text.Document document) {
        d = new q(document.getPageSize());
        e = document.leftMargin();
        f = document.rightMargin();
        h = document.bottomMargin();
    }
}

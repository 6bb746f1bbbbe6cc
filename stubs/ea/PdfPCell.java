// Stand-in for iText's PdfPCell (shrunk as ea.PdfPCell / ea.x1_2): its fields go into an OpenPDF
// com.lowagie.text.pdf.PdfPCell when the cell is added to a table.
package ea;

import x9.BaseColor;
import x9.Phrase;

public class PdfPCell {
    /** The cell's column; its g is the horizontal alignment (0 left, 1 centre, 2 right). */
    public final w_2 m = new w_2(null);
    /** background colour */
    public BaseColor f;
    /** padding left, right, top and bottom */
    public float o = 2, p = 2, q = 2, r = 2;
    /** colspan */
    public int x = 1;
    private final Phrase phrase;

    public PdfPCell(Phrase phrase) {
        this.phrase = phrase;
    }

    com.lowagie.text.pdf.PdfPCell toPdf() {
        com.lowagie.text.pdf.PdfPCell cell = new com.lowagie.text.pdf.PdfPCell(phrase.toPdf());
        cell.setHorizontalAlignment(m.g);
        if (f != null) cell.setBackgroundColor(f.delegate);
        cell.setPaddingLeft(o);
        cell.setPaddingRight(p);
        cell.setPaddingTop(q);
        cell.setPaddingBottom(r);
        cell.setColspan(x);
        return cell;
    }
}

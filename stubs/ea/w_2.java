// Stand-in for iText's ColumnText (shrunk as ea.w_2): hands on to OpenPDF's
// com.lowagie.text.pdf.ColumnText. A PdfPCell keeps its alignment in one.
package ea;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.ColumnText;

import x9.Phrase;
import x9.g_2;

public class w_2 {
    /** fixed leading, multiplied leading, alignment */
    public float m = 16, n;
    public int g;
    private final t0_2 canvas;
    private Phrase phrase;
    private float llx, lly, urx, ury;
    private int runDirection;

    public w_2(t0_2 canvas) {
        this.canvas = canvas;
    }

    /** addText(phrase) */
    public void b(Phrase phrase) {
        this.phrase = phrase;
    }

    /** setSimpleColumn(llx, lly, urx, ury) */
    public void k(float llx, float lly, float urx, float ury) {
        this.llx = llx;
        this.lly = lly;
        this.urx = urx;
        this.ury = ury;
    }

    /** setRunDirection */
    public void j(int runDirection) {
        this.runDirection = runDirection;
    }

    /** go(simulate) */
    public int g(boolean simulate) throws g_2 {
        ColumnText column = new ColumnText(canvas.delegate);
        column.addText(phrase.toPdf());
        column.setSimpleColumn(llx, lly, urx, ury);
        column.setLeading(m, n);
        column.setAlignment(g);
        column.setRunDirection(runDirection);
        try {
            return column.go(simulate);
        } catch (DocumentException e) {
            throw new g_2(e);
        }
    }
}

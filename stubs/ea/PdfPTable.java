// Stand-in for iText's PdfPTable (shrunk as ea.PdfPTable / ea.c2_2): hands on to OpenPDF's
// com.lowagie.text.pdf.PdfPTable.
package ea;

import com.lowagie.text.DocumentException;

import x9.g_2;

public class PdfPTable {
    /** width percentage */
    public float k = 80;
    private final com.lowagie.text.pdf.PdfPTable delegate;

    public PdfPTable(int columns) {
        delegate = new com.lowagie.text.pdf.PdfPTable(columns);
    }

    /** setWidths(relative widths) */
    public void s(float[] widths) throws g_2 {
        try {
            delegate.setWidths(widths);
        } catch (DocumentException e) {
            throw new g_2(e);
        }
    }

    /** addCell */
    public void e(PdfPCell cell) {
        delegate.addCell(cell.toPdf());
    }

    public com.lowagie.text.pdf.PdfPTable toPdf() {
        delegate.setWidthPercentage(k);
        return delegate;
    }
}

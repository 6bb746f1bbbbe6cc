// Stand-in for iText's PdfWriter (shrunk as ea.PdfWriter / ea.q2_2): hands on to OpenPDF's
// com.lowagie.text.pdf.PdfWriter; a page event is relayed to the app's g2_2.
package ea;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.io.OutputStream;

import x9.Document;
import x9.g_2;

public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter delegate;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter delegate) {
        this.delegate = delegate;
    }

    /** getInstance(document, stream) */
    public static PdfWriter r(Document document, OutputStream out) throws g_2 {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.delegate, out));
        } catch (DocumentException e) {
            throw new g_2(e);
        }
    }

    /** getDirectContent() */
    public t0_2 p() {
        return new t0_2(delegate.getDirectContent());
    }

    /** setPageEvent(event); the app's event draws on page end only, so that is the one relayed. */
    public void t(final g2_2 event) {
        delegate.setPageEvent(new PdfPageEventHelper() {
            @Override
            public void onEndPage(com.lowagie.text.pdf.PdfWriter writer, com.lowagie.text.Document document) {
                event.g(PdfWriter.this, new c1_2(document));
            }
        });
    }
}

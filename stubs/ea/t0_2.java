// Stand-in for iText's PdfContentByte (shrunk as ea.t0_2): hands on to OpenPDF's.
package ea;

import com.lowagie.text.pdf.PdfContentByte;

public class t0_2 {
    final PdfContentByte delegate;

    public t0_2(PdfContentByte delegate) {
        this.delegate = delegate;
    }

    /** saveState() */
    public void w() {
        delegate.saveState();
    }

    /** restoreState() */
    public void u() {
        delegate.restoreState();
    }
}

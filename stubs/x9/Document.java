// Stand-in for iText's Document (shrunk as x9.Document / x9.f_2): hands on to OpenPDF's
// com.lowagie.text.Document.
package x9;

import com.lowagie.text.DocumentException;

import ea.PdfPTable;

public class Document {
    public final com.lowagie.text.Document delegate = new com.lowagie.text.Document();

    /** open() */
    public void a() {
        delegate.open();
    }

    /** add(Element), the app adds tables only. */
    public void d(PdfPTable table) throws g_2 {
        try {
            delegate.add(table.toPdf());
        } catch (DocumentException e) {
            throw new g_2(e);
        }
    }

    /** f(), g() and h(): three finishing calls whose library names were lost; close() ends the file. */
    public void f() {
    }

    public void g() {
    }

    public void h() {
    }

    public void close() {
        delegate.close();
    }
}

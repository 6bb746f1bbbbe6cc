// Stand-in for iText's PdfPageEvent (shrunk as ea.g2_2); ea.PdfWriter relays OpenPDF's page-end
// event to it.
package ea;

import x9.q;

public interface g2_2 {
    /** onGenericTag */
    void a(PdfWriter writer, c1_2 document, q rect, String text);

    /** onParagraph */
    void b(PdfWriter writer, c1_2 document, float position);

    /** onOpenDocument */
    void c(PdfWriter writer, c1_2 document);

    /** onStartPage */
    void d(PdfWriter writer, c1_2 document);

    /** onCloseDocument */
    void e(PdfWriter writer, c1_2 document);

    /** onParagraphEnd */
    void f(PdfWriter writer, c1_2 document, float position);

    /** onEndPage */
    void g(PdfWriter writer, c1_2 document);
}

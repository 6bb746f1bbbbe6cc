// Stand-in for iText's BaseFont (shrunk as ea.BaseFont / ea.c_2): hands on to OpenPDF's
// com.lowagie.text.pdf.BaseFont.
package ea;

import com.lowagie.text.DocumentException;

import java.io.IOException;

import x9.g_2;

public class BaseFont {
    public final com.lowagie.text.pdf.BaseFont delegate;

    private BaseFont(com.lowagie.text.pdf.BaseFont delegate) {
        this.delegate = delegate;
    }

    /** createFont(name, encoding, embedded, forceRead); a name not on disk is read from the class path. */
    public static BaseFont d(String name, String encoding, boolean embedded, boolean forceRead) throws g_2, IOException {
        try {
            return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded, forceRead));
        } catch (DocumentException e) {
            throw new g_2(e);
        }
    }
}

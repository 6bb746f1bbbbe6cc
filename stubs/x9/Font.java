// Stand-in for iText's Font (shrunk as x9.Font / x9.j_2): its fields are read when the text is
// laid out, into an OpenPDF com.lowagie.text.Font.
package x9;

import ea.BaseFont;

public class Font {
    /** size, style (1 = bold) and colour; -1 and null leave them undefined, as in the library. */
    public float b = -1;
    public int c = -1;
    public BaseColor d;
    private final BaseFont baseFont;

    public Font() {
        baseFont = null;
    }

    public Font(BaseFont baseFont) {
        this.baseFont = baseFont;
    }

    public Font(Font other) {
        baseFont = other.baseFont;
        b = other.b;
        c = other.c;
        d = other.d;
    }

    public com.lowagie.text.Font toPdf() {
        java.awt.Color color = d == null ? null : d.delegate;
        if (baseFont == null) return new com.lowagie.text.Font(com.lowagie.text.Font.UNDEFINED, b, c, color);
        return new com.lowagie.text.Font(baseFont.delegate, b, c, color);
    }
}

// Stand-in for iText's Phrase (shrunk as x9.Phrase / x9.p_2): built into an OpenPDF
// com.lowagie.text.Phrase when laid out.
package x9;

import java.util.ArrayList;
import java.util.List;

public class Phrase {
    /** The phrase's font. */
    public Font b;
    private final String text;
    private final List<c_2> chunks = new ArrayList<>();

    public Phrase() {
        text = null;
    }

    public Phrase(String text, Font font) {
        this.text = text;
        b = font;
    }

    /** add(Element), the app adds chunks only. */
    public void e(c_2 chunk) {
        chunks.add(chunk);
    }

    public com.lowagie.text.Phrase toPdf() {
        com.lowagie.text.Phrase phrase = text == null ? new com.lowagie.text.Phrase()
                : new com.lowagie.text.Phrase(text, b.toPdf());
        if (text == null && b != null) phrase.setFont(b.toPdf());
        for (c_2 chunk : chunks) phrase.add(chunk.toPdf());
        return phrase;
    }
}

// Stand-in for iText's Chunk (shrunk as x9.c_2): hands on to OpenPDF's com.lowagie.text.Chunk.
package x9;

import com.lowagie.text.Chunk;

public class c_2 {
    private final Chunk delegate;

    public c_2(String text) {
        delegate = new Chunk(text);
    }

    /** setAnchor(url) */
    public void f(String url) {
        delegate.setAnchor(url);
    }

    public Chunk toPdf() {
        return delegate;
    }
}

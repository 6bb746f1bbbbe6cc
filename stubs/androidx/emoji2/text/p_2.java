// Compile-only stand-in for emoji2 EmojiProcessor.EmojiProcessCallback (shrunk p_2; emoji2 is not a dependency), implemented by AppLanguageManager.
package androidx.emoji2.text;

public interface p_2 {
    Object c();

    boolean d(CharSequence text, int start, int end, w_2 glyph);
}

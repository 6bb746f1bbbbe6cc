// Compile-only stand-in for emoji2 TypefaceEmojiRasterizer (shrunk w_2; emoji2 is not a dependency), read by AppLanguageManager.d.
package androidx.emoji2.text;

public class w_2 {
    public int c;
}

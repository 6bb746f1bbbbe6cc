// Stand-in for iText's WebColors (shrunk as ba.ColorUtils / ba.a_2): OpenPDF's
// com.lowagie.text.html.WebColors parses the colour.
package ba;

import com.lowagie.text.html.WebColors;

import x9.BaseColor;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** getRGBColor("#RRGGBB") */
    public static BaseColor fromHex(String hex) {
        return new BaseColor(WebColors.getRGBColor(hex));
    }
}

// Compile-only stand-in for an R8 string-concat outline (not a validator), called by AppLanguageManager.parseCodecConfig.
package util;

public class FieldValidator {
    public static String build(StringBuilder builder, String text, int value) { return null; }
}

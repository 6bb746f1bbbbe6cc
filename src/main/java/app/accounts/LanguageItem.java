/*
 * Language row data: a code for matching, a display name and an icon initial.
 */
package app.accounts;

public final class LanguageItem {
    public String code;
    public String name;
    public String initial;
}

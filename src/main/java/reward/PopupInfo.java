/*
 * A plain holder for one language's popup texts, filled from remote config.
 */
package reward;

/**
 * The reward-offer popup's text in one language.
 */
public final class PopupInfo {
    public String language;
    public String title;
    public String message;
    public String positive;
}

/*
 * Receives the value chosen in a selection list as a string.
 */
package app.accounts;

public interface SelectionCallback {
    void onSelected(String selectedValue);
}

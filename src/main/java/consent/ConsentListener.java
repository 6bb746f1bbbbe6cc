/*
 * One callback, made when consent gathering finishes, whether or not it succeeded.
 */
package consent;

import com.google.android.ump.FormError;

/**
 * Hears that consent gathering has ended; the error is null when nothing failed.
 */
public interface ConsentListener {
    void report(FormError error);
}

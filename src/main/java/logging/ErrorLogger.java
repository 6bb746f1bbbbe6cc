/*
 * Routes every logging entry point into a single Log.e call that puts the prefix before the
 * exception's message and attaches its stack trace. rethrow lets any throwable, checked or not,
 * escape without a throws clause.
 */
package logging;

import android.util.Log;

/**
 * Logs caught exceptions under a tag, in each of the call forms the app uses.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logException(String prefix, String tag, Exception e) {
        // A null message is appended as the text "null" after the prefix.
        Log.e(tag, prefix + e.getMessage(), e);
    }

    public static void logError(String prefix, String tag, Exception e) {
        logException(prefix, tag, e);
    }

    public static void logException(Exception e, StringBuilder prefix, String tag) {
        logException(prefix.toString(), tag, e);
    }

    public static void logErrorWithPrefix(Exception e, StringBuilder prefix, String tag) {
        logException(e, prefix, tag);
    }

    public static void log(Exception e, StringBuilder prefix, String tag) {
        logException(e, prefix, tag);
    }

    public static void log(Exception e) {
        logException("Exception: ", "ErrorLogger", e);
    }

    /** Throws the given throwable unchecked. */
    public static void rethrow(Throwable t) {
        // Fixing T to RuntimeException lets the call compile with no throws clause; the cast is
        // erased at run time, so the original throwable propagates unchanged.
        ErrorLogger.<RuntimeException>sneakyThrow(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

// Compile-only stand-in for Guava's Joiner rethrow helper, called by AppLanguageManager.joinTo.
package config;

import java.io.IOException;

public class ErrorHandler {
    public static void handle(IOException exception) {}
}

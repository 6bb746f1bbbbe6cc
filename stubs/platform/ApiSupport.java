// Stand-in for an API outline of the shrunk build that MyApp calls before it builds its
// notification channel; nothing has to be prepared, so it does nothing.
package platform;

public class ApiSupport {
    public static void prepareChannels() {
    }
}

// Stand-in for androidx core's NotificationCompat.BigTextStyle under the shrunk name the app's
// push service uses: it keeps the long text, which NotificationBuilder hands on.
package notify;

public class ExpandedText {
    public CharSequence text;
}

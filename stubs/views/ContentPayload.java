// Compile-only stand-in for androidx.core ContentInfoCompat, received by ContentReceiver.
package views;

public class ContentPayload {
    public ContentData data;
}

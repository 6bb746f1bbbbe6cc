// Compile-only stand-in for androidx.core OnReceiveContentListener, implemented by ContentReceiver.
package views;

import android.view.View;

public interface ReceiveContentListener {
    ContentPayload onReceiveContent(View view, ContentPayload payload);
}

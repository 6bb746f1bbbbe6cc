// Compile-only stand-in for androidx.core ContentInfoCompat.Compat, read by ContentReceiver.
package views;

import android.content.ClipData;

public interface ContentData {
    int getSource();

    ClipData getClip();

    int getFlags();
}

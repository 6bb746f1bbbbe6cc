// Compile-only stand-in for androidx.core InputContentInfoCompat.InputContentInfoCompatImpl (also named x0.InputContentInfo).
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();

    Object getInputContentInfo();
}

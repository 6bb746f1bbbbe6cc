// Compile-only stand-in for androidx.core ContentInfoCompat.BuilderCompatImpl (CallbackAdapter.commitContent, never run).
package app.view;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}

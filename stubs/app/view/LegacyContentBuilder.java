// Compile-only stand-in for androidx.core ContentInfoCompat.BuilderCompatImpl below API 31 (CallbackAdapter.commitContent, never run).
package app.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;

    @Override
    public void setLinkUri(Uri linkUri) {}

    @Override
    public void setExtras(Bundle extras) {}

    /**
     * The setters keep nothing here and build gives null, unlike androidx's builder.
     */
    @Override
    public Object build() { return null; }
}

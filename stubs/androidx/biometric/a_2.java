// Compile-only stand-in for androidx.core ContentInfoCompat.BuilderCompat31Impl under the shrunk merged name a_2 (CallbackAdapter.commitContent, never run); not in the biometric AAR. The builder members are app.view.LegacyContentBuilder's.
package androidx.biometric;

import android.content.ClipData;

import app.view.LegacyContentBuilder;

public class a_2 extends LegacyContentBuilder {
    public a_2(ClipData clip, int source) {}
}

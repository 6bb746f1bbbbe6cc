// Stand-in for MPAndroidChart's Utils (shrunk as u5.f_2).
package u5;

import android.content.res.Resources;

public final class f_2 {
    private f_2() {
    }

    /** convertDpToPixel */
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

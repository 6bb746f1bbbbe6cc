// Stand-in for androidx core's ContextCompat.getColor under the shrunk name the app's push service
// uses; it hands on to ContextCompat.
package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorHelper {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}

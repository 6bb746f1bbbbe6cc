// Stand-in for appcompat's DrawerArrowDrawable under its shrunk name (j.a_2), whose vertical mirror (i) and progress (j)
// the drawer toggle writes as fields before invalidateSelf; invalidateSelf hands them to the real drawable.
package j;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class a_2 extends DrawerArrowDrawable {
    public boolean i;
    public float j;

    public a_2(Context context) {
        super(context);
    }

    @Override
    public void invalidateSelf() {
        setVerticalMirror(i);
        setProgress(j);
        super.invalidateSelf();
    }
}

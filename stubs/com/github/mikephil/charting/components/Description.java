// Stand-in for MPAndroidChart's Description: a plain component (enabled flag, text colour).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

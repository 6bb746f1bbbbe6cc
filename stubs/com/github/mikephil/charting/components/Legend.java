// Stand-in for MPAndroidChart's Legend: a plain component (enabled flag, text colour), and the
// legend forms a data set names.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}

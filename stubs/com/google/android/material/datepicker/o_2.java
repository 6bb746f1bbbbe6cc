// Compile-only stand-in for a shrunk material datepicker internal (ClickHandler mode 1, never run); not in the material AAR.
package com.google.android.material.datepicker;

public class o_2 {
    public void h() {}
}

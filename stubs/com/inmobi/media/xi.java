// Compile-only stand-in for InMobi internal xi, an argument type of Xn and wi.
package com.inmobi.media;

public class xi {
}

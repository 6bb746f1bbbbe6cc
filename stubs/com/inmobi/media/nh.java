// Compile-only stand-in for InMobi internal nh, an argument type of oh.a and sh.a.
package com.inmobi.media;

public class nh {
}

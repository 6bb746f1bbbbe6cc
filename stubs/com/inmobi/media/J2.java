// Compile-only stand-in for InMobi internal J2, a parameter type of q.a.
package com.inmobi.media;

public class J2 {
}

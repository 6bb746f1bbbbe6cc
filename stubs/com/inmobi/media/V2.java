// Compile-only stand-in for InMobi internal V2, an argument type of m3_2.a.
package com.inmobi.media;

public class V2 {
}

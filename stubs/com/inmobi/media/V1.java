// Compile-only stand-in for InMobi internal V1, an argument type of Uk.a.
package com.inmobi.media;

public class V1 {
}

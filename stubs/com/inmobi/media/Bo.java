// Compile-only stand-in for InMobi internal Bo, an argument type of wi.
package com.inmobi.media;

public class Bo {
}

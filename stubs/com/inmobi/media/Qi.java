// Compile-only stand-in for InMobi internal Qi, an argument type of wi.
package com.inmobi.media;

public class Qi {
}

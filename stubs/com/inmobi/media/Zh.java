// Compile-only stand-in for InMobi internal Zh, a parameter type of L0.a.
package com.inmobi.media;

public class Zh {
}

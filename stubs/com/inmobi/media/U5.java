// Compile-only stand-in for InMobi internal U5, a parameter type of R8.a.
package com.inmobi.media;

public class U5 {
}

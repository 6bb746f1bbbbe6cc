// Compile-only stand-in for InMobi internal fh, an argument type of sh.a.
package com.inmobi.media;

public class fh {
}

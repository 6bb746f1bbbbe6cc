// Compile-only stand-in for InMobi internal xk, an argument type of Uk.a and l1_2.a.
package com.inmobi.media;

public class xk {
}

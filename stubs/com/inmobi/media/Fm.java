// Compile-only stand-in for InMobi internal Fm, a parameter type of Em.a.
package com.inmobi.media;

public class Fm {
}

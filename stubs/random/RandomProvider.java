// Compile-only stand-in for kotlin.random.AbstractPlatformRandom, the base of ThreadLocalRandomSource.
package random;

import java.util.Random;

public abstract class RandomProvider {
    public abstract Random getRandom();
}

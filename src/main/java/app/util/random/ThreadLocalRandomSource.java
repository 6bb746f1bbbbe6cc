/*
 * Hands out the calling thread's ThreadLocalRandom, so each thread that asks gets its own
 * generator rather than a shared Random.
 */
package app.util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomProvider;

public final class ThreadLocalRandomSource extends RandomProvider {
    public ThreadLocalRandomSource() {
    }

    @Override
    public Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        current.getClass();
        return current;
    }
}

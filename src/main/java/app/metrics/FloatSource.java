/*
 * Supplies a single float value each time getValue is called.
 */
package app.metrics;

public interface FloatSource {
    float getValue();
}

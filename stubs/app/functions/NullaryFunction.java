// Compile-only stand-in for kotlin.jvm.functions.Function0, implemented by library suppliers in app.dispatch.
package app.functions;

public interface NullaryFunction {
    Object invoke();
}

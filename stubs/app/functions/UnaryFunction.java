// Compile-only stand-in for kotlin.jvm.functions.Function1, implemented by library functions in app.dispatch.
package app.functions;

public interface UnaryFunction {
    Object invoke(Object arg);
}

// Compile-only stand-in for appcompat MenuBuilder (shrunk m.k_2), a parameter type of NavigationDrawerListener's menu callbacks.
package m;

public class k_2 {
}

// Compile-only stand-in for androidx.work.impl.model WorkSpec (shrunk e5), read by Schedulers.
package e5;

public class WorkSpec {
    public String id;
}

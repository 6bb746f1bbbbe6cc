// Compile-only stand-in for androidx.work WorkRequest (shrunk o_2), whose a is the id.
package androidx.work;

import java.util.UUID;

public class o_2 {
    public UUID a;
}

// Compile-only stand-in for InMobi internal B1 (CallbackAdapter.onSuccess, never run).
package com.inmobi.media;

import app.tasks.ResultHandler;

public class B1 {
    public static void a(ResultHandler handler, Object result) {}
}

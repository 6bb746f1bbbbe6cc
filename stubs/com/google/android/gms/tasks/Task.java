// Stand-in for Play services' Task (play-services-tasks): a result or an exception that arrives
// once; listeners added before or after hear of it on their executor.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        Runnable report = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!complete) {
                waiting.add(report);
                return this;
            }
        }
        report.run();
        return this;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        // Gives null before completion or after a failure, where the library's Task throws
        // instead.
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    void complete(TResult value, Exception error) {
        List<Runnable> reports;
        synchronized (this) {
            complete = true;
            result = value;
            exception = error;
            reports = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable report : reports) {
            report.run();
        }
    }
}

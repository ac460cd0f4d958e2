package com.google.android.gms.tasks;

/**
 * Stand-in for Play services tasks: the task of a request that is not answered here.
 */
public final class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>(false, null);

    public Task<TResult> getTask() {
        return task;
    }
}

package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for a Play services internal (not served): a request and the task that answers it.
 */
public final class zzr {
    public final TaskCompletionSource zzb = new TaskCompletionSource();
}

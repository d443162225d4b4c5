// Stand-in for Play services tasks (Continuation): turns a finished task into the next result.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}

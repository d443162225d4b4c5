// Stand-in for Play services tasks (OnSuccessListener): gets the result of a successful task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

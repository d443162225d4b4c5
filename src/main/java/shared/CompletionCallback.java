package shared;

/** Told once when an operation has finished, with whether it succeeded. */
public interface CompletionCallback {
    void onComplete(boolean success);
}

package app.helpers;

/** Main-thread half of ResultForwarder's default kind: hands the flag to the holder. */
public final class BooleanRunnable implements Runnable {
    public final ResultHolder holder;
    public final boolean value;

    public BooleanRunnable(ResultHolder holder, boolean value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        holder.setResult(value);
    }
}

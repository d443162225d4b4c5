package app.shop.callbacks;

/** Retry of a failed start: asks the backend for the initial data again. */
public final class InitialDataRetryRunnable implements Runnable {
    public final ReviewSortRepository owner;

    public InitialDataRetryRunnable(ReviewSortRepository owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadInitialData();
    }
}

// Stand-in for the storefront GraphQL client library: when and how often a call is sent again.
package app.storefront;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import storefront.CallResult;

/**
 * A call is repeated while the condition holds for its result and fewer than maxCount attempts were
 * made. The wait before attempt n (n >= 1) is delay * backoffMultiplier^(n-1).
 */
public final class RetryPolicy {

    private final long delayMillis;
    private final float backoffMultiplier;
    private final int maxCount;
    private final Function1<? super CallResult, Boolean> condition;

    private RetryPolicy(Builder builder) {
        delayMillis = builder.unit.toMillis(builder.delay);
        backoffMultiplier = builder.backoffMultiplier == null ? 1f : builder.backoffMultiplier;
        maxCount = builder.maxCount;
        condition = builder.condition;
    }

    /** Whether the call that gave result (its attempt-th try, counted from 1) is sent again. */
    public boolean shouldRetry(CallResult result, int attempt) {
        return attempt < maxCount && condition != null && condition.invoke(result);
    }

    public long delayBefore(int attempt) {
        return (long) (delayMillis * Math.pow(backoffMultiplier, attempt - 1));
    }

    public static final class Builder {

        private final long delay;
        private final TimeUnit unit;
        private final Float backoffMultiplier;
        private int maxCount = 1;
        private Function1<? super CallResult, Boolean> condition;

        /** backoffMultiplier null keeps the same delay between all attempts. */
        public Builder(long delay, TimeUnit unit, Float backoffMultiplier) {
            this.delay = delay;
            this.unit = unit;
            this.backoffMultiplier = backoffMultiplier;
        }

        /** The most attempts in all, the first one included. */
        public Builder maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** The call is repeated while condition returns true for its result. */
        public Builder retryWhen(Function1<? super CallResult, Boolean> condition) {
            this.condition = condition;
            return this;
        }

        public RetryPolicy build() {
            return new RetryPolicy(this);
        }
    }
}

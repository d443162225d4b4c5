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

    // attempt counts the tries made so far, the first one included.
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

        public Builder(long delay, TimeUnit unit, Float backoffMultiplier) {
            this.delay = delay;
            this.unit = unit;
            this.backoffMultiplier = backoffMultiplier;
        }

        public Builder maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder retryWhen(Function1<? super CallResult, Boolean> condition) {
            this.condition = condition;
            return this;
        }

        public RetryPolicy build() {
            return new RetryPolicy(this);
        }
    }
}

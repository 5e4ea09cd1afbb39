/*
 * Computes retry delays that grow geometrically from an initial interval until they hit a cap or a
 * total time budget runs out. Callers get an instance from Builder, call nextAttempt before each
 * retry, then read getDelay and getAttempts. A delay of -1 means retrying should stop. The time
 * budget is measured from construction or from the last reset, so reset must be called to start a
 * fresh sequence.
 */
package app.backoff;

public class Backoff {

    private final int initialDelay;
    private final int maxElapsed;
    private final int maxDelay;
    private final double multiplier;
    private final double randomness;

    private int currentInterval;
    private int attempts;
    private long startTime;
    private long lastDelay;

    /**
     * reset runs last here, so the elapsed clock starts at build() and the first interval is
     * initialDelay.
     */
    private Backoff(Builder builder) {
        this.initialDelay = builder.initialDelay;
        this.randomness = builder.randomness;
        this.multiplier = builder.multiplier;
        this.maxDelay = builder.maxDelay;
        this.maxElapsed = builder.maxElapsed;
        this.attempts = 0;
        reset();
    }

    /**
     * Uses System.nanoTime, which does not follow wall-clock changes, and converts nanoseconds
     * since the last reset to whole milliseconds.
     */
    private long elapsedMillis() {
        return (System.nanoTime() - this.startTime) / 1000000;
    }

    private long computeJitteredDelay(double mRandomization, double rand, int mCurrentInterval) {
        double delta = mRandomization * mCurrentInterval;
        double minDelay = mCurrentInterval - delta;
        double maxDelay = mCurrentInterval + delta;
        // The delay is drawn from [interval - delta, interval + delta + 1) and truncated. With the
        // default randomness of 0.0, an interval of 500 gives 500, returned as milliseconds.
        int delay = (int) (minDelay + (rand * (maxDelay - minDelay + 1)));
        return delay;
    }

    /**
     * Multiplies the interval and truncates the result. Once the interval reaches maxDelay /
     * multiplier, it is set straight to maxDelay so the product cannot overshoot. With the
     * defaults it goes 500, 750, 1125 and so on, and any interval of 40000 or more becomes 60000.
     */
    private void growInterval() {
        if (currentInterval >= (maxDelay / multiplier)) {
            currentInterval = maxDelay;
        } else {
            currentInterval = (int) (multiplier * currentInterval);
        }
    }

    /**
     * Advances one step. A delay of -1 together with attempts reset to 0 means stop. That happens
     * when the time since reset exceeds maxElapsed, or when the drawn delay reaches maxDelay. With
     * the default randomness of 0, a capped interval of 60000 draws exactly 60000, so the step
     * after the cap always stops.
     */
    public void nextAttempt() {
        if (elapsedMillis() > maxElapsed) {
            lastDelay = -1;
            attempts = 0;
        } else {
            lastDelay = computeJitteredDelay(randomness, Math.random(), currentInterval);
            if (lastDelay >= maxDelay) {
                attempts = 0;
                lastDelay = -1;
            } else {
                attempts++;
                growInterval();
            }
        }
    }

    public long getDelay() {
        return lastDelay;
    }

    public int getAttempts() {
        return attempts;
    }

    /**
     * Starts a new sequence. lastDelay becomes 0 rather than the -1 stop value.
     */
    public void reset() {
        currentInterval = initialDelay;
        startTime = System.nanoTime();
        attempts = 0;
        lastDelay = 0;
    }

    /**
     * randomness has no setter method, so from outside this package it stays at 0.0.
     */
    public static class Builder {

        int initialDelay = 500;
        int maxElapsed = 15 * 60 * 1000; //15 minutes
        int maxDelay = 60 * 1000; //1 minute
        double multiplier = 1.5;
        double randomness = 0.0;

        public Backoff build() {
            return new Backoff(this);
        }

        public Builder setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder setMaxElapsed(int maxElapsed) {
            this.maxElapsed = maxElapsed;
            return this;
        }

        public Builder setMaxDelay(int maxDelay) {
            this.maxDelay = maxDelay;
            return this;
        }

        public Builder setMultiplier(double multiplier) {
            this.multiplier = multiplier;
            return this;
        }
    }
}

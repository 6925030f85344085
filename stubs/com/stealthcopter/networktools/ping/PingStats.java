// Working replacement for the ping library: the result of a ping run.
package com.stealthcopter.networktools.ping;

public final class PingStats {
    private final float averageTimeTaken;

    public PingStats(float averageTimeTaken) {
        this.averageTimeTaken = averageTimeTaken;
    }

    /** The average round trip of the probes that got a reply, in ms; 0 when none did. */
    public float getAverageTimeTaken() {
        return averageTimeTaken;
    }

    @Override
    public String toString() {
        return averageTimeTaken + "ms";
    }
}

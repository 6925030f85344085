// Working replacement for the ping library the app calls as d.g.a.*: the result of a ping run.
package d.g.a.e;

public final class d_2 {
    private final float averageMillis;

    public d_2(float averageMillis) {
        this.averageMillis = averageMillis;
    }

    /** The average round trip of the probes that got a reply, in ms; 0 when none did. */
    public float a() {
        return averageMillis;
    }

    @Override
    public String toString() {
        return averageMillis + "ms";
    }
}

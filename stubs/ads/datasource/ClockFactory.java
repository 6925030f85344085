// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

import dagger.internal.Factory;

/** Gives the current time in milliseconds. */
public final class ClockFactory implements Factory<Long> {
  public static ClockFactory create() {
    return new ClockFactory();
  }

  @Override
  public Long get() {
    return System.currentTimeMillis();
  }
}

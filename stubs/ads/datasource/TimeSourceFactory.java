// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

import dagger.internal.Factory;

public final class TimeSourceFactory implements Factory<TimeSource> {
  public static TimeSourceFactory create() {
    return new TimeSourceFactory();
  }

  @Override
  public TimeSource get() {
    return new TimeSource();
  }
}

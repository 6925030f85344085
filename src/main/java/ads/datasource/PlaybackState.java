/*
 * Immutable pair of a type code and two ints; only type 1, built by ofSize, carries non-zero
 * sizes.
 */
package ads.datasource;

import com.google.android.gms.internal.ads.zzvp;

/** Holds a type code and, for type 1, two size values. */
public final class PlaybackState {

  public final int type;
  public final int w;
  public final int x;

  public PlaybackState(int type, int w, int x) {
    this.type = type;
    this.w = w;
    this.x = x;
  }

  /**
   * Type 0 with zero sizes, also returned by fromAdConfig when u is set.
   */
  public static PlaybackState defaultState() {
    return new PlaybackState(0, 0, 0);
  }

  public static PlaybackState stateFour() {
    return new PlaybackState(4, 0, 0);
  }

  public static PlaybackState stateFive() {
    return new PlaybackState(5, 0, 0);
  }

  /** Get the PlaybackState based on the flags and sizes of the provided zzvp. */
  public static PlaybackState fromAdConfig(zzvp adSize) {
    // Checks run in a fixed order and the first true flag wins: q gives type 3, then v gives type
    // 2, then u gives type 0. Only when all three are false is a type 1 state built from s and p.
    if (adSize.q) {
      return new PlaybackState(3, 0, 0);
    }

    if (adSize.v) {
      return new PlaybackState(2, 0, 0);
    }

    if (adSize.u) {
      return defaultState();
    }

    return PlaybackState.ofSize(adSize.s, adSize.p);
  }

  public static PlaybackState ofSize(int w, int x) {
    return new PlaybackState(1, w, x);
  }

  public boolean isState2() {
    return type == 2;
  }

  public boolean isState3() {
    return type == 3;
  }

  public boolean isState0() {
    return type == 0;
  }

  public boolean isState4() {
    return type == 4;
  }

  public boolean isState5() {
    return type == 5;
  }
}

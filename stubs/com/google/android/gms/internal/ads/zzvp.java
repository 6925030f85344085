// Stand-in for the Google Mobile Ads SDK's internal ad size class: only the fields that ads.datasource reads.
package com.google.android.gms.internal.ads;

public class zzvp {
  public boolean q;
  public boolean v;
  public boolean u;
  public int s;
  public int p;
}

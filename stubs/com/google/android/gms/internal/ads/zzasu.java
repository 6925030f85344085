// Stand-in for the Google Mobile Ads SDK's internal stream request class: only the field that ads.datasource reads.
package com.google.android.gms.internal.ads;

public class zzasu {
  /** The URL that the request fetches. */
  public String q;
}

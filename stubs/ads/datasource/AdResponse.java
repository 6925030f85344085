// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

/** An ad response; its payload's details carry a code and a detail text. */
public class AdResponse {
  public final Payload payload;

  public AdResponse(int code, String detail) {
    this.payload = new Payload(new Details(code, detail));
  }

  public static class Payload {
    public final Details details;

    public Payload(Details details) {
      this.details = details;
    }
  }

  public static class Details {
    public final int code;
    public final String detail;

    public Details(int code, String detail) {
      this.code = code;
      this.detail = detail;
    }
  }
}

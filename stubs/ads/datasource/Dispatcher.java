// Stand-in for an internal class of the ad SDK that ads.datasource calls but does not define: only the called members.
package ads.datasource;

public class Dispatcher {}

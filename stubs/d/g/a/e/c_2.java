// Working replacement for the ping library the app calls as d.g.a.*: the status type of one probe that the
// listener's b takes. The app reads nothing of it and this replacement reports only whole runs (a, c).
package d.g.a.e;

public final class c_2 {
}

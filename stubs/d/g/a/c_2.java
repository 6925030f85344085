// Working replacement for the ping library the app calls as d.g.a.* (no registry serves it under a name that
// can be told): the listener of a ping run. a: the run's result; b: one probe's status; c: the run failed.
package d.g.a;

public interface c_2 {
    void a(d.g.a.e.d_2 result);

    void b(d.g.a.e.c_2 status);

    void c(Exception e);
}

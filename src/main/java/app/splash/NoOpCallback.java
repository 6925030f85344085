package app.splash;

import f.e0.d.o;
import f.x;

/**
 * Shared do-nothing action; DialogConfig uses it as the default positiveAction.
 */
public final class NoOpCallback extends o implements f.e0.c.a {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Object invoke() {
        doInvoke();
        return x.a;
    }

    public NoOpCallback() {
        super(0);
    }

    public final void doInvoke() {
    }
}

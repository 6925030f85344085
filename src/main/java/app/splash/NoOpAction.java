package app.splash;

import f.e0.d.o;
import f.x;

/**
 * Shared do-nothing action; DialogConfig uses it as the default negativeAction.
 */
public final class NoOpAction extends o implements f.e0.c.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        doInvoke();
        return x.a;
    }

    public NoOpAction() {
        super(0);
    }

    public final void doInvoke() {
    }
}

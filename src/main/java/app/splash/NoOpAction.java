/*
 * Shared do-nothing Function0 used as DialogConfig's default negative action, so the negative
 * button only dismisses.
 */
package app.splash;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction extends Lambda implements Function0 {
    /**
     * A single shared instance, since the action holds no state.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }

    public final void doInvoke() {
    }
}

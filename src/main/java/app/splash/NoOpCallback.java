/*
 * Shared do-nothing Function0 used as DialogConfig's default positive action, so the positive
 * button only dismisses.
 */
package app.splash;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpCallback extends Lambda implements Function0 {
    /**
     * A single shared instance, since the callback holds no state.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public NoOpCallback() {
        super(0);
    }

    public final void doInvoke() {
    }
}

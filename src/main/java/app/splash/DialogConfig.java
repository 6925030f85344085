package app.splash;

import android.content.Context;

import f.e0.d.n;
import f.x;

/**
 * The icon, message and button texts are copied into views when the dialog is built. The actions
 * are looked up on each click, so later action changes still apply.
 */
public final class DialogConfig {
    public f.e0.c.a<x> negativeAction = NoOpAction.INSTANCE;
    public String negativeText = "";
    public f.e0.c.a<x> positiveAction = NoOpCallback.INSTANCE;
    public String positiveText = "";
    /**
     * A null message leaves the title view empty.
     */
    public CharSequence message;

    public final int getIconRes() {
        return this.iconRes;
    }

    public final void setIconRes(int i) {
        this.iconRes = i;
    }

    public final CharSequence getMessage() {
        return this.message;
    }

    public final void setMessage(CharSequence charSequence) {
        this.message = charSequence;
    }

    /**
     * -1 means no icon, and the dialog then hides its icon view.
     */
    public int iconRes = -1;

    public final String getPositiveText() {
        return this.positiveText;
    }

    public final void setPositiveText(String str) {
        n.f(str, "<set-?>");
        this.positiveText = str;
    }

    public final String getNegativeText() {
        return this.negativeText;
    }

    public final void setNegativeText(String str) {
        n.f(str, "<set-?>");
        this.negativeText = str;
    }

    public final f.e0.c.a<x> getPositiveAction() {
        return this.positiveAction;
    }

    public final void setPositiveAction(f.e0.c.a<x> action) {
        n.f(action, "<set-?>");
        this.positiveAction = action;
    }

    public final f.e0.c.a<x> getNegativeAction() {
        return this.negativeAction;
    }

    public final void setNegativeAction(f.e0.c.a<x> action) {
        n.f(action, "<set-?>");
        this.negativeAction = action;
    }

    public final ConfirmDialog createDialog(Context context) {
        n.f(context, "context");
        // The trailing null selects the four-argument constructor, which ignores it and forwards
        // the rest.
        return new ConfirmDialog(context, 2131951916, this, null);
    }
}

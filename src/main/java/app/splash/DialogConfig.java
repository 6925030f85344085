/*
 * Mutable settings for a ConfirmDialog: icon, message, button texts, button actions and a final
 * styling hook. Callers fill in the fields and then call createDialog. The dialog reads every
 * value once at construction, except the button actions, which are looked up on each click. The
 * defaults give a dialog with no icon, empty texts and buttons that only dismiss.
 */
package app.splash;

import android.content.Context;

import kotlin.Unit;
import app.ui.binding.CardItemBinding;
import com.quaterel.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogConfig {
    /**
     * Both default actions do nothing, so an unset button just closes the dialog.
     */
    public Function0<Unit> negativeAction = NoOpAction.INSTANCE;
    public String negativeText = "";
    public Function0<Unit> positiveAction = NoOpCallback.INSTANCE;
    public String positiveText = "";
    /**
     * Null until set; the dialog then shows no message text.
     */
    public CharSequence message;

    public final int getIconRes() {
        return this.iconRes;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final CharSequence getMessage() {
        return this.message;
    }

    public final void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * -1 is the "no icon" value, which makes ConfirmDialog hide its image view.
     */
    public int iconRes = -1;

    public final String getPositiveText() {
        return this.positiveText;
    }

    public final void setPositiveText(String text) {
        // Button texts must be non-null; the Kotlin null check throws otherwise.
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.positiveText = text;
    }

    public final String getNegativeText() {
        return this.negativeText;
    }

    public final void setNegativeText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.negativeText = text;
    }

    public final Function0<Unit> getPositiveAction() {
        return this.positiveAction;
    }

    public final void setPositiveAction(Function0<Unit> action) {
        // Actions must be non-null; use NoOpAction or NoOpCallback for a button that should only
        // dismiss.
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.positiveAction = action;
    }

    public final Function0<Unit> getNegativeAction() {
        return this.negativeAction;
    }

    public final void setNegativeAction(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.negativeAction = action;
    }

    /**
     * Applied to the dialog's views after the config is bound; the default leaves them as they are.
     */
    public Function1<CardItemBinding, Unit> style = binding -> Unit.INSTANCE;

    public final Function1<CardItemBinding, Unit> getStyle() {
        return this.style;
    }

    /**
     * Unlike the other setters, this one has no null check. A null style would only fail when the
     * dialog binds.
     */
    public final void setStyle(Function1<CardItemBinding, Unit> style) {
        this.style = style;
    }

    /**
     * Builds and binds a dialog with the ConfirmDialogStyle theme; the caller still has to show()
     * it.
     */
    public final ConfirmDialog createDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ConfirmDialog(context, R.style.ConfirmDialogStyle, this, null);
    }
}

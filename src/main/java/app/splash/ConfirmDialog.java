/*
 * A modal two-button dialog built from a DialogConfig. The constructor inflates the
 * CardItemBinding layout, installs it as content, and fills it from the config. Filling covers the
 * optional icon, the message, the negative button on primaryText and the positive button on
 * secondaryText. The config's style hook runs last. Each button runs its configured action and
 * then dismisses the dialog.
 */
package app.splash;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.CardItemBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends Dialog {
    /**
     * Set in the constructor before bindConfig reads it; every access repeats a not-initialised
     * check.
     */
    public CardItemBinding binding;

    /**
     * Extra-marker overload used by DialogConfig.createDialog; it simply delegates to the
     * three-argument constructor.
     */
    public ConfirmDialog(Context context, int themeResId, DialogConfig dialogConfig, DefaultConstructorMarker marker) {
        this(context, themeResId, dialogConfig);
    }

    public final void bindConfig(DialogConfig dialogConfig) {
        // Back press and outside taps are both disabled, so the dialog only goes away through one
        // of its two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // An icon resource of -1 hides the icon view (View.GONE) instead of leaving an
        // empty slot.
        if (dialogConfig.getIconRes() != -1) {
            CardItemBinding dialogBinding = this.binding;
            if (dialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            dialogBinding.imageView.setImageResource(dialogConfig.getIconRes());
        } else {
            CardItemBinding dialogBinding2 = this.binding;
            if (dialogBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView = dialogBinding2.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
            imageView.setVisibility(View.GONE);
        }
        CardItemBinding dialogBinding3 = this.binding;
        if (dialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView titleView = dialogBinding3.titleText;
        Intrinsics.checkNotNullExpressionValue(titleView, "binding.titleText");
        // A null message from a config that never set one simply leaves the title empty.
        titleView.setText(dialogConfig.getMessage());
        CardItemBinding dialogBinding4 = this.binding;
        if (dialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView negativeButton = dialogBinding4.primaryText;
        Intrinsics.checkNotNullExpressionValue(negativeButton, "binding.primaryText");
        negativeButton.setText(dialogConfig.getNegativeText());
        CardItemBinding dialogBinding5 = this.binding;
        if (dialogBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // primaryText acts as the negative button. Its listener reads the config's action at click
        // time, so later config changes still apply.
        dialogBinding5.primaryText.setOnClickListener(new NegativeClickListener(this, dialogConfig));
        CardItemBinding dialogBinding6 = this.binding;
        if (dialogBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView positiveButton = dialogBinding6.secondaryText;
        Intrinsics.checkNotNullExpressionValue(positiveButton, "binding.secondaryText");
        positiveButton.setText(dialogConfig.getPositiveText());
        CardItemBinding dialogBinding7 = this.binding;
        if (dialogBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // secondaryText acts as the positive button.
        dialogBinding7.secondaryText.setOnClickListener(new PositiveClickListener(this, dialogConfig));
        // The style hook runs after all text, icon and listeners are set, so it can override any
        // of them on the same binding.
        dialogConfig.getStyle().invoke(dialogBinding7);
    }

    public ConfirmDialog(Context context, int themeResId, DialogConfig dialogConfig) {
        super(context, themeResId);
        // Inflation must happen before bindConfig, which dereferences binding on every step.
        CardItemBinding inflated = CardItemBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "CardItemBinding.inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setContentView(inflated.getRoot());
        // Binds immediately, so the config must be complete before the dialog is constructed.
        bindConfig(dialogConfig);
    }
}

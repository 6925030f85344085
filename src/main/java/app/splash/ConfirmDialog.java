package app.splash;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.vpn.databinding.DialogPrivateBinding;

import f.e0.d.n;

/**
 * A confirm dialog built from a DialogConfig. It cannot be cancelled, so only its two buttons
 * close it.
 */
public final class ConfirmDialog extends Dialog {
    public DialogPrivateBinding binding;

    /**
     * The marker parameter is ignored; this overload only forwards to the three-argument
     * constructor.
     */
    public ConfirmDialog(Context context, int themeResId, DialogConfig dialogConfig, f.e0.d.i_2 marker) {
        this(context, themeResId, dialogConfig);
    }

    public final void bindConfig(DialogConfig dialogConfig) {
        // Back press and outside taps are both disabled, leaving a button click as the only way
        // out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // An icon resource of -1 hides the icon view (visibility 8 is GONE) instead of leaving an
        // empty slot.
        if (dialogConfig.getIconRes() != -1) {
            DialogPrivateBinding dialogBinding = this.binding;
            if (dialogBinding == null) {
                n.p("binding");
            }
            dialogBinding.dialogIcon.setImageResource(dialogConfig.getIconRes());
        } else {
            DialogPrivateBinding dialogBinding2 = this.binding;
            if (dialogBinding2 == null) {
                n.p("binding");
            }
            ImageView imageView = dialogBinding2.dialogIcon;
            n.b(imageView, "binding.dialogIcon");
            imageView.setVisibility(8);
        }
        DialogPrivateBinding dialogBinding3 = this.binding;
        if (dialogBinding3 == null) {
            n.p("binding");
        }
        TextView textView = dialogBinding3.dilogTitle;
        n.b(textView, "binding.dilogTitle");
        textView.setText(dialogConfig.getMessage());
        DialogPrivateBinding dialogBinding4 = this.binding;
        if (dialogBinding4 == null) {
            n.p("binding");
        }
        TextView textView2 = dialogBinding4.negativeBtn;
        n.b(textView2, "binding.negativeBtn");
        textView2.setText(dialogConfig.getNegativeText());
        DialogPrivateBinding dialogBinding5 = this.binding;
        if (dialogBinding5 == null) {
            n.p("binding");
        }
        // The listener reads the action from dialogConfig at click time, not now.
        dialogBinding5.negativeBtn.setOnClickListener(new NegativeClickListener(this, dialogConfig));
        DialogPrivateBinding dialogBinding6 = this.binding;
        if (dialogBinding6 == null) {
            n.p("binding");
        }
        TextView textView3 = dialogBinding6.positiveBtn;
        n.b(textView3, "binding.positiveBtn");
        textView3.setText(dialogConfig.getPositiveText());
        DialogPrivateBinding dialogBinding7 = this.binding;
        if (dialogBinding7 == null) {
            n.p("binding");
        }
        dialogBinding7.positiveBtn.setOnClickListener(new PositiveClickListener(this, dialogConfig));
    }

    /**
     * The binding must be inflated and set as content before bindConfig, because bindConfig
     * reaches every view through it.
     */
    public ConfirmDialog(Context context, int themeResId, DialogConfig dialogConfig) {
        super(context, themeResId);
        DialogPrivateBinding inflated = DialogPrivateBinding.inflate(getLayoutInflater());
        n.b(inflated, "DialogPrivateBinding.inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            n.p("binding");
        }
        setContentView(inflated.getRoot());
        bindConfig(dialogConfig);
    }
}

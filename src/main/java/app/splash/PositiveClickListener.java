/*
 * Click listener for ConfirmDialog's positive button that runs the config's positive action and
 * then closes the dialog.
 */
package app.splash;

import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final DialogConfig config;

    public PositiveClickListener(ConfirmDialog confirmDialog, DialogConfig dialogConfig) {
        this.dialog = confirmDialog;
        this.config = dialogConfig;
    }

    @Override
    public final void onClick(View view) {
        // The action is fetched at click time, so a setPositiveAction made after binding still
        // takes effect.
        this.config.getPositiveAction().invoke();
        dialog.dismiss();
    }
}

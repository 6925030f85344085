/*
 * Click handler for the second entry of the protocol popup. It reports index 1 to the selector and
 * then closes the popup through the select view's pop view.
 */
package app.splash.vmode;

import android.view.View;

public final class SecondOptionListener implements View.OnClickListener {
    public final VmodeOptionSelector selector;
    public final ProtocolSelectView selectView;

    public SecondOptionListener(ProtocolSelectView protocolSelectView, VmodeOptionSelector vmodeOptionSelector) {
        this.selectView = protocolSelectView;
        this.selector = vmodeOptionSelector;
    }

    @Override
    public final void onClick(View view) {
        // Zero-based, so the second option is 1.
        selector.select(1);
        ProtocolSelectView.getPopView(this.selectView).dismiss();
    }
}

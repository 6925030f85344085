/*
 * Click handler for the fourth entry of the protocol popup. It reports index 3 to the selector and
 * then closes the popup through the select view's pop view.
 */
package app.splash.vmode;

import android.view.View;

public final class FourthOptionListener implements View.OnClickListener {
    public final VmodeOptionSelector selector;
    public final ProtocolSelectView selectView;

    public FourthOptionListener(ProtocolSelectView protocolSelectView, VmodeOptionSelector vmodeOptionSelector) {
        this.selectView = protocolSelectView;
        this.selector = vmodeOptionSelector;
    }

    @Override
    public final void onClick(View view) {
        // Zero-based, so the fourth option is 3.
        selector.select(3);
        ProtocolSelectView.getPopView(this.selectView).dismiss();
    }
}

/*
 * Click handler for the third entry of the protocol popup. It reports index 2 to the selector and
 * then closes the popup through the select view's pop view.
 */
package app.splash.vmode;

import android.view.View;

public final class ThirdOptionListener implements View.OnClickListener {
    public final VmodeOptionSelector selector;
    public final ProtocolSelectView selectView;

    public ThirdOptionListener(ProtocolSelectView protocolSelectView, VmodeOptionSelector vmodeOptionSelector) {
        this.selectView = protocolSelectView;
        this.selector = vmodeOptionSelector;
    }

    @Override
    public final void onClick(View view) {
        // Zero-based, so the third option is 2.
        selector.select(2);
        ProtocolSelectView.getPopView(this.selectView).dismiss();
    }
}

/*
 * Click handler for the first entry of the protocol popup. It reports index 0 to the selector and
 * then closes the popup. The second, third and fourth listeners do the same with indices 1, 2 and
 * 3.
 */
package app.splash.vmode;

import android.view.View;

public final class FirstOptionListener implements View.OnClickListener {
    public final VmodeOptionSelector selector;
    public final ProtocolSelectView selectView;

    public FirstOptionListener(ProtocolSelectView protocolSelectView, VmodeOptionSelector vmodeOptionSelector) {
        this.selectView = protocolSelectView;
        this.selector = vmodeOptionSelector;
    }

    @Override
    public final void onClick(View view) {
        // Indices are zero-based. The selection is reported before the popup is dismissed.
        selector.select(0);
        ProtocolSelectView.getPopView(this.selectView).dismiss();
    }
}

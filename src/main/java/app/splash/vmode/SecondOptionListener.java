package app.splash.vmode;

import android.view.View;

public final class SecondOptionListener implements View.OnClickListener {
    public final VmodeOptionSelector $this_selectWith;
    public final ProtocolSelectView this$0;

    public SecondOptionListener(ProtocolSelectView protocolSelectView, VmodeOptionSelector vmodeOptionSelector) {
        this.this$0 = protocolSelectView;
        this.$this_selectWith = vmodeOptionSelector;
    }

    @Override
    public final void onClick(View view) {
        // Index 1 is the second option. The popup is dismissed only after the selection is
        // reported.
        $this_selectWith.select(1);
        ProtocolSelectView.getPopView(this.this$0).dismiss();
    }
}

package app.splash.vmode;

import android.view.View;

public final class FirstOptionListener implements View.OnClickListener {
    public final VmodeOptionSelector $this_selectWith;
    public final ProtocolSelectView this$0;

    public FirstOptionListener(ProtocolSelectView protocolSelectView, VmodeOptionSelector vmodeOptionSelector) {
        this.this$0 = protocolSelectView;
        this.$this_selectWith = vmodeOptionSelector;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 is the first option. The popup is dismissed only after the selection is
        // reported.
        $this_selectWith.select(0);
        ProtocolSelectView.getPopView(this.this$0).dismiss();
    }
}

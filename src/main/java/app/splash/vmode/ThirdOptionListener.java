package app.splash.vmode;

import android.view.View;

public final class ThirdOptionListener implements View.OnClickListener {
    public final VmodeOptionSelector $this_selectWith;
    public final ProtocolSelectView this$0;

    public ThirdOptionListener(ProtocolSelectView protocolSelectView, VmodeOptionSelector vmodeOptionSelector) {
        this.this$0 = protocolSelectView;
        this.$this_selectWith = vmodeOptionSelector;
    }

    @Override
    public final void onClick(View view) {
        // Index 2 is the third option. The popup is dismissed only after the selection is
        // reported.
        $this_selectWith.select(2);
        ProtocolSelectView.getPopView(this.this$0).dismiss();
    }
}

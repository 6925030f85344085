// Working replacement for the view holder of a RecyclerView base adapter library (i.a.a.l, kept under the
// name ProfileAdapter calls): sets a bitmap (O), image resource (P), text (Q), text colour (R) or
// visibility (S) on a view of the row found by its id.
package i.a.a;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class l extends RecyclerView.ViewHolder {
    public l(View itemView) {
        super(itemView);
    }

    public l O(int viewId, Bitmap bitmap) {
        ((ImageView) itemView.findViewById(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public l P(int viewId, int resId) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        return this;
    }

    public l Q(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public l R(int viewId, int color) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(color);
        return this;
    }

    public l S(int viewId, int visibility) {
        itemView.findViewById(viewId).setVisibility(visibility);
        return this;
    }
}

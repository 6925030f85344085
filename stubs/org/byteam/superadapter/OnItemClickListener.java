// Working replacement for the RecyclerView base adapter library: called with the tapped row's view, its view type
// and its adapter position.
package org.byteam.superadapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int viewType, int position);
}

// Working replacement for a RecyclerView base adapter library (i.a.a.k, kept under the name ProfileAdapter
// calls): one item layout, a list of items, a bind call a(holder, position, itemType, item) and an item click J.
package i.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class k<T> extends RecyclerView.Adapter<l> {
    /** Called with the tapped row's view, its holder and its adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, l holder, int position);
    }

    private final Context context;
    private final List<T> list;
    private final int layoutId;
    private OnItemClickListener clickListener;

    public k(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void a(l holder, int position, int itemType, T item);

    public Context w() {
        return context;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public void J(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public l onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        l holder = new l(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull l holder, int position) {
        a(holder, position, getItemViewType(position), list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

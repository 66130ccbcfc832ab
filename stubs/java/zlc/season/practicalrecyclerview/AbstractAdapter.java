/**
 * Stand-in for the unserved library PracticalRecyclerView (zlc.season.practicalrecyclerview): a plain
 * RecyclerView adapter over a list of items, with the list calls the app makes. No header, footer,
 * load-more or empty views.
 */
package zlc.season.practicalrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdapter<T extends ItemType, VH extends AbstractViewHolder<T>> extends RecyclerView.Adapter<VH> {
    private final List<T> mData = new ArrayList<>();

    protected abstract VH onNewCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onNewBindViewHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onNewCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onNewBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).itemType();
    }

    public T get(int position) {
        return mData.get(position);
    }

    public void addAll(List<? extends T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }
}

/**
 * Stand-in for the unserved library PracticalRecyclerView (zlc.season.practicalrecyclerview): a holder
 * that inflates its row layout into the parent and is given its item through setData.
 */
package zlc.season.practicalrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class AbstractViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public abstract void setData(T data);
}

/*
 * Base RecyclerView adapter that keeps items in its own list and inflates rows from a layout the
 * subclass chooses per view type. It attaches to each new holder a PositionTag pointing back to
 * this adapter, which the holder uses to route clicks to clickListener.
 */
package app.ui.widget.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T> extends RecyclerView.Adapter {

    /**
     * Overwritten on every onCreateViewHolder, so it refers only to the most recently created
     * holder.
     */
    public ItemViewHolder<T> currentHolder;

    public List<T> items = new ArrayList<>();

    public abstract ItemViewHolder<T> createViewHolder(View view,int viewType);

    public abstract @LayoutRes int getLayoutId(int viewType);

    public ItemClickListener clickListener = null;

    public T getItem(int position) {
        if (items == null)
            return null;
        return items.get(position);
    }

    /**
     * A null list is ignored and the old items stay. Otherwise the contents are copied into the
     * existing list, so later changes to the caller's list are not seen.
     */
    public void setItems(List<T> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * bind's second parameter is named viewType, but here it receives the adapter position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        currentHolder = createViewHolder(view, viewType);
        // PositionTag's position field is filled with viewType here, not with a row position.
        currentHolder.listener = new PositionTag(this, viewType);
        return currentHolder;
    }

    public interface ItemClickListener<T> {
        void onItemClick(View view, int position, T item, int viewType);
    }
}

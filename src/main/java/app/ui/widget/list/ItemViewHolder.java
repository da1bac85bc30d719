/*
 * Base holder that registers itself as the click listener on its item view and forwards clicks to
 * the adapter through the PositionTag set as its listener.
 */
package app.ui.widget.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ClickCallback listener = null;

    public ItemViewHolder(View v) {
        super(v);
        getClass().getSimpleName();
        v.setOnClickListener(this);
    }

    public abstract void bind(T item, int viewType);

    // Forwards the click to the adapter's item listener together with the clicked item
    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The bounds check skips clicks when the position is NO_POSITION (-1) or past the
            // current items. onItemClick receives tag.position, which is the view type, in its
            // position slot and the adapter position in its viewType slot.
            int position = getPosition();
            // listener must be a PositionTag; any other ClickCallback throws ClassCastException
            // here.
            PositionTag tag = (PositionTag) listener;
            ItemAdapter adapter = tag.adapter;
            if (adapter.clickListener != null && position >= 0 && position < adapter.items.size())
                adapter.clickListener.onItemClick(v, tag.position, adapter.items.get(position), position);
        }
    }

    public interface ClickCallback {
    }
}

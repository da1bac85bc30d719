/*
 * Tells DiffUtil how two Feed lists differ. Rows match by feedId, and a matched row counts as
 * changed when its call type, like count or comment count differs. Other fields of Feed or its
 * feedMeta are ignored, so a change there alone does not rebind a row.
 */
package app.session;

import androidx.recyclerview.widget.DiffUtil;

import app.model.response.Feed;

import java.util.List;

public class ItemDiffCallback extends DiffUtil.Callback {
    public List<Feed> oldItems;
    public List<Feed> newItems;

    public ItemDiffCallback(List<Feed> oldItems, List<Feed> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Example: if the old and new rows share a feedId and likeCount goes from 3 to 4, this
        // returns false, so DiffUtil reports a change rather than a removal and an insertion.
        // Every feedMeta in both lists must be non-null.
        return oldItems.get(oldItemPosition).feedId == newItems.get(newItemPosition).feedId
                && oldItems.get(oldItemPosition).feedMeta.callType == newItems.get(newItemPosition).feedMeta.callType
                && oldItems.get(oldItemPosition).feedMeta.likeCount == newItems.get(newItemPosition).feedMeta.likeCount
                && oldItems.get(oldItemPosition).feedMeta.commentCount == newItems.get(newItemPosition).feedMeta.commentCount;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).feedId == newItems.get(newItemPosition).feedId;
    }
}

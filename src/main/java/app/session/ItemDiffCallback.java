package app.session;

import f.v.e.n_2;

import app.model.response.Feed;

import java.util.List;

/**
 * Both positions index the lists directly and must be in range.
 */
public class ItemDiffCallback extends n_2.b {
    public List<Feed> oldItems;
    public List<Feed> newItems;

    public ItemDiffCallback(List<Feed> oldItems, List<Feed> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        // Items match only when id, status, like count and comment count are all equal.
        return oldItems.get(oldItemPosition).feedId == newItems.get(newItemPosition).feedId
                && oldItems.get(oldItemPosition).feedMeta.status == newItems.get(newItemPosition).feedMeta.status
                && oldItems.get(oldItemPosition).feedMeta.likeCount == newItems.get(newItemPosition).feedMeta.likeCount
                && oldItems.get(oldItemPosition).feedMeta.commentCount == newItems.get(newItemPosition).feedMeta.commentCount;
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        // Compares by feedId alone.
        return oldItems.get(oldItemPosition).feedId == newItems.get(newItemPosition).feedId;
    }
}

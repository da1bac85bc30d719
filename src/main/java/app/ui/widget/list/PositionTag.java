/*
 * Pairs an adapter with an int that ItemAdapter fills with the view type.
 */
package app.ui.widget.list;

public class PositionTag implements ItemViewHolder.ClickCallback {

    public final ItemAdapter adapter;
    public final int position;

    public PositionTag(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

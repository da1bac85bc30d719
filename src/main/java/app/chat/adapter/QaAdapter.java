/*
 * Lists the answers of a question-and-answer message, binding each item's answer text into one
 * row.
 */
package app.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.QaItem;
import app.resources.ids.Ids;
import app.resources.ids.Layouts;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class QaAdapter extends BaseQuickAdapter<QaItem, BaseViewHolder> {

    public QaAdapter(List<QaItem> data) {
        super(Layouts.item_msg_qa_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QaItem item) {
        helper.setText(Ids.tv_answer, item.answer);
    }
}

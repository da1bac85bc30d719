/*
 * Copies ten layout ids from the generated R class into constants of one final class, so code can
 * reach them from app.resources.ids; each value is whatever R holds under the same name.
 */
package app.resources.ids;

import com.selbetor.blink.android.R;

public final class Layouts {
    public static final int activity_robot_av = R.layout.activity_robot_av;
    public static final int dialog_confirm = R.layout.dialog_confirm;
    public static final int dialog_gift = R.layout.dialog_gift;
    public static final int item_contact = R.layout.item_contact;
    public static final int item_gift = R.layout.item_gift;
    public static final int item_gift_page = R.layout.item_gift_page;
    public static final int item_gift_point = R.layout.item_gift_point;
    public static final int item_msg_qa_answer = R.layout.item_msg_qa_answer;
    public static final int item_rv_ask_gift = R.layout.item_rv_ask_gift;
    public static final int layout_float_notification = R.layout.layout_float_notification;
}

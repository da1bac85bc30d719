/*
 * Routes taps in the visitor list. The first three positions open the visitor's profile, and any
 * later one opens the VIP screen. This is the same index limit NoVipVisitorAdapter uses for its
 * VIP label.
 */
package app.mine.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;
import com.selbetor.blink.android.mine.activity.VisitorActivity;

import app.shop.ui.VipActivity2;

public class VisitorItemClickListener implements OnItemClickListener {
    public final VisitorActivity visitorActivity;

    public VisitorItemClickListener(VisitorActivity visitorActivity) {
        this.visitorActivity = visitorActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // only the first three visitors are open without VIP
        if (position>2) {
            VipActivity2.start(visitorActivity);
        }else {
            PersonalInfoActivity.start(visitorActivity, visitorActivity.visitors.get(position).userId);
        }

    }
}

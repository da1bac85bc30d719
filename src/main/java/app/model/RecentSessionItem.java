package app.model;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import common.model.ChatTarget;

/**
 * One row of the conversation list: the IM recent contact and the user behind it.
 */
public class RecentSessionItem {
    public RecentContact contact;
    public ChatTarget user;

    public RecentSessionItem(RecentContact contact, ChatTarget user) {
        this.contact = contact;
        this.user = user;
    }
}

/*
 * Six string keys under which call details are stored and read elsewhere.
 */
package call.model;

public interface CallInvokeKeys {
    String[] KEYS = {"invent_call_type", "invent_channel_type", "invent_channelId", "invent_requestId",
            "invent_fromAccountId", "invent_userIds"};
}

// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): the direction a history query reads from its anchor.
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}

// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): the SDK's set-up options. The app
// passes none (null: the SDK's defaults).
package com.netease.nimlib.sdk;

public class SDKOptions {
}

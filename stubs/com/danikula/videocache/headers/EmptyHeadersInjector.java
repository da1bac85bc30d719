// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here): EmptyHeadersInjector, which adds no request headers.
package com.danikula.videocache.headers;

public class EmptyHeadersInjector {
}

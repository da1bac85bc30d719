// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here; the code names it by its obfuscated names h.e.a.*): EmptyHeadersInjector, which adds no request headers.
package h.e.a.q;

public class a {
}

package app.net2;

/**
 * Empty settings type; the interceptor constructors that take it ignore it.
 */
public class InterceptorConfig {
}

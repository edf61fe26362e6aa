/*
 * Carries a fixed source string for one request; it cannot change after construction.
 */
package dradanor;

/**
 * 取配置值时的请求来源
 */
public class RequestContext {
    private final String source;

    public RequestContext(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}

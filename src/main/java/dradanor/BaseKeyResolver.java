/*
 * Base for resolvers that build a config key with resolveKey and read it through lookup. lookup
 * returns null instead of throwing when the map or key is null.
 */
package dradanor;

import java.util.Map;

/**
 * 把参数解析成一个配置键，再从配置里取它的值
 */
public abstract class BaseKeyResolver {
    protected final RequestContext requestContext;

    public BaseKeyResolver(RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    protected abstract String resolveKey(String... args);

    /**
     * 配置为空或没有该键时为 null
     */
    protected String lookup(Map<String, String> config, String key) {
        if (config == null || key == null) {
            return null;
        }
        return config.get(key);
    }
}

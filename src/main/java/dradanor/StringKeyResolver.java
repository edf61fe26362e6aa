/*
 * Resolves a key by looking up the first argument in the current ConfigHolder configuration.
 */
package dradanor;

public final class StringKeyResolver extends BaseKeyResolver {
    public StringKeyResolver(RequestContext requestContext) {
        super(requestContext);
    }

    @Override
    protected final String resolveKey(String... args) {
        return lookup(ConfigHolder.current(), args[0]);
    }
}

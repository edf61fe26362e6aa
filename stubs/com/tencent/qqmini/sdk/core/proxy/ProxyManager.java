// Stand-in of the QQ mini-game SDK's ProxyManager: the host's proxies by interface (not signed in, no custom texts).
package com.tencent.qqmini.sdk.core.proxy;

import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.QQCustomizedProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProxyManager {
    private static final Map<Class<?>, Object> proxies = new ConcurrentHashMap<>();

    static {
        proxies.put(MiniAppProxy.class, new MiniAppProxy());
        proxies.put(QQCustomizedProxy.class, new QQCustomizedProxy());
    }

    /** The host's proxy of the type, or null when the host has none. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) proxies.get(type);
    }

    /** A host puts its own proxy in place of the plain one. */
    public static <T> void register(Class<T> type, T proxy) {
        proxies.put(type, proxy);
    }
}

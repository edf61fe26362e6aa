/*
 * Exposes one shared instance through getInstance; the package-private byte constructor lets
 * InstanceHolder create it.
 */
package dradanor;

/**
 * 延迟创建的单例，由 InstanceHolder 在第一次取用时创建
 */
public final class LazySingleton {

    private LazySingleton() {
    }

    LazySingleton(byte b) {
        this();
    }

    public static LazySingleton getInstance() {
        return InstanceHolder.instance;
    }
}

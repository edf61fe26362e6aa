/*
 * Builds the shared LazySingleton once, when this holder class initializes.
 */
package dradanor;

final class InstanceHolder
{
    static LazySingleton instance = new LazySingleton((byte) 0);
}

/*
 * One static int shared by the whole process, starting at zero.
 */
package dradanor;

public final class StaticCounter {
    public static int count;
}

/*
 * Contract for anything that reports a single on/off setting through isEnabled.
 */
package dradanor;

public interface FlagProvider {

    boolean isEnabled();
}

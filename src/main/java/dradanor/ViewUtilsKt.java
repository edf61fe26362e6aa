/*
 * Adds only a private constructor, so no other class can instantiate it.
 */
package dradanor;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = {"dradanor/w01", "dradanor/x01"}, d2 = {}, k = 4, mv = {1, 5, 1})
public final class ViewUtilsKt extends ViewUtilsBase {
    private ViewUtilsKt() {
    }
}

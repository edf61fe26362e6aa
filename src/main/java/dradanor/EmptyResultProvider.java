/*
 * A result provider that passes the keyword to its base class but always reports invalid and
 * returns a null result.
 */
package dradanor;

public class EmptyResultProvider extends BaseResultProvider {

    public EmptyResultProvider(String keyword) {
        super(keyword);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public KeywordInterval getResult() {
        return null;
    }
}

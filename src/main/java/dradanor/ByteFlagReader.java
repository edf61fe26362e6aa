/*
 * Decodes one flag from the given bytes once, in the constructor, and isEnabled returns that
 * stored value.
 */
package dradanor;

import java.io.IOException;

public class ByteFlagReader implements FlagProvider {

    private final boolean mEnabled;

    public ByteFlagReader(byte[] data) throws IOException {
        mEnabled = ByteDecoder.readFlag(data, 504);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

}
